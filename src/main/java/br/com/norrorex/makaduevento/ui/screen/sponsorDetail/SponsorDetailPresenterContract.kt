package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import br.com.norrorex.makaduevento.base.BasePresenterContract

/**
 * Presenter for one sponsor, found by both event id and sponsor id.
 */
interface SponsorDetailPresenterContract : BasePresenterContract {
    /**
     * Shows the stored sponsor at once, then the API's.
     */
    fun loadSponsor(eventId: String, sponsorId: String)
}
