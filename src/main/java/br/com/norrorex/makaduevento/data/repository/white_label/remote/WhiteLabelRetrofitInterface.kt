/*
 * Retrofit declaration for one white label: the id fills the path, e.g. 42 requests
 * whitelabels/42, with header M_version: 1 and a DefaultWrapperGET answer.
 */
package br.com.norrorex.makaduevento.data.repository.white_label.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface WhiteLabelRetrofitInterface {

    @Headers("M_version: 1")
    @GET("whitelabels/{id}")
    fun getWhiteLabel(@Path("id") whiteLabelId: String): Observable<DefaultWrapperGET<WhiteLabelDTO>>
}
