/*
 * Carousel entry of a speaker: only its id and name.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class SimpleSpeakerCarousel(
    var id: String = "",
    var name: String = ""
)
