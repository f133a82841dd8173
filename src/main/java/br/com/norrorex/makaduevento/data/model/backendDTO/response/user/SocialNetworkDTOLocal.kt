/*
 * Social network link row stored by Realm, keyed by id, holding one link.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SocialNetworkDTOLocal(
    @PrimaryKey
    var id: String = "",
    var link: String = ""
) : RealmObject()
