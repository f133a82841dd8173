// Stand-in for the Facebook SDK's login (com.facebook), a sign-in service not rebuilt here: signs in with the profile or error set beforehand.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import org.json.JSONObject

class LoginManager private constructor() {
    private var callbackManager: CallbackManager? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.loginCallback = callback
        this.callbackManager = callbackManager
    }

    /**
     * Posts the sign-in's answer to the main looper: [signInError] -> onError, else [signInProfile]
     * -> onSuccess, else onCancel. Permissions are not checked.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        // With no callback registered nothing happens, while the real SDK still opens its login
        // screen.
        val callback = callbackManager?.loginCallback ?: return
        val error = signInError
        val profile = signInProfile
        Handler(Looper.getMainLooper()).post {
            when {
                error != null -> callback.onError(error)
                profile != null -> callback.onSuccess(LoginResult(AccessToken(profile)))
                else -> callback.onCancel()
            }
        }
    }

    companion object {
        /** The profile a sign-in answers (Graph fields such as id, name, email, picture). */
        @JvmStatic
        var signInProfile: JSONObject? = null

        /** When set, a sign-in fails with this error. */
        @JvmStatic
        var signInError: FacebookException? = null

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
