/*
 * An upcoming talk with its room and favorite flag; both dates default to the current time.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.util.Date

data class NextTalkDTO(
    var id: String = "",
    var title: String = "",
    var room: String = "",
    var favorited: Boolean = false,
    var startDate: Date = Date(),
    var endDate: Date = Date()
)
