/*
 * Pairs an id with a title, both defaulting to empty strings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class SimpleIdTitleBinder(
    var id: String = "",
    var title: String = ""
)
