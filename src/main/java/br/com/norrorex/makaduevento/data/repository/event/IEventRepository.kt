/*
 * Declares the event repository: Realm access, network and cache loads, following an event and
 * checking a subscription. The network-facing calls return nothing and take a view contract
 * instead.
 */
package br.com.norrorex.makaduevento.data.repository.event

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract

import io.realm.Realm

interface IEventRepository {
    fun getRealm(): Realm

    fun setRealm(realm: Realm)

    fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract)

    fun loadFromCache(): List<EventDTOLocal>

    /**
     * Returns the cached events and also starts a refresh from the network.
     */
    fun loadAndUpdateCache(viewContract: EventListActivityViewContract): List<EventDTOLocal>

    fun followEvent(eventId: String)

    fun hasSubscription(eventId: String, email: String, viewContract: AccreditationViewContract)
}
