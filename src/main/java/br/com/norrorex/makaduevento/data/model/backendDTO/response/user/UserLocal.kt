/*
 * Realm row of a user, keyed by the user id, so saving the same user under another event
 * overwrites the one row instead of adding a second.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The stored user, tied to the event selected when it was saved.
 */
@RealmClass
open class UserLocal(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var surname: String = "",
    var phoneNumber: String = "",
    var email: String = "",
    var enterpriseInstitution: String = "",
    var jobTitle: String = "",
    var description: String = "",
    var profilePicture: String = "",
    var eventId: String = ""
) : RealmObject() {

    /**
     * Copies a UserResponseDTO; its profilePictureUrl becomes profilePicture, and eventId comes
     * from the caller.
     */
    constructor(user: UserResponseDTO, eventId: String) : this(
        user.id, user.name, user.surname, user.phoneNumber, user.email,
        user.enterpriseInstitution, user.jobTitle, user.description, user.profilePictureUrl, eventId
    )
}
