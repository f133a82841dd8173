/*
 * Fetches the hamburger menu of an event or of an institution and hands the answer to
 * HamburguerLoadConsumer together with the owner's id. Both public methods build their request
 * from one Retrofit interface made at construction and pass it to loadMenu. loadMenu runs the
 * request on the IO scheduler and delivers the result on the main thread.
 */
package br.com.norrorex.makaduevento.data.remote.repository.hamburguer.loadMenuConsumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerLoadConsumer
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads a menu into the store under its owner's id (an event or an institution).
 */
class HamburguerRepositoryNetwork(val viewContract: HamburguerViewContract) {

    /**
     * Built once per repository from the view contract's Context, so every menu call made through
     * this instance shares it.
     */
    private val hamburguerRetrofitInterface =
        provideRetrofitInterface<HamburguerRetrofitInterface>(provideClientBuilder(viewContract.returnContext()))

    fun loadEventMenu(eventId: String) = loadMenu(eventId, hamburguerRetrofitInterface.loadMenuEvent(eventId))

    fun loadInstitutionMenu(institutionId: String) =
        loadMenu(institutionId, hamburguerRetrofitInterface.loadMenuInstitution(institutionId))

    /**
     * Each call makes one ProgressDialog and passes it to both the success consumer and
     * DefaultConsumerError; errors are reported against viewContract.root.
     */
    private fun loadMenu(ownerId: String, request: Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>) {
        val progressDialog = ProgressDialog(viewContract.returnContext())
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HamburguerLoadConsumer(ownerId, viewContract, progressDialog), DefaultConsumerError(viewContract.root, progressDialog))
    }
}
