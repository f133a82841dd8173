/*
 * Base for Robolectric app tests. Before each test it starts a fresh EventApi, empties Realm and
 * clears LoginManager's sign-in fields, and after each test it shuts the API down. waitUntil pumps
 * the main looper until a condition holds or time runs out. startedActivity and launch follow and
 * start activities. logIn seeds Realm and preferences with a signed-in user and a selected event,
 * and texts collects what is visible on screen.
 */
package br.com.norrorex.makaduevento

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.norrorex.makaduevento.data.model.backendDTO.response.InstitutionDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabelDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.services.providers.updateSelectedEvent
import br.com.norrorex.makaduevento.utils.NORROREX_SP_LOGGED_USER_TOKEN
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import com.facebook.login.LoginManager

import eventapi.EventApi

import io.realm.Realm

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Runs the app against the event API stand-in, with an empty store for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Fixed ids the tests share. logIn looks a user up by one of them in api.store.users, and
     * storeWhiteLabel stores the white label under WHITE_LABEL_ID.
     */
    companion object {
        const val WHITE_LABEL_ID = "dd1932f2-36ad-4f80-b3c9-7cfc7cf35f23"
        const val INSTITUTION_ID = "8d27036e-948f-4035-b7d4-47e0bbef2779"
        const val EVENT_1 = "de752699-d7a2-43e5-9ace-8b4e4416d589"
        const val EVENT_2 = "6ee06bd6-e7c0-4390-b8a8-aa5d1d5c337a"
        const val ANA = "e65947d1-ea97-4fb4-838e-89bf441bef54"
        const val BRUNO = "0b6060f3-330b-46a9-b544-0c211dbcc597"
    }

    lateinit var api: EventApi

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startApi() {
        api = EventApi()
        api.start()
        // Deletes everything inside a transaction and closes the instance, so each test starts
        // with an empty store.
        Realm.getDefaultInstance().apply { executeTransaction { it.deleteAll() }; close() }
        // Cleared so that no test sees a profile or error left by another.
        LoginManager.signInProfile = null
        LoginManager.signInError = null
    }

    @After
    fun stopApi() {
        api.shutdown()
    }

    /**
     * Runs the main looper, its clock 100 ms on each round, while RxJava's io threads answer, until
     * the condition holds.
     */
    fun waitUntil(condition: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time, not looper time.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Moves the looper clock 100 ms ahead and runs every task that comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked before the deadline, so a condition met on the last round
            // still passes.
            if (condition()) return
            // Throws IllegalStateException("timed out") once the deadline has passed.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Gives RxJava's background threads real time to post their answers.
            Thread.sleep(10)
        }
    }

    /**
     * The next activity the app starts, once it does.
     */
    fun startedActivity(): Intent {
        var intent: Intent? = null
        // Each call to nextStartedActivity consumes one started intent.
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        // The loop only ends with a non-null intent or by throwing.
        return intent!!
    }

    /**
     * The default intent targets the class itself. setup runs the activity through create, start
     * and resume.
     */
    fun <T : Activity> launch(activity: Class<T>, intent: Intent = Intent(app, activity)): T =
        Robolectric.buildActivity(activity, intent).setup().get()

    /**
     * The stored white label of the type, the logged user (stored too) and the selected event.
     */
    fun logIn(typeId: Int = 1, userId: String = ANA, eventId: String = EVENT_1) {
        // first throws NoSuchElementException when the API store has no user with that id.
        val user = api.store.users.first { it.id == userId }
        storeWhiteLabel(typeId)
        Realm.getDefaultInstance().apply {
            // Only the id, name, e-mail, job title and eventId are set on the stored user.
            executeTransaction { it.insertOrUpdate(UserLocal(user.id, user.name, email = user.email, jobTitle = user.jobTitle, eventId = eventId)) }
            close()
        }
        // The logged-user token preference is set to the user id.
        app.updateSharedPreferences(NORROREX_SP_LOGGED_USER_TOKEN, userId)
        app.updateSelectedEvent(eventId, true)
    }

    fun storeWhiteLabel(typeId: Int) {
        // Keeps the API's white label type in step with the stored one.
        api.store.whiteLabel.typeId = typeId
        Realm.getDefaultInstance().apply {
            executeTransaction { it.insertOrUpdate(WhiteLabelDTO(WHITE_LABEL_ID, typeId, "Makadu Summit", InstitutionDTO(INSTITUTION_ID))) }
            close()
        }
    }

    /**
     * The texts of the shown text views under the view.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are kept, and EditTexts report their text, since they are TextViews.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
