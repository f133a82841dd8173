package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import br.com.norrorex.makaduevento.data.model.backendDTO.response.CarouselItem
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO

/**
 * What the timeline screen is called back with: carousel items and pages of posts.
 */
interface TimelineViewContract {
    fun setCarouselItems(carouselItems: List<CarouselItem>)

    /**
     * A page of posts; the first page (skip 0) replaces what is shown.
     */
    fun showPosts(posts: List<PostDTO>, skip: Int)
}
