/*
 * Event picker built on SimpleListAdapter: it marks followed events with a subtitle, and a tap
 * follows the event and starts MainActivity. EventRepository supplies a list as the return value
 * of loadAndUpdateCache and may push a later one through setEvents, because this activity is its
 * view contract.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.repository.event.EventRepository
import br.com.norrorex.makaduevento.ui.custom.components.list.SimpleListAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity

/**
 * Lists the events, stored ones at once and the API's after; a tapped event is followed and opened.
 */
class EventListActivity : BaseActivity(), EventListActivityViewContract {

    private lateinit var eventRepository: EventRepository

    /**
     * Built at construction, but the lambdas run only when rows bind after onCreate, so getString
     * can reach resources; an event that isn't followed gets an empty subtitle.
     */
    private val eventListAdapter = SimpleListAdapter<EventDTOLocal>(
        { it.title },
        { if (it.followedEvent) getString(R.string.str_event_followed) else "" },
        { openEvent(it) }
    )

    override fun activityName(): String = EventListActivity::class.java.simpleName

    override fun hasBackButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)
        findViewById<RecyclerView>(R.id.rv_event_list).apply {
            adapter = eventListAdapter
            layoutManager = LinearLayoutManager(this@EventListActivity)
        }
        // Must be set before loadAndUpdateCache and before any row can be tapped, because
        // openEvent uses it.
        eventRepository = EventRepository(findViewById<LinearLayout>(R.id.ll_event_list_root), this)
        setEvents(eventRepository.loadAndUpdateCache(this))
    }

    override fun setEvents(events: List<EventDTOLocal>) {
        eventListAdapter.setItems(events)
    }

    private fun openEvent(event: EventDTOLocal) {
        eventRepository.followEvent(event.id)
        // This activity is not finished, so it stays in the task below MainActivity.
        startActivity(Intent(this, MainActivity::class.java))
    }
}
