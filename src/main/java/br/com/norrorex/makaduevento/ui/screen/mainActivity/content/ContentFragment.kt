/*
 * Content menu screen: PlainFragment's fragment_plain layout, tagged FRAG_CONTENT_VIEW, created
 * through getInstance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import br.com.norrorex.makaduevento.ui.screen.mainActivity.PlainFragment
import br.com.norrorex.makaduevento.utils.FRAG_CONTENT_VIEW

class ContentFragment : PlainFragment(FRAG_CONTENT_VIEW) {
    companion object {
        fun getInstance() = ContentFragment()
    }
}
