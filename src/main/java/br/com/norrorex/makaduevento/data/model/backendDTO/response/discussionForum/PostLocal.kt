/*
 * Post as kept by Realm, keyed by the post id and tagged with the event it was loaded for. The
 * secondary constructor copies a PostDTO field by field, takes the event id from the caller and
 * puts the post's medias into a new RealmList.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum

import br.com.norrorex.makaduevento.data.model.backendDTO.response.MediaDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

/**
 * postType defaults to 1, and liked, likeCount and commentCount start as false, 0 and 0 until a
 * post is copied in.
 */
@RealmClass
open class PostLocal(
    @PrimaryKey
    var id: String = "",
    var eventId: String = "",
    var text: String = "",
    var userId: String = "",
    var featuredColor: String = "",
    var datePosted: Date = Date(),
    var userNamePosted: String = "",
    var userPicture: String? = null,
    var postType: Int = 1,
    var liked: Boolean = false,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var medias: RealmList<MediaDTOLocal> = RealmList()
) : RealmObject() {

    constructor(post: PostDTO, eventId: String) : this(
        post.id, eventId, post.text, post.userId, post.featuredColor, post.datePosted,
        post.userNamePosted, post.userPicture, post.postType, post.liked, post.likeCount,
        post.commentCount, RealmList<MediaDTOLocal>().apply { addAll(post.medias) }
    )
}
