/*
 * Checks the headers on API calls, how a failed or refused call is handled, and the number
 * formatting helper. Requests are read from the mock server in the order they arrive. Before login
 * the token header carries the anonymous token, and after login it carries the logged-in user's
 * id.
 */
package br.com.norrorex.makaduevento

import android.app.ProgressDialog
import android.widget.EditText

import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.format

import eventapi.EventApi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.util.Locale

class RequestTest : AppTest() {

    @Test
    fun requestsCarryTheTokenLanguageAndWhiteLabelHeaders() {
        launch(SplashScreenActivity::class.java)
        // takeRequest blocks until the splash screen's first call arrives.
        val anonymous = api.server.takeRequest()
        assertEquals(EventApi.anonymousToken(), anonymous.getHeader("M_token"))
        assertEquals(Locale.getDefault().toLanguageTag(), anonymous.getHeader("M_language"))
        assertEquals("YOUR_WHITELABEL_ID", anonymous.getHeader("M_whitelabel"))
        logIn(1)
        launch(EventListActivity::class.java)
        assertEquals(ANA, api.server.takeRequest().getHeader("M_token"))
    }

    @Test
    fun failedRequestDismissesTheLoadingDialogAndShowsTheError() {
        // With the server shut down, the email login's call fails to connect.
        api.shutdown()
        val screen = launch(SocialLoginActivity::class.java)
        screen.findViewById<EditText>(R.id.et_login_email).setText("ana@example.com")
        screen.findViewById<android.view.View>(R.id.btn_email_login).performClick()
        // The loading dialog is already showing right after the tap. The test then waits for it to
        // close and for the error text to appear.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(loading.isShowing)
        waitUntil { !loading.isShowing }
        waitUntil { texts(screen.window.decorView).contains(app.getString(R.string.str_message_connection_error_default)) }
    }

    @Test
    fun unauthorizedAnswerLogsOutWithItsMessage() {
        logIn(1)
        // Removing the user from the API store makes the API refuse that user's token. The app
        // must then go back to the splash screen with the log-in-again message, clear the token
        // and leave no loading dialog showing.
        api.store.users.removeIf { it.id == ANA }
        launch(EventListActivity::class.java)
        assertEquals(SplashScreenActivity::class.java.name, startedActivity().component!!.className)
        assertEquals(app.getString(R.string.str_message_warning_please_log_in_again), ShadowToast.getTextOfLatestToast())
        assertEquals("", getUserToken(app))
        // A null dialog counts as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }

    @Test
    fun formatGivesTheNumberOfDecimalsAsked() {
        // 2.5 with two decimals is padded to "2.50".
        assertEquals("2.50", 2.5.format(2))
    }
}
