/*
 * Carries one forum post for display; it can be built empty, field by field, or from a locally
 * stored PostLocal.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import java.util.Date

data class PostDTO(
    var text: String,
    var userId: String,
    var featuredColor: String,
    var datePosted: Date,
    var userNamePosted: String,
    var userPicture: String?,
    var postType: Int,
    var userVerified: Boolean,
    var liked: Boolean,
    var likeCount: Int,
    var commentCount: Int,
    var dateToUnpin: Date,
    var id: String,
    var medias: MutableList<MediaDTOLocal>,
) {
    /**
     * An empty post: postType starts at 1, both dates at construction time, and userPicture as an
     * empty string rather than null.
     */
    constructor() : this(
        "",
        "",
        "",
        Date(),
        "",
        "",
        1,
        false,
        false,
        0,
        0,
        Date(),
        "",
        mutableListOf()
    )
    /**
     * Copies a PostLocal. userVerified is always false, dateToUnpin takes the posting date, and
     * the medias list is the same object, so changes to it show in both.
     */
    constructor(postLocal: PostLocal) : this(
        postLocal.text,
        postLocal.userId,
        postLocal.featuredColor,
        postLocal.datePosted,
        postLocal.userNamePosted,
        postLocal.userPicture,
        postLocal.postType,
        false,
        postLocal.liked,
        postLocal.likeCount,
        postLocal.commentCount,
        postLocal.datePosted,
        postLocal.id,
        postLocal.medias,
    )
}
