// Stand-in for the event API (a server that can't be had here): a MockWebServer on localhost that
// answers the app's Retrofit calls under /api/ from the in-memory Store loaded from the data file.
package eventapi

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class EventApi(private val dataFile: File = File(System.getProperty("api.data", "stubs/api/event-api.json"))) {
    /** The server; server.takeRequest() gives the recorded requests with their headers. */
    val server = MockWebServer()

    /** The data, loaded by start(); change it inside synchronized(store) while the app runs. */
    lateinit var store: Store
        private set

    /** ".../api/", set by start(). */
    lateinit var baseUrl: String
        private set

    private val reader = GsonBuilder().setDateFormat(DATE_FORMAT).create()
    private val writer =
        GsonBuilder().serializeNulls().setDateFormat(DATE_FORMAT).setExclusionStrategies(Hidden).create()
    private val images = File(dataFile.absoluteFile.parentFile, "images")

    private class HttpError(val code: Int) : Exception()

    private object Hidden : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) =
            f.declaringClass == User::class.java && f.name == "password" ||
                f.declaringClass == Event::class.java && f.name == "institutionId"

        override fun shouldSkipClass(c: Class<*>) = false
    }

    /** Starts the server, loads the data and points the app at it (property "api.url"); returns the base URL. */
    fun start(): String {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                synchronized(store) { answer(request) }
            } catch (e: Exception) {
                MockResponse().setResponseCode((e as? HttpError)?.code ?: 500)
            }
        })
        server.start(InetAddress.getByName("localhost"), 0)
        baseUrl = server.url("/api/").toString()
        store = reader.fromJson(dataFile.readText().replace("{api}", baseUrl), Store::class.java)
        System.setProperty("api.url", baseUrl)
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    private fun answer(r: RecordedRequest): MockResponse {
        val url = r.requestUrl
        val path = url.pathSegments()
        if (path[0] != "api") throw HttpError(404)
        val segments = path.drop(1)
        var args = listOf<String>()
        // "GET events/*/timeline": the method and the path, "*" taking any one segment (kept in args)
        fun on(pattern: String): Boolean {
            val (method, p) = pattern.split(" ")
            val parts = p.split("/")
            if (method != r.method || parts.size != segments.size) return false
            if (parts.indices.any { parts[it] != "*" && parts[it] != segments[it] }) return false
            args = parts.indices.filter { parts[it] == "*" }.map { segments[it] }
            return true
        }
        val st = store
        if (on("GET images/*")) return file(File(images, args[0]).takeIf { it.isFile }?.readBytes(), args[0])
        if (on("GET uploads/*")) return file(st.uploads[args[0]], args[0])
        val token = r.getHeader("M_token") ?: ""
        val user = st.users.find { it.id == token }
        if (user == null && token != anonymousToken()) throw HttpError(401)
        fun me() = user ?: throw HttpError(401)
        val body by lazy { JsonParser().parse(r.body.readUtf8()).asJsonObject }
        fun field(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun event(e: Event) = e.copy(followedEvent = user != null && st.follows[user.id].orEmpty().contains(e.id))
        fun post(p: Post) =
            st.likes[p.id].orEmpty().let { p.copy(liked = user != null && user.id in it, likeCount = it.size) }
        fun newUser(name: String, email: String) =
            User(id = UUID.randomUUID().toString(), name = name, email = email).also { st.users.add(it) }

        val response: Any? = when {
            on("GET whitelabels/*") -> if (args[0] == st.whiteLabelKey) st.whiteLabel else throw HttpError(404)
            on("GET events") -> st.events.map { event(it) }
            on("GET institutions/*/events") -> st.events.filter { it.institutionId == args[0] }.map { event(it) }
            on("POST events/*/follow") -> {
                val u = me()
                if (st.events.none { it.id == args[0] }) throw HttpError(404)
                st.follows.getOrPut(u.id) { mutableSetOf() }.add(args[0])
                true
            }
            on("GET events/*/subscriptions") -> st.subscriptions[args[0]].orEmpty().contains(url.queryParameter("email"))
            on("GET events/*/hamburguers") || on("GET institutions/*/hamburguerItens") -> st.menus[args[0]].orEmpty()
            on("GET events/*/carousels") || on("GET institutions/*/carousels") -> st.carousels[args[0]].orEmpty()
            on("GET events/*/timeline") || on("GET institutions/*/timeline") -> {
                val skip = url.queryParameter("skip")?.toIntOrNull() ?: 0
                val take = url.queryParameter("take")?.toIntOrNull() ?: Int.MAX_VALUE
                val posts = st.posts[args[0]].orEmpty().sortedByDescending { it.datePosted }
                mapOf("posts" to posts.drop(skip.coerceAtLeast(0)).take(take.coerceAtLeast(0)).map { post(it) })
            }
            on("POST posts/*/like") || on("DELETE posts/*/like") -> {
                val u = me()
                if (st.posts.values.none { list -> list.any { it.id == args[0] } }) throw HttpError(404)
                val likers = st.likes.getOrPut(args[0]) { mutableSetOf() }
                if (r.method == "POST") likers.add(u.id) else likers.remove(u.id)
                likers.size
            }
            on("POST users/socialLogin") -> st.users.find { it.email == field("email") }
                ?: newUser(field("name"), field("email")).also { it.profilePictureUrl = field("photo") }
            on("POST users/login") -> st.users.find { it.email == field("email") && it.password == field("password") }
            on("POST users") -> if (st.users.any { it.email == field("email") }) throw HttpError(409)
                else newUser(field("name"), field("email")).also { it.password = field("password") }
            on("GET users/*") -> me().let { st.users.find { it.id == args[0] } ?: throw HttpError(404) }
            on("PUT users") -> me().apply {
                name = field("name"); surname = field("surname"); phoneNumber = field("phoneNumber"); email = field("email")
                enterpriseInstitution = field("enterpriseInstitution"); jobTitle = field("jobTitle")
                description = field("description")
            }
            on("POST users/picture") -> {
                val u = me()
                val name = UUID.randomUUID().toString() + ".jpg"
                st.uploads[name] = filePart(r)
                (baseUrl + "uploads/" + name).also { u.profilePictureUrl = it }
            }
            on("GET events/*/sponsors") -> st.sponsors.filter { it.eventId == args[0] }
            on("GET events/*/generalInfos/*") -> st.generalInfos.filter { it.eventId == args[0] && it.type == args[1] }
            else -> throw HttpError(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(writer.toJson(mapOf("response" to response)))
    }

    private fun file(bytes: ByteArray?, name: String) = MockResponse()
        .setHeader("Content-Type", if (name.endsWith(".png")) "image/png" else "image/jpeg")
        .setBody(Buffer().write(bytes ?: throw HttpError(404)))

    // The bytes of the multipart/form-data part named "file"
    private fun filePart(r: RecordedRequest): ByteArray {
        val boundary = r.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "").substringBefore(";").trim('"')
        if (boundary.isEmpty()) throw HttpError(400)
        val part = r.body.readString(Charsets.ISO_8859_1).split("--$boundary")
            .find { Regex("""[;\s]name="file"""").containsMatchIn(it.substringBefore("\r\n\r\n")) } ?: throw HttpError(400)
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /** The day's anonymous token: lowercase hex SHA-256 of today's date as "ddMMyyyy". */
        fun anonymousToken(): String = MessageDigest.getInstance("SHA-256")
            .digest(SimpleDateFormat("ddMMyyyy").format(Date()).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
