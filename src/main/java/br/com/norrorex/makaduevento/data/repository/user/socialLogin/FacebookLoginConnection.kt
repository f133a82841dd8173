/*
 * Receives the Facebook login result, fetches the user's profile through a Graph "me" request, and
 * passes it as a SocialLoginDTO to SocialLoginNetwork for the backend login. A progress dialog
 * owned by this object is shown before the request runs and dismissed in its callback. Cancel and
 * error results only show a snackbar on the contract's root view; errors are also sent to
 * Crashlytics and the log.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.enum_.SocialNetworkType
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivityViewContract
import br.com.norrorex.makaduevento.utils.facebookBundle
import br.com.norrorex.makaduevento.utils.facebookParameterEmail
import br.com.norrorex.makaduevento.utils.facebookParameterFields
import br.com.norrorex.makaduevento.utils.facebookParameterId
import br.com.norrorex.makaduevento.utils.facebookParameterName
import br.com.norrorex.makaduevento.utils.facebookParameterPicture
import br.com.norrorex.makaduevento.utils.logE

import com.crashlytics.android.Crashlytics
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar

import org.json.JSONObject

class FacebookLoginConnection(val context: Context, val socialLoginViewContract: SocialLoginActivityViewContract)
    : FacebookCallback<LoginResult> {
    /**
     * Created once per connection and shared by onSuccess, which shows it, and the Graph callback,
     * which dismisses it.
     */
    private val progressDialog = ProgressDialog(context)
    override fun onSuccess(result: LoginResult?) {
        val request = GraphRequest.newMeRequest(result?.accessToken,
                object : GraphRequest.GraphJSONObjectCallback{
                    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
                        // Dismissed first, so the dialog closes whether or not the Graph response
                        // carries an error; on an error nothing else happens.
                        progressDialog.dismiss()
                        if (response!!.error == null) {
                            // Id, email and name are read with optString, so a missing one does
                            // not throw. The photo URL is taken from picture.data.url.
                            val dto = SocialLoginDTO(
                                    idOrigin = jsonObject!!.optString(facebookParameterId),
                                    email = jsonObject.optString(facebookParameterEmail),
                                    name= jsonObject.optString(facebookParameterName),
                                    socialNetworkId = SocialNetworkType.FACEBOOK.id,
                                    photo = jsonObject.optJSONObject(facebookParameterPicture).getJSONObject("data").getString("url")
                            )

                            SocialLoginNetwork(socialLoginViewContract.root, context).socialLogin(dto)

                        }
                    }

                })

        // The fields parameter names the profile fields Graph returns, so it has to cover every
        // key read in onCompleted.
        val parameters = Bundle()
        parameters.putString(facebookParameterFields, facebookBundle)
        progressDialog.setMessage(context.getString(R.string.str_message_loading_facebook))
        // Shown before executeAsync, so the callback finds an open dialog to dismiss.
        // setCancelable(false) stops the user from closing it while the request runs.
        progressDialog.show()
        progressDialog.setCancelable(false)
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        Snackbar.make(socialLoginViewContract.root, context.getString(R.string.str_message_facebook_login_canceled),
                Snackbar.LENGTH_SHORT).show()

    }

    override fun onError(error: FacebookException) {
        Snackbar.make(socialLoginViewContract.root, context.getString(R.string.str_message_facebook_login_error),
                Snackbar.LENGTH_SHORT).show()
        // Besides the snackbar, the exception goes to Crashlytics and to the local log.
        Crashlytics.logException(error)
        logE("facebook error", error)
    }
}
