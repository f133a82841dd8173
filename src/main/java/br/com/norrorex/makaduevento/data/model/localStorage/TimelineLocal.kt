/*
 * Realm-stored timeline for one event, keyed by eventId, that holds that event's posts as
 * PostLocal objects.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TimelineLocal(
        @PrimaryKey
        var eventId: String = "",
        var posts: RealmList<PostLocal> = RealmList()
) : RealmObject() {
    companion object {
        /**
         * Builds an unmanaged timeline by converting each DTO post in list order and giving every
         * PostLocal the same eventId; an empty posts list yields an empty timeline.
         */
        fun init(timelineDTO: TimelineDTO, eventId: String) : TimelineLocal {
            val timeline = TimelineLocal(eventId)
            timelineDTO.posts.forEach {
                timeline.posts.add(PostLocal(it, eventId))
            }
            return timeline
        }
    }
}
