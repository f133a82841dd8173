/*
 * Loads one general info type of an event, writes the items to the default Realm by primary key
 * and passes them to the general info screen. The request runs on the IO scheduler and answers on
 * the main thread. The Realm write and both screen calls therefore run on the main thread.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class GeneralInfoRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    /**
     * Stores the items of the type and shows them; either way the pull-to-refresh spinner stops.
     */
    fun loadGeneralInfo(eventId: String, generalInfoType: String, viewContract: GeneralInfoViewContract) {
        // One ProgressDialog is shared by the success and error consumers; the Retrofit interface
        // below is rebuilt on every call from this instance's Context.
        val progressDialog = ProgressDialog(context)
        provideRetrofitInterface<GeneralInfoRetrofitInterface>(provideClientBuilder(context))
            .loadGeneralInfo(eventId, generalInfoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<List<GeneralInfoDTOLocal>>>(progressDialog, false) {
                override fun onAccept(t: DefaultWrapperGET<List<GeneralInfoDTOLocal>>) {
                    val realm = Realm.getDefaultInstance()
                    // Stored rows with the same id are overwritten, and rows missing from this
                    // answer stay in the store.
                    realm.executeTransaction { it.insertOrUpdate(t.response) }
                    realm.close()
                    // toMutableList hands the screen a new list, separate from t.response, before
                    // the refresh state is cleared.
                    viewContract.setItensToScreen(t.response.toMutableList())
                    viewContract.clearRefreshing()
                }
            }, object : NorrorexConsumerError<Throwable>(viewGroup, progressDialog) {
                // The rest of the failure handling belongs to NorrorexConsumerError itself; this
                // override only clears the refresh state.
                override fun onAccept(t: Throwable) = viewContract.clearRefreshing()
            })
    }
}
