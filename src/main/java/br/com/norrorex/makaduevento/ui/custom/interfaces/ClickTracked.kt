/*
 * Default onClick for views using this listener: builds a bundle, logs firebaseEventButtonClick,
 * then forwards the view to callOnclick, which implementers write instead of onClick.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

import android.os.Bundle
import android.view.View

import br.com.norrorex.makaduevento.utils.firebaseBundleParamButtonName
import br.com.norrorex.makaduevento.utils.firebaseBundleParamClickedDate
import br.com.norrorex.makaduevento.utils.firebaseDateFormat
import br.com.norrorex.makaduevento.utils.firebaseEventButtonClick

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A click listener that logs each click (the view's id name and the time) before handing it to
 * callOnclick.
 */
interface ClickTracked : View.OnClickListener {
    val firebaseAnalytics: FirebaseAnalytics

    fun callOnclick(v: View?)

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // getResourceEntryName throws for an id with no resource entry, so a null view or a view
        // without an id is logged with no button name.
        if (v != null && v.id != View.NO_ID) {
            bundle.putString(firebaseBundleParamButtonName, v.resources.getResourceEntryName(v.id))
        }
        // The click time is formatted with firebaseDateFormat in the device's default locale.
        bundle.putString(firebaseBundleParamClickedDate, SimpleDateFormat(firebaseDateFormat, Locale.getDefault()).format(Date()))
        firebaseAnalytics.logEvent(firebaseEventButtonClick, bundle)
        // Logging comes first, so the click is recorded even if callOnclick throws.
        callOnclick(v)
    }
}
