/*
 * A menu entry with a label, id, password and order, all defaulting to empty or zero.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class HamburguerItemDTO(
    var label: String = "",
    var id: String = "",
    var password: String = "",
    var order: Int = 0
)
