/*
 * Retrofit like endpoints: liking and unliking both use the posts/{id}/like path.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both calls answer the post's like count after the change.
 */
interface PostRetrofitInterface {

    /**
     * POST on the path adds the like.
     */
    @Headers("M_version: 1")
    @POST("posts/{id}/like")
    fun likePost(@Path("id") postId: String): Observable<DefaultWrapperPOST<Int>>

    /**
     * DELETE on the same path removes it, with the same M_version header.
     */
    @Headers("M_version: 1")
    @DELETE("posts/{id}/like")
    fun unlikePost(@Path("id") postId: String): Observable<DefaultWrapperPOST<Int>>
}
