/*
 * Holds a user profile with contact details, a verification flag, an unread message count, social
 * network entries and roles. As a data class it gets equals, hashCode, copy and toString over all
 * thirteen constructor properties.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

data class UserResponseDTO(var id: String,
                           var name: String,
                           var surname: String,
                           var phoneNumber: String,
                           var email: String,
                           var enterpriseInstitution: String,
                           var jobTitle: String,
                           var description: String,
                           var profilePictureUrl: String,
                           var verified: Boolean,
                           var qntyUnreadMessages: Int,
                           var socialNetwork: List<SocialNetworkDTOLocal>,
                           var roles: List<RoleDTOLocal>){

    /**
     * Builds an empty profile with blank strings, verified false, zero unread messages and two new
     * empty lists.
     */
    constructor() :
            this("","","","",
                "","","",
                "","",false, 0,
                ArrayList(),ArrayList())

}
