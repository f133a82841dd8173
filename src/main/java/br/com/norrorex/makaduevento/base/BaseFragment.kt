package br.com.norrorex.makaduevento.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: setView inflates the layout and hands it to setRootView.
 */
abstract class BaseFragment : Fragment() {

    private var inflatedView: View? = null

    /**
     * The view given to setRootView. Its JVM getter is renamed because GeneralInfoViewContract
     * declares its own getRootView() with another type.
     */
    val rootView: View
        /**
         * Throws if read before setView has called setRootView.
         */
        @JvmName("returnRootView") get() = inflatedView!!

    abstract fun returnTag(): String

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?)

    fun setRootView(view: View) {
        inflatedView = view
    }

    /**
     * setView must call setRootView; otherwise this returns null and the fragment shows no UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)
        return inflatedView
    }
}
