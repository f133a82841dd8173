/*
 * Retrofit endpoint for the sponsors of one event.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SponsorRetrofitInterface {

    /**
     * The event id fills the path; the list arrives in the GET envelope, sent with the M_version:
     * 1 header.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/sponsors")
    fun loadSponsors(@Path("id") eventId: String): Observable<DefaultWrapperGET<List<SponsorDTOLocal>>>
}
