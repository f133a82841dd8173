// Stand-in for the event API (a server that can't be had here): its in-memory store, read by Gson
// from the JSON data file; the field names are those of the API's JSON.
package eventapi

import java.util.Date

class IdTitle(var id: String = "", var title: String = "")

class WhiteLabel(var id: String = "", var typeId: Int = 0, var title: String = "", var institution: IdTitle = IdTitle())

/** followedEvent is filled in per request; institutionId is never sent. */
data class Event(
    var id: String = "", var title: String = "", var subscribeUrl: String = "", var followedEvent: Boolean = false,
    var institutionId: String = "",
)

class MenuItem(var label: String = "", var id: String = "", var password: String = "", var order: Int = 0)

class Content(var id: String = "", var title: String = "", var url: String = "")

class Speaker(var id: String = "", var name: String = "")

class CarouselItem(
    var id: String = "", var thumbnail: String = "", var externalLink: String = "", var type: Int = 0,
    var exclude: Boolean = false, var medias: MutableList<Content> = mutableListOf(), var talk: IdTitle = IdTitle(),
    var interactiveGroup: IdTitle = IdTitle(), var speaker: Speaker = Speaker(), var event: IdTitle? = null,
)

class Media(var id: String = "", var url: String = "")

/** liked and likeCount are filled in per request from [Store.likes]. */
data class Post(
    var text: String = "", var userId: String = "", var featuredColor: String = "", var datePosted: Date = Date(0),
    var userNamePosted: String = "", var userPicture: String = "", var postType: Int = 1,
    var userVerified: Boolean = false, var liked: Boolean = false, var likeCount: Int = 0, var commentCount: Int = 0,
    var dateToUnpin: Date = Date(0), var id: String = "", var medias: MutableList<Media> = mutableListOf(),
)

/** password is never sent. */
class User(
    var id: String = "", var name: String = "", var surname: String = "", var phoneNumber: String = "",
    var email: String = "", var enterpriseInstitution: String = "", var jobTitle: String = "",
    var description: String = "", var profilePictureUrl: String = "", var verified: Boolean = false,
    var qntyUnreadMessages: Int = 0, var socialNetwork: MutableList<Any> = mutableListOf(),
    var roles: MutableList<Any> = mutableListOf(), var password: String = "",
)

class Sponsor(
    var id: String = "", var eventId: String = "", var name: String = "", var sponsorLevel: String = "",
    var presentation: String = "", var bannerDetailPictureUrl: String = "", var facebookLink: String = "",
    var googlePlusLink: String = "", var instagramLink: String = "", var twitterLink: String = "",
    var linkedinLink: String = "", var genericLink: String = "",
)

class GeneralInfo(
    var id: String = "", var eventId: String = "", var type: String = "", var title: String = "",
    var description: String = "", var imageUrl: String = "",
)

/** menus, carousels and posts are keyed by their owner: an event id or the institution id. */
class Store(
    var whiteLabelKey: String = "",
    var whiteLabel: WhiteLabel = WhiteLabel(),
    var events: MutableList<Event> = mutableListOf(),
    var menus: MutableMap<String, MutableList<MenuItem>> = mutableMapOf(),
    var carousels: MutableMap<String, MutableList<CarouselItem>> = mutableMapOf(),
    var posts: MutableMap<String, MutableList<Post>> = mutableMapOf(),
    var sponsors: MutableList<Sponsor> = mutableListOf(),
    var generalInfos: MutableList<GeneralInfo> = mutableListOf(),
    var users: MutableList<User> = mutableListOf(),
    /** user id -> ids of the events the user follows */
    var follows: MutableMap<String, MutableSet<String>> = mutableMapOf(),
    /** event id -> subscribed e-mails */
    var subscriptions: MutableMap<String, MutableSet<String>> = mutableMapOf(),
    /** post id -> ids of the users liking it */
    var likes: MutableMap<String, MutableSet<String>> = mutableMapOf(),
) {
    /** uploaded file name -> JPEG bytes (not in the data file) */
    @Transient
    val uploads: MutableMap<String, ByteArray> = mutableMapOf()
}
