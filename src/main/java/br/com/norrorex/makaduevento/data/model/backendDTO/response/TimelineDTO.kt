package br.com.norrorex.makaduevento.data.model.backendDTO.response

/**
 * One page of the timeline.
 */
class TimelineDTO(
    var posts: List<PostDTO> = ArrayList()
)
