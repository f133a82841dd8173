/*
 * Fetches pages of an event's timeline posts and the event's carousel. loadMore stores each page
 * in the event's TimelineLocal before handing its posts and offset to the screen. loadCarousel
 * passes its answer straight to LoadCarouselConsumer. Both calls run on the IO scheduler, answer
 * on the main thread, and share one ProgressDialog between the success consumer and
 * DefaultConsumerError.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerError
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideClientBuilder
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class TimelineRepositoryNetwork(val context: Context) {

    private val timelineRetrofitInterface = provideRetrofitInterface<TimelineRetrofitInterface>(provideClientBuilder(context))

    /**
     * Looked up again on every access from the Activity's content view; context must be an
     * Activity, or the cast throws.
     */
    private val viewGroup: ViewGroup
        get() = (context as Activity).findViewById(android.R.id.content)

    /**
     * Loads a page of the event's posts and keeps it in the event's TimelineLocal: the first page
     * replaces the stored posts, later pages are added to them.
     */
    fun loadMore(eventId: String, skip: Int, take: Int, viewContract: TimelineViewContract, haveCache: Boolean) {
        // The consumer's second argument is the inverse of haveCache: it is true only when no
        // cache exists.
        val progressDialog = ProgressDialog(context)
        // skip and take are sent together in one map alongside the event id.
        timelineRetrofitInterface.loadMoreEvent(eventId, hashMapOf("skip" to skip, "take" to take))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<TimelineDTO>>(progressDialog, !haveCache, R.string.str_message_loading_default) {
                override fun onAccept(t: DefaultWrapperGET<TimelineDTO>) {
                    val realm = Realm.getDefaultInstance()
                    val page = TimelineLocal.init(t.response, eventId)
                    val stored = realm.where(TimelineLocal::class.java).equalTo("eventId", eventId).findFirst()
                    realm.executeTransaction {
                        // With skip 0, or with no stored timeline, the new page becomes the whole
                        // stored timeline; otherwise its posts are appended to the stored row.
                        // Example: skip 0 saves page one alone, and a later call with skip 10 adds
                        // page two's posts after it.
                        it.insertOrUpdate(if (skip > 0 && stored != null) stored.apply { posts.addAll(page.posts) } else page)
                    }
                    realm.close()
                    // The screen gets only this page's posts, with skip passed along.
                    viewContract.showPosts(t.response.posts, skip)
                }
            }, DefaultConsumerError(viewGroup, progressDialog))
    }

    fun loadCarousel(eventId: String, viewContract: TimelineViewContract) {
        val progressDialog = ProgressDialog(context)
        timelineRetrofitInterface.loadCarouselEvent(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadCarouselConsumer(progressDialog, viewContract), DefaultConsumerError(viewGroup, progressDialog))
    }
}
