/*
 * Retrofit endpoint for an event's general info items, sent with the M_version: 1 header.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.remote

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Both ids are path segments, so each call names exactly one event and one type.
 */
interface GeneralInfoRetrofitInterface {

    /**
     * The items of one general info type (GENERAL_INFO_*) of the event.
     */
    @Headers("M_version: 1")
    @GET("events/{id}/generalInfos/{type}")
    fun loadGeneralInfo(@Path("id") eventId: String, @Path("type") type: String): Observable<DefaultWrapperGET<List<GeneralInfoDTOLocal>>>
}
