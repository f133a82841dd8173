/*
 * Sends a like or an unlike for a post and copies the API's answer into the stored PostLocal. Both
 * public methods build their Retrofit request up front and hand it to sendLike with the wanted
 * liked flag. sendLike subscribes on the IO scheduler and handles the answer on the main thread.
 */
package br.com.norrorex.makaduevento.data.repository.post.remote

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class PostRepositoryNetwork(val context: Context) {

    /**
     * Built once per instance from the Context given at construction.
     */
    private val postRetrofitInterface = provideRetrofitInterface<PostRetrofitInterface>(provideClientBuilder(context))

    fun likePost(postId: String) = sendLike(postId, true, postRetrofitInterface.likePost(postId))

    fun unlikePost(postId: String) = sendLike(postId, false, postRetrofitInterface.unlikePost(postId))

    /**
     * The stored post takes the like and the count that the API answers.
     */
    private fun sendLike(postId: String, liked: Boolean, request: Observable<DefaultWrapperPOST<Int>>) {
        // One dialog is shared by both consumers; errors appear on the Activity's content view, so
        // context must be an Activity or the cast throws.
        val progressDialog = ProgressDialog(context)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperPOST<Int>>(progressDialog, false) {
                override fun onAccept(t: DefaultWrapperPOST<Int>) {
                    val realm = Realm.getDefaultInstance()
                    // A post that is not in the store is skipped: nothing is inserted and the
                    // answer is dropped. Example: liking a stored post with likeCount 4 that
                    // answers 5 leaves liked true and likeCount 5.
                    realm.where(PostLocal::class.java).equalTo("id", postId).findFirst()?.let { post ->
                        realm.executeTransaction {
                            post.liked = liked
                            post.likeCount = t.response
                        }
                    }
                    realm.close()
                }
            }, DefaultConsumerError((context as Activity).findViewById<ViewGroup>(android.R.id.content), progressDialog))
    }
}
