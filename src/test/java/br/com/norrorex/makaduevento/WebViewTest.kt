/*
 * Drives WebViewActivity through Robolectric's shadow WebView. It checks that the URL from the
 * webViewUrl extra is loaded, that a PDF download becomes an ACTION_VIEW intent while a ZIP
 * download starts nothing, and that Back walks back through history before it finishes the
 * activity.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewTest : AppTest() {

    @Test
    fun showsPageHandsDownloadsOnAndBackWalksPagesThenCloses() {
        val page = "https://makadu.example/a"
        val a = WebViewActivity::class.java.let { launch(it, Intent(app, it).putExtra("webViewUrl", page)) }
        val view = a.findViewById<WebView>(R.id.wv_generic)
        val web = shadowOf(view)
        assertEquals(page, web.lastLoadedUrl)
        web.downloadListener.onDownloadStart("$page.pdf", "", "", "application/pdf", 9)
        val viewer = shadowOf(a).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "$page.pdf"), listOf(viewer.action, viewer.dataString))
        // From here on startActivity throws for intents that no activity resolves, so the ZIP
        // download below must neither start an activity nor finish this one.
        shadowOf(app).checkActivities(true)
        web.downloadListener.onDownloadStart("$page.zip", "", "", "application/zip", 9)
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
        web.pushEntryToHistory(page)
        web.pushEntryToHistory("$page/b")
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // With two entries in history, Back returns true and goes back to the first page; the
        // second Back, with nothing left to go back to, finishes the activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(page, view.originalUrl)
        assertFalse(a.isFinishing)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(a.isFinishing)
    }
}
