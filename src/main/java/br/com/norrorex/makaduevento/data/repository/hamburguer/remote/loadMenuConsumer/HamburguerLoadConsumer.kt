/*
 * Syncs the local Realm copy of an event's hamburguer items with a successful server response.
 * onAccept turns each DTO into a HamburguerLocal and carries over the typedPassword of the stored
 * row with the same id. Stored rows of the event whose id is missing from the response are
 * deleted, and the rest are inserted or updated in a single transaction. The view gets the new
 * list only when the event had nothing stored before.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract
import br.com.norrorex.makaduevento.utils.getHamburguer

import io.realm.Realm

class HamburguerLoadConsumer<T : DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>(
    val eventId: String,
    val viewContract: HamburguerViewContract,
    progressDialog: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val database = Realm.getDefaultInstance()
        // The stored row is looked up by id before it is overwritten, so a locally typed password
        // survives a refresh; a new item gets null.
        val realmList =
            t.response.map { HamburguerLocal(it, eventId, database.getHamburguer(eventId).and().equalTo("id", it.id).findFirst()?.typedPassword) }

        val realmListId = realmList.map { it.id }

        // Selects this event's rows whose ids are absent from the response; for example, stored
        // ids 1, 2 and 3 with response ids 1 and 3 select only 2.
        val resultsToDelete = database.getHamburguer(eventId).not().`in`("id", realmListId.toTypedArray()).findAll()

        // This is computed before the transaction, because after the insert the query would no
        // longer be empty.
        val noCache = database.getHamburguer(eventId).findAll().isEmpty()
        database.executeTransaction { realm ->
            if (resultsToDelete.size > 0) {
                resultsToDelete.deleteAllFromRealm()
            }
            realm.insertOrUpdate(realmList)
        }

        if (noCache) { // apenas se nao tiver cache
            viewContract.setAdapterContent(realmList.toMutableList())
        }
        // Realm results queried from this instance can't be used once it is closed.
        database.close()
    }
}
