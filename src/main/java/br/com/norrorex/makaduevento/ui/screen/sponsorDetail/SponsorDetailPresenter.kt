/*
 * Shows one sponsor twice. First it looks up the stored copy matching both the event and sponsor
 * id, then it fetches the event's sponsors from the API and picks the one with the same id.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.SponsorRepositoryNetwork

import io.realm.Realm

class SponsorDetailPresenter(val view: SponsorDetailViewContract) : SponsorDetailPresenterContract {

    override fun onStart() {}

    override fun onFinish() {}

    override fun loadSponsor(eventId: String, sponsorId: String) {
        val realm = Realm.getDefaultInstance()
        realm.where(SponsorDTOLocal::class.java).equalTo("eventId", eventId).equalTo("id", sponsorId).findFirst()
            ?.let { view.updateScreen(it) }
        // The Realm is closed here, while the view keeps the object it received.
        realm.close()
        // The callback is dropped unless the view still reports its activity as running, and also
        // when no sponsor in the list has the id.
        SponsorRepositoryNetwork(view.getRoot(), view.returnContext()).loadSponsors(eventId) { sponsors ->
            sponsors.firstOrNull { it.id == sponsorId }?.let { if (view.isActivityRunning()) view.updateScreen(it) }
        }
    }
}
