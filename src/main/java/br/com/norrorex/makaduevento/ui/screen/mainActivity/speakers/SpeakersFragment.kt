/*
 * Speakers menu screen: PlainFragment's fragment_plain layout, tagged FRAG_SPEAKERS_VIEW, created
 * through getInstance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers

import br.com.norrorex.makaduevento.ui.screen.mainActivity.PlainFragment
import br.com.norrorex.makaduevento.utils.FRAG_SPEAKERS_VIEW

class SpeakersFragment : PlainFragment(FRAG_SPEAKERS_VIEW) {
    companion object {
        fun getInstance() = SpeakersFragment()
    }
}
