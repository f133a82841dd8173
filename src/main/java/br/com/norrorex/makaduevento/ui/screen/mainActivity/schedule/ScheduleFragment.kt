/*
 * Schedule menu screen: PlainFragment's fragment_plain layout, tagged FRAG_SCHEDULE_VIEW, created
 * through getInstance.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import br.com.norrorex.makaduevento.ui.screen.mainActivity.PlainFragment
import br.com.norrorex.makaduevento.utils.FRAG_SCHEDULE_VIEW

class ScheduleFragment : PlainFragment(FRAG_SCHEDULE_VIEW) {
    companion object {
        fun getInstance() = ScheduleFragment()
    }
}
