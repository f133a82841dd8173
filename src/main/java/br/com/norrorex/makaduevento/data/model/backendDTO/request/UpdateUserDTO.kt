package br.com.norrorex.makaduevento.data.model.backendDTO.request

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

/**
 * The editable profile fields; the API takes the user from the request token.
 */
class UpdateUserDTO(
    var name: String = "",
    var surname: String = "",
    var phoneNumber: String = "",
    var email: String = "",
    var enterpriseInstitution: String = "",
    var jobTitle: String = "",
    var description: String = ""
) {
    /**
     * Copies the stored user's editable fields in declaration order. id, profilePicture and
     * eventId are left out.
     */
    constructor(user: UserLocal) : this(
        user.name, user.surname, user.phoneNumber, user.email,
        user.enterpriseInstitution, user.jobTitle, user.description
    )
}
