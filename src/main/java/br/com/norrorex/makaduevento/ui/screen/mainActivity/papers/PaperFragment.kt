/*
 * Papers menu screen: PlainFragment's fragment_plain layout, tagged FRAG_PAPERS_VIEW, created
 * through getInstance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import br.com.norrorex.makaduevento.ui.screen.mainActivity.PlainFragment
import br.com.norrorex.makaduevento.utils.FRAG_PAPERS_VIEW

class PaperFragment : PlainFragment(FRAG_PAPERS_VIEW) {
    companion object {
        fun getInstance() = PaperFragment()
    }
}
