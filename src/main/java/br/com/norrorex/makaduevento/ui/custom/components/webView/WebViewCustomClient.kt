/*
 * Shows and hides a progress bar from the page-load callbacks of the web view this client is set
 * on.
 */
package br.com.norrorex.makaduevento.ui.custom.components.webView

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show

/**
 * Keeps links inside the web view and shows the progress bar while a page loads.
 */
class WebViewCustomClient(val progressBar: ProgressBar, val activity: Activity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Skipped while the activity is finishing, so a load that starts during close does not
        // bring the bar back.
        if (!activity.isFinishing) progressBar.show()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.hide()
    }
}
