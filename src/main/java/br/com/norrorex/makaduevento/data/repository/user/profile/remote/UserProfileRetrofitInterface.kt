/*
 * Retrofit declarations for the user profile endpoints; every call sends the header M_version: 1
 * and returns an RxJava Observable of a response wrapper.
 */
package br.com.norrorex.makaduevento.data.repository.user.profile.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.UpdateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Updates and uploads apply to the user of the request token.
 */
interface UserProfileRetrofitInterface {

    /**
     * userId fills the path and eventId goes in the query; e.g. userId u1 and eventId e9 request
     * users/u1?eventId=e9.
     */
    @Headers("M_version: 1")
    @GET("users/{id}")
    fun loadProfile(@Path("id") userId: String, @Query("eventId") eventId: String): Observable<DefaultWrapperGET<UserResponseDTO>>

    /**
     * The DTO goes as the request body; no user id is in the path.
     */
    @Headers("M_version: 1")
    @PUT("users")
    fun updateUser(@Body user: UpdateUserDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    /**
     * Answers the new picture's URL.
     */
    @Headers("M_version: 1")
    @Multipart
    @POST("users/picture")
    fun upload(@Part file: MultipartBody.Part): Observable<DefaultWrapperPOST<String>>
}
