/*
 * Participants menu screen: PlainFragment's fragment_plain layout, tagged FRAG_PARTICIPANTS_VIEW,
 * created through getInstance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import br.com.norrorex.makaduevento.ui.screen.mainActivity.PlainFragment
import br.com.norrorex.makaduevento.utils.FRAG_PARTICIPANTS_VIEW

class ParticipantsFragment : PlainFragment(FRAG_PARTICIPANTS_VIEW) {
    companion object {
        fun getInstance() = ParticipantsFragment()
    }
}
