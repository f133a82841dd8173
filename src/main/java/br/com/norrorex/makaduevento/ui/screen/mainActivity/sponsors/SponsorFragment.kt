/*
 * Sponsor list built on SimpleListAdapter, with the name as title and sponsorLevel as subtitle.
 * onActivityCreated fills it from a detached Realm query filtered by the selected event id.
 * SponsorRepositoryNetwork's callback then replaces that list, and a tap starts
 * SponsorDetailActivity.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.SponsorRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.components.list.SimpleListAdapter
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.keySponsorId

import io.realm.Realm

/**
 * The selected event's sponsors, stored ones at once and the API's after; one opens its detail.
 */
class SponsorFragment : BaseFragment() {

    companion object {
        fun getInstance() = SponsorFragment()
    }

    private val sponsorAdapter = SimpleListAdapter<SponsorDTOLocal>({ it.name }, { it.sponsorLevel }, { openSponsor(it) })

    /**
     * A literal tag here, whereas the other menu screens take FRAG_ constants.
     */
    override fun returnTag() = "frag_sponsors_view"

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_sponsor, container, false))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<RecyclerView>(R.id.rv_sponsors).apply {
            adapter = sponsorAdapter
            layoutManager = LinearLayoutManager(defaultContext())
        }
        val eventId = getSelectedEventId(defaultContext())
        val realm = Realm.getDefaultInstance()
        // Rows are copied out of Realm so the adapter keeps usable objects after close() on the
        // next line.
        sponsorAdapter.setItems(realm.copyFromRealm(realm.where(SponsorDTOLocal::class.java).equalTo("eventId", eventId).findAll()))
        realm.close()
        // The callback swaps in the list that SponsorRepositoryNetwork passes, replacing the
        // stored rows.
        SponsorRepositoryNetwork(rootView as ViewGroup, defaultContext()).loadSponsors(eventId) { sponsorAdapter.setItems(it) }
    }

    private fun openSponsor(sponsor: SponsorDTOLocal) {
        // Only the sponsor's id is passed, under keySponsorId.
        startActivity(Intent(defaultContext(), SponsorDetailActivity::class.java).putExtra(keySponsorId, sponsor.id))
    }
}
