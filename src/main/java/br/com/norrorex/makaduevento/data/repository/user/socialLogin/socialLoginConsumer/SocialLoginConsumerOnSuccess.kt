/*
 * Handles a successful social-login response by saving the returned user id under the logged-user
 * token preference, storing a UserLocal built from the response and the selected event id in the
 * default Realm, and then opening the next screen. The white label's typeId picks that screen.
 * Android resources come from the context of the progress dialog that the base consumer holds, so
 * that dialog must belong to a live context.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin.socialLoginConsumer

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.getWhiteLabel
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class SocialLoginConsumerOnSuccess<T: DefaultWrapperPOST<UserResponseDTO>>(progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = 0): NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val context: Context = progressDialog.context

        // The value saved under the token key is the user id from the response.
        context.updateSharedPreferences(NORROREX_SP_LOGGED_USER_TOKEN, t.response.id)

        val realm = Realm.getDefaultInstance()

        // The write runs as a single transaction. insertOrUpdate replaces any stored user with the
        // same primary key instead of adding a duplicate.
        realm.executeTransaction {
            it.insertOrUpdate(UserLocal(t.response, context.getSelectedEventId()))
        }

        realm.close()

        // A typeId of 1 or 3 leads to the event list. Any other value leads to MainActivity, and
        // so does a null white label. Each branch sets NEW_TASK with CLEAR_TASK so that Back
        // cannot return to the login flow and the context does not have to be an Activity.
        when (getWhiteLabel()?.typeId) {
            1 -> {
                val dashboardIntent = Intent(context, EventListActivity::class.java)
                dashboardIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(dashboardIntent)
            }
            3 -> {
                val dashboardIntent = Intent(context, EventListActivity::class.java)
                dashboardIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(dashboardIntent)
            }
            else -> {
                val dashboardIntent = Intent(context, MainActivity::class.java)
                dashboardIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(dashboardIntent)
            }
        }
    }
}
