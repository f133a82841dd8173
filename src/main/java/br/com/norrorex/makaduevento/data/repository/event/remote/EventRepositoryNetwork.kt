/*
 * Event calls of the API: the event list of the white label or of an institution, following an
 * event, and checking a subscription by e-mail. Each call runs on the IO scheduler and answers on
 * the main thread. Each call shares one ProgressDialog between its success consumer and
 * DefaultConsumerError on viewGroup. Only the event list is written to the default Realm, where
 * EventRepositoryLocal reads it back.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class EventRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    /**
     * Built once per instance and used by all three calls.
     */
    private val eventRetrofitInterface = provideRetrofitInterface<EventRetrofitInterface>(provideClientBuilder(context))

    /**
     * The white label's events, or the institution's when an institution id is given.
     */
    fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract, institutionId: String? = null) {
        val progressDialog = ProgressDialog(context)
        // A null institutionId picks the white label's events endpoint; any other value goes to
        // institutions/{id}/events.
        val request = if (institutionId == null) eventRetrofitInterface.loadEvents()
                      else eventRetrofitInterface.loadInstitutionEvents(institutionId)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<List<EventDTOLocal>>>(progressDialog, lockScreen, R.string.str_message_loading_default) {
                override fun onAccept(t: DefaultWrapperGET<List<EventDTOLocal>>) {
                    val realm = Realm.getDefaultInstance()
                    // insertOrUpdate replaces stored events that have the same id, followedEvent
                    // included, and leaves events missing from this answer in the store.
                    realm.executeTransaction { it.insertOrUpdate(t.response) }
                    realm.close()
                    // The screen gets the list only after the transaction has been committed and
                    // the Realm closed.
                    viewContract.setEvents(t.response)
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }

    fun followEvent(eventId: String) {
        // Success is only logged, and the stored EventDTOLocal is left unchanged; the error side
        // gets a ProgressDialog of its own.
        eventRetrofitInterface.followEvent(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logD("Following event $eventId") }, DefaultConsumerError(viewGroup, ProgressDialog(context)))
    }

    fun hasSubscription(eventId: String, email: String, viewContract: AccreditationViewContract) {
        val progressDialog = ProgressDialog(context)
        eventRetrofitInterface.hasSubscription(eventId, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<Boolean>>(progressDialog, true, R.string.str_message_loading_default) {
                // The Boolean answer goes straight to the accreditation screen; this call always
                // passes true where loadFromNetwork passes lockScreen.
                override fun onAccept(t: DefaultWrapperGET<Boolean>) = viewContract.showSubscription(t.response)
            }, DefaultConsumerError(viewGroup, progressDialog))
    }
}
