package br.com.norrorex.makaduevento.data.model.backendDTO.response

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The app's white label; typeId decides the start route (1 and 3 list events, 2 belongs to an
 * institution).
 */
@RealmClass
open class WhiteLabelDTO(
    @PrimaryKey
    var id: String = "",
    var typeId: Int = 0,
    var title: String = "",
    var institution: InstitutionDTO? = null
) : RealmObject()
