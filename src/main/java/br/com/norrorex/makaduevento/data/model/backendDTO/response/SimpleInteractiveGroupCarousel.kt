/*
 * Carousel entry of an interactive group: only its id and title.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class SimpleInteractiveGroupCarousel(
    var id: String = "",
    var title: String = ""
)
