/*
 * Checks the event list screen against the stub API. An event cached in the local Realm store
 * shows first, then the API's list replaces it, and tapping a row opens the main screen. The tap
 * moves the push topic subscription from the old event to the tapped one, stores the tapped id as
 * the selected event, marks it followed locally and records the follow in the API store.
 */
package br.com.norrorex.makaduevento

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity

import com.google.firebase.messaging.FirebaseMessaging

import io.realm.Realm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventListTest : AppTest() {

    @Test
    fun showsCachedThenInstitutionEventsAndFollowsTheTappedOne() {
        logIn(2, eventId = EVENT_2)
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.insertOrUpdate(EventDTOLocal(EVENT_2, "Makadu Meetup")) }
        FirebaseMessaging.getInstance().subscribeToTopic(EVENT_2)
        // The list awaited below holds only one API event, so this event's institution id is
        // blanked before the screen loads.
        api.store.events[1].institutionId = ""
        // the API waits on its store, so the list is checked before it answers
        val list = synchronized(api.store) {
            launch(EventListActivity::class.java).findViewById<RecyclerView>(R.id.rv_event_list)
                .also { assertEquals(listOf("Makadu Meetup"), texts(it)) }
        }
        waitUntil { texts(list) == listOf("Makadu Summit 2026") }
        list.getChildAt(0).performClick()
        assertEquals(MainActivity::class.java.name, startedActivity().component!!.className)
        // Both halves are needed: the tapped event's topic is added and the previously selected
        // event's topic is dropped.
        FirebaseMessaging.getInstance().topics.let { assertTrue(EVENT_1 in it && EVENT_2 !in it) }
        assertEquals(EVENT_1, app.getSelectedEventId())
        assertTrue(realm.where(EventDTOLocal::class.java).equalTo("id", EVENT_1).findFirst()!!.followedEvent)
        // The follow reaches the API after the screen has moved on, so the store is polled, and
        // read under its lock because the API thread writes it.
        waitUntil { synchronized(api.store) { EVENT_1 in api.store.follows[ANA].orEmpty() } }
        realm.close()
    }
}
