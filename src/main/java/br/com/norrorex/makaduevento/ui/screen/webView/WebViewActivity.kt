/*
 * Shows the URL passed in the intent under keyWebViewURL in a WebView with JavaScript, DOM storage
 * and zoom controls turned on. The back key moves back through the WebView's history and closes
 * the screen only when there is no page left to go back to. The activity is also the WebView's
 * download listener, so downloads are passed to other apps instead of being handled here.
 */
package br.com.norrorex.makaduevento.ui.screen.webView

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.components.webView.WebViewCustomClient
import br.com.norrorex.makaduevento.utils.keyWebViewURL
import br.com.norrorex.makaduevento.utils.logE

class WebViewActivity : AppCompatActivity(), DownloadListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val webViewUrl = intent.getStringExtra(keyWebViewURL)
        val pbWebView = findViewById<ProgressBar>(R.id.pb_web_view)

        this.findViewById<WebView>(R.id.wv_generic).apply {
            // The client gets the progress bar and this activity.
            webViewClient = WebViewCustomClient(pbWebView, this@WebViewActivity)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = true
            this.isVerticalScrollBarEnabled = true
            loadUrl(webViewUrl!!)
            // With this listener set, links the WebView treats as downloads go to onDownloadStart.
            setDownloadListener(this@WebViewActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN of the back key is handled here; every other key and action goes to the
        // default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (this.findViewById<WebView>(R.id.wv_generic).canGoBack()) {
                        this.findViewById<WebView>(R.id.wv_generic).goBack()
                    } else {
                        finish()
                    }
                    // Returning true consumes the key, so super does not also finish the activity
                    // after goBack.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // The download URL is passed to whatever app handles ACTION_VIEW for it; with no such app
        // it is only logged. The user agent, mime type and length are not used.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logE("No app opens the download $url", e)
        }
    }
}
