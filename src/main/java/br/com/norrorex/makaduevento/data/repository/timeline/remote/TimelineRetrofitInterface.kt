/*
 * Retrofit endpoints for the timeline screen, each in an event variant and an institution variant
 * keyed by id in the path. Carousel lists use the M_version: 2 header. Timeline pages use
 * M_version: 1 and take their paging values from a map of integer query parameters.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.response.CarouselItem
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TimelineRetrofitInterface {

    @Headers("M_version: 2")
    @GET("events/{id}/carousels")
    fun loadCarouselEvent(@Path("id") eventId: String): Observable<DefaultWrapperGET<List<CarouselItem>>>

    @Headers("M_version: 2")
    @GET("institutions/{id}/carousels")
    fun loadCarouselEntitity(@Path("id") entityId: String): Observable<DefaultWrapperGET<List<CarouselItem>>>

    @Headers("M_version: 1")
    @GET("events/{id}/timeline")
    fun loadMoreEvent(@Path("id") eventId: String, @QueryMap params: HashMap<String, Int>): Observable<DefaultWrapperGET<TimelineDTO>>

    @Headers("M_version: 1")
    @GET("institutions/{id}/timeline")
    fun loadMoreEntity(@Path("id") entityId: String, @QueryMap params: HashMap<String, Int>): Observable<DefaultWrapperGET<TimelineDTO>>

}
