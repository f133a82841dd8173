/*
 * Role row stored by Realm, keyed by id, with only a title beside it.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RoleDTOLocal(
    @PrimaryKey
    var id: String = "",
    var title: String = ""
) : RealmObject()
