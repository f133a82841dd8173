/*
 * Content item with id, title and url; a plain class that Realm does not store.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

class ContentDTO(
    var id: String = "",
    var title: String = "",
    var url: String = ""
)
