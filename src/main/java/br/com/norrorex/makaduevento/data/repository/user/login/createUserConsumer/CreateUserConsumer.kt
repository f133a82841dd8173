/*
 * After a sign-up succeeds, saves the returned user id as the logged-in token, stores the user
 * with the selected event in Realm, and opens the next screen. The dialog's context serves the
 * preferences, the event id and navigation, and the optional white label picks the destination.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer

import android.app.ProgressDialog
import android.content.Intent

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

class CreateUserConsumer<T : DefaultWrapperPOST<UserResponseDTO>>
(progressDialog: ProgressDialog, lockScreen: Boolean = false, resMessage: Int = R.string.str_message_loading_default,
 val whiteLabel: WhiteLabelDTO?) :
    NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val context = progressDialog.context
        updateSharedPreferences(context, NORROREX_SP_LOGGED_USER_TOKEN, t.response.id)
        // The default instance opened here must be closed after the transaction below.
        // executeTransaction runs the write synchronously, so closing straight after it is in
        // order.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realm ->
            val model = UserLocal(t.response, getSelectedEventId(context))
            realm.insertOrUpdate(model)
        }
        realm.close()
        // Elvis fallback: when whiteLabel or its typeId is null, the event list opens. A non-null
        // typeId makes this line do nothing and leaves the choice to the block below.
        whiteLabel?.typeId?: progressDialog.context.startActivity(Intent(progressDialog.context, EventListActivity::class.java))
        // The white label type decides which screen opens after sign-up
        whiteLabel?.let{
            // Type 1 or 3 opens the event list and 2 opens MainActivity; any other typeId opens
            // nothing.
            when(it.typeId){
                1 -> progressDialog.context.startActivity(Intent(progressDialog.context, EventListActivity::class.java))
                2 -> progressDialog.context.startActivity(Intent(progressDialog.context, MainActivity::class.java))
                3 -> progressDialog.context.startActivity(Intent(progressDialog.context, EventListActivity::class.java))
            }
        }

    }
}
