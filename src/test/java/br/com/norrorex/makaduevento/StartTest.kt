/*
 * Robolectric tests of where the splash screen leads. Most tests launch SplashScreenActivity and
 * compare the class name of the activity it starts with the expected screen, then check the stored
 * white label or the selected event id. The last test shuts the API down first and steps the main
 * looper's clock to time the stuck-loading bar and the connection-error toast.
 */
package br.com.norrorex.makaduevento

import android.os.Looper
import android.view.View
import android.widget.ProgressBar

import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.utils.getWhiteLabel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.time.Duration

class StartTest : AppTest() {

    /**
     * Launches the splash screen and returns the class name of the component it started; the !!
     * makes the test fail with a NullPointerException when that component is null.
     */
    private fun routeFromSplash() = launch(SplashScreenActivity::class.java).let { startedActivity().component!!.className }

    @Test
    fun freshInstallStoresWhiteLabelAndGoesToSignIn() {
        assertEquals(SocialLoginActivity::class.java.name, routeFromSplash())
        assertEquals(1, getWhiteLabel()!!.typeId)
    }

    @Test
    fun loggedUserGoesToTheScreenOfTheWhiteLabelType() {
        // Type ids 1 and 3 both expect EventListActivity and only 2 expects MainActivity; each
        // entry logs in again before routing, and every type must leave EVENT_1 selected.
        mapOf(1 to EventListActivity::class.java, 2 to MainActivity::class.java, 3 to EventListActivity::class.java)
            .forEach { (typeId, screen) ->
                logIn(typeId)
                assertEquals(screen.name, routeFromSplash())
                assertEquals(EVENT_1, app.getSelectedEventId())
            }
    }

    @Test
    fun changedWhiteLabelTypeClearsSelectedEvent() {
        logIn(1)
        // The API's white label now says type 2 while the login above used 1, so routing goes to
        // MainActivity and the selected event id must come back cleared.
        api.store.whiteLabel.typeId = 2
        assertEquals(MainActivity::class.java.name, routeFromSplash())
        assertEquals("", app.getSelectedEventId())
    }

    @Test
    fun unreachableApiWithoutStoredWhiteLabelWarnsAndShowsStuckLoading() {
        // With the MockWebServer down, every request the app makes to the API fails.
        api.shutdown()
        val splash = launch(SplashScreenActivity::class.java)
        val stuckLoading = splash.findViewById<ProgressBar>(R.id.pb_stuck_loading)
        // The bar must still be GONE after 1800 ms of main-looper time and VISIBLE after the
        // further 300 ms step below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800))
        assertEquals(View.GONE, stuckLoading.visibility)
        // Waits for a toast before comparing its text, since getTextOfLatestToast gives null until
        // one is shown.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.str_message_connection_error_default), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, stuckLoading.visibility)
        // No activity may have been started: the splash stays on screen when the API cannot be
        // reached.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
