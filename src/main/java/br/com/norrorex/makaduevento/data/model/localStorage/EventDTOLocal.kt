/*
 * Event row kept by Realm and keyed by id; EventRepositoryNetwork writes it and
 * EventRepositoryLocal reads it back.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class EventDTOLocal(
    @PrimaryKey
    var id: String = "",
    var title: String = "",
    var subscribeUrl: String = "",
    var followedEvent: Boolean = false
) : RealmObject()
