/*
 * Social log-in body; every field has a default, and socialNetworkId defaults to 0.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class SocialLoginDTO(
    var idOrigin: String = "",
    var email: String = "",
    var name: String = "",
    var socialNetworkId: Int = 0,
    var photo: String = ""
)
