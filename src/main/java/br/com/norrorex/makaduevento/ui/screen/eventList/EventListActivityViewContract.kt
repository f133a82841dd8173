package br.com.norrorex.makaduevento.ui.screen.eventList

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

/**
 * Receives a list of events to show. It may be called more than once.
 */
interface EventListActivityViewContract {
    fun setEvents(events: List<EventDTOLocal>)
}
