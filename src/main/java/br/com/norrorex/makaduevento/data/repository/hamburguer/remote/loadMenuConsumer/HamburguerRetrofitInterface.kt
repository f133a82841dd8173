/*
 * Retrofit endpoints that return the same wrapped list of hamburguer items, one keyed by event id
 * and one by institution id. Both send the M_version: 2 header and return RxJava Observables of
 * the kind HamburguerLoadConsumer accepts.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface HamburguerRetrofitInterface {

    @Headers("M_version: 2")
    @GET("events/{eventId}/hamburguers")
    fun loadMenuEvent(@Path("eventId") eventId: String): Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>

    @Headers("M_version: 2")
    @GET("institutions/{id}/hamburguerItens")
    fun loadMenuInstitution(@Path("id") institutionId: String): Observable<DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>
}
