package br.com.norrorex.makaduevento

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity

import eventapi.EventApi

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.time.Duration

/**
 * The start (not a test): runs the app under Robolectric against the event API stand-in from its launcher screen,
 * follows each activity that the app starts and prints each screen reached with its visible texts.
 * `mvn -B test -Dtest=StartApp`; with -Dstart.email and -Dstart.password it signs in on the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val api = EventApi()
        // start() returns the address the API listens on.
        println("Event API stand-in at ${api.start()}")
        // setup() runs the activity through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var signedIn = false
        while (true) {
            // Settles first, so the printed screen holds what arrived during the wait.
            val next = settle()
            println("\n== ${activity.javaClass.simpleName} ==")
            texts(activity.window.decorView).forEach { println("  $it") }
            if (ShadowToast.shownToastCount() > 0) println("  (toast) ${ShadowToast.getTextOfLatestToast()}")
            // Reset so that a toast is printed only under the screen where it appeared.
            ShadowToast.reset()
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            } else if (activity is SocialLoginActivity && !signedIn && System.getProperty("start.email") != null) {
                activity.findViewById<EditText>(R.id.et_login_email).setText(System.getProperty("start.email"))
                activity.findViewById<EditText>(R.id.et_login_password).setText(System.getProperty("start.password", ""))
                println("  (signing in as ${System.getProperty("start.email")})")
                activity.findViewById<Button>(R.id.btn_email_login).performClick()
                signedIn = true
            } else {
                // Ends when no activity starts within the wait and no sign-in is left.
                break
            }
        }
        api.shutdown()
    }

    /**
     * Runs the main looper for up to three seconds while the API answers; returns the next activity the app starts.
     */
    private fun settle(): Intent? {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Returns at the first started activity. Any others stay queued for the next call.
            shadowOf(app).nextStartedActivity?.let { return it }
            // The real sleep lets background threads answer between looper rounds.
            Thread.sleep(20)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // An empty field shows its hint instead. The brackets mark fields.
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
