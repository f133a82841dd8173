/*
 * Sign-up body sent by LoginRepositoryNetwork.createUser; every field defaults to empty.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class CreateUserDTO(
    var name: String = "",
    var email: String = "",
    var password: String = ""
)
