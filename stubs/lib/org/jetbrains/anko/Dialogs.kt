// Stand-in for Anko's dialog DSL (org.jetbrains.anko), a retired library not served here: the few builders this app calls, on android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout

/** Collects what the dialog shows; [show] builds it. */
class AlertBuilder<out D : DialogInterface>(val ctx: Context) {
    var customView: View? = null

    /** Builds and shows an AlertDialog holding [customView], and returns it. */
    @Suppress("UNCHECKED_CAST")
    fun show(): D {
        val dialog = AlertDialog.Builder(ctx).setView(customView).create()
        dialog.show()
        return dialog as D
    }
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AlertBuilder<DialogInterface>(this).apply(init)

/** Runs [dsl] on a FrameLayout that becomes the dialog's view. */
fun AlertBuilder<*>.customView(dsl: ViewManager.() -> Unit) {
    // Wraps the DSL's views in a FrameLayout, where Anko uses the built view itself.
    customView = FrameLayout(ctx).apply(dsl)
}

/** Inflates [layoutId] into this ViewGroup, runs [init] on the inflated view and returns it. */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit): T {
    val parent = this as ViewGroup
    val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as T
    view.init()
    parent.addView(view)
    return view
}
