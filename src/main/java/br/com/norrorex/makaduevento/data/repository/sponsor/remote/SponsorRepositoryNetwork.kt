/*
 * Fetches an event's sponsors, stores them in the default Realm and reports them through a
 * callback rather than a view contract. The request runs on the IO scheduler and answers on the
 * main thread, where onLoaded is then called.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class SponsorRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    /**
     * Stores the event's sponsors and hands them to onLoaded.
     */
    fun loadSponsors(eventId: String, onLoaded: (List<SponsorDTOLocal>) -> Unit) {
        // One dialog serves both consumers; errors show on viewGroup, and the Retrofit interface
        // is rebuilt on every call.
        val progressDialog = ProgressDialog(context)
        provideRetrofitInterface<SponsorRetrofitInterface>(provideClientBuilder(context))
            .loadSponsors(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<List<SponsorDTOLocal>>>(progressDialog, false) {
                override fun onAccept(t: DefaultWrapperGET<List<SponsorDTOLocal>>) {
                    val realm = Realm.getDefaultInstance()
                    // insertOrUpdate leaves the passed objects unmanaged, so onLoaded can still
                    // read them after the Realm is closed below.
                    realm.executeTransaction { it.insertOrUpdate(t.response) }
                    realm.close()
                    onLoaded(t.response)
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }
}
