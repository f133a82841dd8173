/*
 * Reads every stored event from the default Realm.
 */
package br.com.norrorex.makaduevento.data.repository.event.local

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal

import io.realm.Realm

class EventRepositoryLocal {

    fun loadFromCache(): List<EventDTOLocal> {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the rows, so the list stays usable after close; an empty store
        // gives an empty list.
        val events = realm.copyFromRealm(realm.where(EventDTOLocal::class.java).findAll())
        realm.close()
        return events
    }
}
