/*
 * Routes event loading, following and subscription checks between the Realm cache and
 * EventRepositoryNetwork, creating a new network helper for each call. The white label's typeId
 * decides whether the network load is scoped to the institution. followEvent updates push topics,
 * the selected event, the cached flag and the server, in that order.
 */
package br.com.norrorex.makaduevento.data.repository.event

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.repository.event.local.EventRepositoryLocal
import br.com.norrorex.makaduevento.data.repository.event.remote.EventRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.updateSelectedEvent
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivityViewContract
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationViewContract
import br.com.norrorex.makaduevento.utils.getWhiteLabel
import br.com.norrorex.makaduevento.utils.subscribeToTopic
import br.com.norrorex.makaduevento.utils.unsubscribeFromCurrentTopic

import io.realm.Realm

class EventRepository(val viewGroup: ViewGroup, val context: Context) : IEventRepository {

    /**
     * Opened when the repository is constructed and never closed here; setRealm replaces it, and
     * followEvent reads it through getRealm, so a replaced instance is the one used.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    override fun getRealm(): Realm {
        return realm
    }

    override fun setRealm(realm: Realm) {
        this.realm = realm
    }

    override fun loadFromNetwork(lockScreen: Boolean, viewContract: EventListActivityViewContract) {
        val whiteLabel = getWhiteLabel()
        if (whiteLabel != null) {
            // Types 1 and 3 load without an institution, and type 2 passes the institution id but
            // loads nothing when the institution is null. A null white label or any other typeId
            // does nothing at all.
            when (whiteLabel.typeId) {
                1 -> {
                    EventRepositoryNetwork(viewGroup, context).loadFromNetwork(lockScreen, viewContract)
                }
                2 -> {
                    if (whiteLabel.institution != null) {
                        EventRepositoryNetwork(viewGroup, context).loadFromNetwork(lockScreen, viewContract, whiteLabel.institution!!.id)
                    }
                }
                3 -> {
                    EventRepositoryNetwork(viewGroup, context).loadFromNetwork(lockScreen, viewContract)
                }
            }
        }
    }

    override fun loadFromCache(): List<EventDTOLocal> {
        return EventRepositoryLocal().loadFromCache()
    }

    override fun loadAndUpdateCache(viewContract: EventListActivityViewContract): List<EventDTOLocal> {
        val list = loadFromCache()
        // The returned list is the cache as it was read before the network call, and the screen is
        // locked only when that cache is empty.
        loadFromNetwork(list.isEmpty(), viewContract)
        return list
    }

    override fun followEvent(eventId: String) {
        context.unsubscribeFromCurrentTopic()
        context.updateSelectedEvent(eventId, true)
        subscribeToTopic(eventId)
        val event = getRealm().where(EventDTOLocal::class.java).equalTo(EventDTOLocal::id.name, eventId).findFirst()
        if (event != null) {
            // The object found by the query is managed, so its change must happen inside a
            // transaction. If the event is not cached, only the local flag is skipped and the
            // server is still told.
            getRealm().executeTransaction {
                event.followedEvent = true
            }
        }
        EventRepositoryNetwork(viewGroup, context).followEvent(eventId)
    }

    override fun hasSubscription(eventId: String, email: String, viewContract: AccreditationViewContract) {
        EventRepositoryNetwork(viewGroup, context).hasSubscription(eventId, email, viewContract)
    }

}
