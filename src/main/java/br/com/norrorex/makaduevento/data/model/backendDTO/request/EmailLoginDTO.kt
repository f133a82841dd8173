/*
 * Log-in body that LoginRepositoryNetwork.emailLogin posts to users/login.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

class EmailLoginDTO(
    var email: String = "",
    var password: String = ""
)
