/*
 * Retrofit endpoints for events; every call carries the header M_version: 1 and answers inside the
 * GET or POST envelope.
 */
package br.com.norrorex.makaduevento.data.repository.event.remote

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventRetrofitInterface {

    /**
     * The white label's events, found by the M_whitelabel header.
     */
    @Headers("M_version: 1")
    @GET("events")
    fun loadEvents(): Observable<DefaultWrapperGET<List<EventDTOLocal>>>

    /**
     * Same answer as loadEvents, limited by the institution id in the path.
     */
    @Headers("M_version: 1")
    @GET("institutions/{id}/events")
    fun loadInstitutionEvents(@Path("id") institutionId: String): Observable<DefaultWrapperGET<List<EventDTOLocal>>>

    /**
     * Answers a Boolean, which EventRepositoryNetwork.followEvent only logs.
     */
    @Headers("M_version: 1")
    @POST("events/{id}/follow")
    fun followEvent(@Path("id") eventId: String): Observable<DefaultWrapperPOST<Boolean>>

    /**
     * The e-mail goes as the email query parameter, and the event id goes in the path.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/subscriptions")
    fun hasSubscription(@Path("id") eventId: String, @Query("email") email: String): Observable<DefaultWrapperGET<Boolean>>
}
