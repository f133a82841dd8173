/*
 * Retrofit declaration of the social login call: POST users/socialLogin with the DTO as body and
 * header M_version: 1, answered with a user in DefaultWrapperPOST.
 */
package br.com.norrorex.makaduevento.data.repository.user.socialLogin

import br.com.norrorex.makaduevento.data.model.backendDTO.request.SocialLoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SocialLoginRetrofitInterface {

    @Headers("M_version: 1")
    @POST("users/socialLogin")
    fun socialLogin(@Body socialLoginDTO: SocialLoginDTO): Observable<DefaultWrapperPOST<UserResponseDTO>>
}
