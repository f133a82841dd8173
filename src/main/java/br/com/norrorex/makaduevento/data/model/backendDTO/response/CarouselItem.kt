/*
 * Holds one carousel entry from a backend response, which links its media, a talk, an interactive
 * group, a speaker and an optional event.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO

class CarouselItem(
    var id: String,
    var thumbnail: String,
    var externalLink: String,
    var type: Int,
    var exclude: Boolean,
    var medias: MutableList<ContentDTO>,
    var talk: SimpleIdTitleBinder,
    var interactiveGroup: SimpleInteractiveGroupCarousel,
    var speaker: SimpleSpeakerCarousel,
    var event: SimpleIdTitleBinder?,
) {
    /**
     * The no-argument constructor fills every field with empty or zero values, and event gets an
     * empty binder rather than null.
     */
    constructor() : this(
        "",
        "",
        "",
        0,
        false,
        mutableListOf(),
        SimpleIdTitleBinder(),
        SimpleInteractiveGroupCarousel(),
        SimpleSpeakerCarousel(),
        SimpleIdTitleBinder(),
    )
}
