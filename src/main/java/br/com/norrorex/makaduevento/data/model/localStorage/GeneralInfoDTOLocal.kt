package br.com.norrorex.makaduevento.data.model.localStorage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * One entry of a general info page; type is the mapped general info id (GENERAL_INFO_*).
 */
@RealmClass
open class GeneralInfoDTOLocal(
    @PrimaryKey
    var id: String = "",
    var eventId: String = "",
    var type: String = "",
    var title: String = "",
    var description: String = "",
    var imageUrl: String = ""
) : RealmObject()
