/*
 * Realm-stored record of a hamburguer item for one event, built either from explicit values or
 * from a backend HamburguerItemDTO plus the event id and typedPassword.
 */
package br.com.norrorex.makaduevento.data.model.localStorage

import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class HamburguerLocal : RealmObject {
    @PrimaryKey
    var id: String = ""
    var label: String = ""
    var order: Int = 0
    var password: String = ""
    var typedPassword: String? = null
    var eventId: String = ""
    /**
     * Realm needs a no-argument constructor; this one delegates with empty strings, zero order and
     * an empty, not null, typedPassword.
     */
    constructor() : this("", "", 0, "", "", "")

    constructor(id: String, label: String, order: Int, password: String, typedPassword: String?, eventId: String) {
        this.id = id
        this.label = label
        this.order = order
        this.password = password
        this.typedPassword = typedPassword
        this.eventId = eventId
    }

    /**
     * Only id, label, order and password come from the DTO; eventId and typedPassword are supplied
     * by the caller.
     */
    constructor(hamburguer : HamburguerItemDTO, eventId: String, typedPassword: String?) :
            this(hamburguer.id, hamburguer.label, hamburguer.order, hamburguer.password, typedPassword, eventId)
}
