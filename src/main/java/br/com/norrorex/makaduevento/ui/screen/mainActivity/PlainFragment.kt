package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment

/**
 * A menu screen with no content of its own yet, tagged with its FRAG_* tag.
 */
abstract class PlainFragment(private val fragmentTag: String) : BaseFragment() {

    override fun returnTag() = fragmentTag

    /**
     * Every such screen inflates fragment_plain, so only the tag tells them apart.
     */
    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        setRootView(inflater.inflate(R.layout.fragment_plain, container, false))
    }
}
