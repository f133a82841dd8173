/*
 * Handles a fetched white-label detail. It checks whether the type differs from the one cached
 * now, saves the fetched DTO to the default Realm, and passes that result to the splash-screen
 * contract. The comparison happens before the insert, so it always measures against what was there
 * before this response.
 */
package br.com.norrorex.makaduevento.data.repository.white_label.remote.get_white_label_detail

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivityViewContract
import br.com.norrorex.makaduevento.utils.getWhiteLabel

import io.realm.Realm

class GetWhiteLabelDetailConsumer<T : DefaultWrapperGET<WhiteLabelDTO>>(
    progressDialog: ProgressDialog,
    val viewContract: SplashScreenActivityViewContract,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        val atualWhiteLabel = getWhiteLabel()
        // With no cached white label the result is true. For example, a cached typeId of 1 against
        // a fetched 3 gives true, and 3 against 3 gives false.
        val shouldUpdateWhiteLabel = (
                atualWhiteLabel?.let { whiteLabel ->
                    whiteLabel.typeId != t.response.typeId
                } ?: true)

        realm.executeTransaction {
            it.insertOrUpdate(t.response)
        }

        realm.close()
        // The contract is called only after the Realm has been closed.
        viewContract.onWhiteLabelLoaded(shouldUpdateWhiteLabel)
    }
}
