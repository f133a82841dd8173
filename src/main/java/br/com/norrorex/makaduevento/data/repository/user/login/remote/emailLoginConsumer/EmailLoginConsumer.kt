/*
 * Handles the reply to an email login. A missing user is reported as a wrong password. Otherwise
 * the user id is saved as the logged-in token, the user is stored in Realm with the selected
 * event, and the optional white label chooses the screen to open. The dialog's context is used for
 * each of these side effects.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer

import android.app.ProgressDialog
import android.content.Intent
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class EmailLoginConsumer<T : DefaultWrapperPOST<UserResponseDTO>>
(progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default,
 val whiteLabel: WhiteLabelDTO?)
    : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val context = progressDialog.context
        // A null response means the credentials were rejected: only the toast is shown, nothing is
        // stored and no screen opens.
        if (t.response == null){
            Toast.makeText(context, R.string.str_error_message_password_incorrect, Toast.LENGTH_SHORT).show()
        }else{

            updateSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN, t.response!!.id)
            // Opened for the single transaction below and closed right after it.
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { realm ->
                val model = UserLocal(t.response!!, getSelectedEventId(context))
                realm.insertOrUpdate(model)
            }
            realm.close()
            // Opens the event list when whiteLabel or its typeId is null; otherwise the when below
            // decides.
            whiteLabel?.typeId?: context.startActivity(Intent(context, EventListActivity::class.java))

            // The white label type decides which screen opens after login
            whiteLabel?.let{
                // For example, typeId 2 opens MainActivity, 1 or 3 the event list, and 4 opens
                // nothing, leaving the user on the current screen.
                when(it.typeId){
                    1 -> context.startActivity(Intent(context, EventListActivity::class.java))
                    2 -> context.startActivity(Intent(progressDialog.context, MainActivity::class.java))
                    3 -> context.startActivity(Intent(context, EventListActivity::class.java))
                }
            }
        }

    }
}
