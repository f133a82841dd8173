/*
 * Helpers for Realm queries. Generic extensions build typed queries, optionally adding one
 * equality condition per map entry. The lookup functions open the default Realm, copy out the
 * first match and close it again.
 */
package br.com.norrorex.makaduevento.utils

import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * reified T lets the class be taken as T::class.java, so callers write query<Foo>() without
 * passing a Class.
 */
inline fun <reified T : RealmObject> Realm.query(): RealmQuery<T> {
    return where(T::class.java)
}

/**
 * An empty map adds no conditions and gives the same query as the version above. Chained equalTo
 * conditions must all hold for a row to match.
 */
inline fun <reified T : RealmObject> Realm.query(params: HashMap<String, String>): RealmQuery<T> {
    var query = where(T::class.java)

    // Each entry becomes an equality condition on the query
    for ((key, value) in params) {
        query = query.equalTo(key, value)
    }

    return query
}

fun Realm.getHamburguer(eventId:String): RealmQuery<HamburguerLocal>{
    val params = HashMap<String, String>()
    params["eventId"] = eventId

    return query<HamburguerLocal>(params)
}

/**
 * Exposes the extension to Java as a static call, with the realm passed first.
 */
@JvmName("getHamburguerOf") fun getHamburguer(realm: Realm, eventId: String) = realm.getHamburguer(eventId)

fun getUser(userId: String): UserLocal? {
    val realm = Realm.getDefaultInstance()

    val query = realm.where(UserLocal::class.java).equalTo("id", userId)
    // copyFromRealm gives a detached copy, so the returned object stays usable after the close
    // below. When no row matches, the result is null.
    val user = query.findFirst()?.let { realm.copyFromRealm(it) }

    realm.close()

    return user
}

fun getEvent(eventId: String): EventDTOLocal? {
    val realm = Realm.getDefaultInstance()

    val query = realm.where(EventDTOLocal::class.java).equalTo("id", eventId)
    val event = query.findFirst()?.let { realm.copyFromRealm(it) }

    realm.close()

    return event
}

fun getWhiteLabel(): WhiteLabelDTO?{
    val realm = Realm.getDefaultInstance()

    val query = realm.where(WhiteLabelDTO::class.java).equalTo("id", "dd1932f2-36ad-4f80-b3c9-7cfc7cf35f23")
    val whiteLabelDTO = query.findFirst()?.let { realm.copyFromRealm(it) }

    realm.close()

    return whiteLabelDTO
}
