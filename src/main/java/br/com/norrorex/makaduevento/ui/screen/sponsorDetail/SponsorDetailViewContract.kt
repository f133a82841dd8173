/*
 * What the sponsor screen gives its presenter: a root view and context for network calls, a check
 * for late answers, and the screen update.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal

interface SponsorDetailViewContract : BaseActivityViewContract<SponsorDetailPresenterContract> {
    fun getRoot(): ViewGroup
    fun isActivityRunning(): Boolean
    fun updateScreen(first: SponsorDTOLocal)
}
