/*
 * Contract for timeline data: loading pages of posts by skip and take into a view contract, and
 * liking or unliking a post by id.
 */
package br.com.norrorex.makaduevento.data.repository.timeline

import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

interface ITimelineRepository {
    fun loadMore(skip: Int, take: Int, timelineViewContract: TimelineViewContract, haveCache: Boolean)
    fun like(postId: String)
    fun unlike(postId: String)

}
