/*
 * Institution row stored by Realm and keyed by id; WhiteLabelDTO.institution holds one.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class InstitutionDTO(
    @PrimaryKey
    var id: String = "",
    var title: String = ""
) : RealmObject()
