/*
 * Retrofit endpoints for e-mail log-in and sign-up; both post a body and answer a user in the POST
 * envelope.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote

import br.com.norrorex.makaduevento.data.model.backendDTO.request.CreateUserDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.EmailLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginRetrofitInterface {

    /**
     * A wrong e-mail or password answers a null response.
     */
    @Headers("M_version: 1")
    @POST("users/login")
    fun emailLogin(@Body login: EmailLoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>

    /**
     * Posts the sign-up body to users and, like emailLogin, carries the header M_version: 1.
     */
    @Headers("M_version: 1")
    @POST("users")
    fun createUser(@Body user: CreateUserDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>
}
