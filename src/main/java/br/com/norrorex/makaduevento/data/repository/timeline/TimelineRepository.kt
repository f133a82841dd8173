/*
 * Implements ITimelineRepository by building a new network class from the stored context on each
 * call. Likes and unlikes go to PostRepositoryNetwork, and paging goes to
 * TimelineRepositoryNetwork.
 */
package br.com.norrorex.makaduevento.data.repository.timeline

import android.content.Context

import br.com.norrorex.makaduevento.data.repository.post.remote.PostRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.timeline.remote.TimelineRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

class TimelineRepository(val context: Context) : ITimelineRepository {

    override fun like(postId: String) {
        PostRepositoryNetwork(context).likePost(postId)
    }

    override fun unlike(postId: String) {
        PostRepositoryNetwork(context).unlikePost(postId)
    }

    override fun loadMore(skip: Int, take: Int, timelineViewContract: TimelineViewContract, haveCache: Boolean) {
        // The event id is read on every call, so paging follows whichever event is selected at
        // that moment.
        val eventId = context.getSelectedEventId()
        TimelineRepositoryNetwork(context).loadMore(eventId, skip, take, timelineViewContract, haveCache)
    }

}
