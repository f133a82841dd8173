/*
 * Builds the timeline screen. It creates the repository and adapter, wires the RecyclerView with
 * an endless-scroll listener, shows the posts stored in Realm for the selected event, then asks
 * for the first page and loads the carousel. The repository answers through TimelineViewContract:
 * showPosts passes each page and its skip to the adapter, and setCarouselItems fills the carousel
 * row. The adapter must exist before any setPosts call, so the setup order in onActivityCreated
 * matters.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.CarouselItem
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal
import br.com.norrorex.makaduevento.data.repository.timeline.TimelineRepository
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.EndlessScrollListener
import br.com.norrorex.makaduevento.utils.FRAG_TIMELINE_VIEW
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.loadImage

import io.realm.Realm

/**
 * The event's posts, stored ones at once, then page by page from the API as the list nears its
 * end, under the event's carousel.
 */
class TimelineFragment : BaseFragment(), TimelineViewContract {

    companion object {
        /**
         * The number of posts requested for the first page and for each later page.
         */
        const val PAGE_SIZE = 20

        fun getInstance() = TimelineFragment()
    }

    /**
     * Set in onActivityCreated, so any use before it throws.
     */
    private lateinit var timelineRepository: TimelineRepository

    private lateinit var timelineAdapter: TimelineAdapter

    override fun returnTag() = FRAG_TIMELINE_VIEW

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_timeline, container, false))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = defaultContext()
        timelineRepository = TimelineRepository(context)
        timelineAdapter = TimelineAdapter(timelineRepository)
        val layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.rv_timeline).apply {
            this.layoutManager = layoutManager
            adapter = timelineAdapter
            addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The count already loaded becomes the skip, so the next page starts right
                    // after it. With 20 items shown, the request skips 20. The last argument is
                    // always true here.
                    timelineRepository.loadMore(totalItemsCount, PAGE_SIZE, this@TimelineFragment, true)
                }
            })
        }

        val eventId = getSelectedEventId(context)
        val realm = Realm.getDefaultInstance()
        // A missing record or missing posts gives an empty list. The map copies the posts into
        // PostDTOs before close, since Realm-managed objects can't be read after their Realm is
        // closed.
        val cachedPosts = realm.where(TimelineLocal::class.java).equalTo("eventId", eventId).findFirst()
            ?.posts?.map { PostDTO(it) } ?: emptyList()
        realm.close()
        // Skip 0 replaces whatever the adapter held.
        timelineAdapter.setPosts(cachedPosts, 0)
        // The first network page also uses skip 0, so when it arrives through showPosts it
        // replaces the stored posts. The last argument tells the repository whether stored posts
        // were found.
        timelineRepository.loadMore(0, PAGE_SIZE, this, cachedPosts.isNotEmpty())
        // The carousel comes from a separate network object and arrives later in setCarouselItems.
        TimelineRepositoryNetwork(context).loadCarousel(eventId, this)
    }

    override fun showPosts(posts: List<PostDTO>, skip: Int) {
        timelineAdapter.setPosts(posts, skip)
    }

    override fun setCarouselItems(carouselItems: List<CarouselItem>) {
        val carousel = rootView.findViewById<LinearLayout>(R.id.ll_timeline_carousel)
        // Clears the old thumbnails so that a second delivery does not double them.
        carousel.removeAllViews()
        // Items with exclude set get no thumbnail.
        carouselItems.filter { !it.exclude }.forEach { item ->
            val thumbnail = layoutInflater.inflate(R.layout.item_carousel, carousel, false) as ImageView
            loadImage(item.thumbnail, thumbnail, defaultContext())
            carousel.addView(thumbnail)
        }
    }
}
