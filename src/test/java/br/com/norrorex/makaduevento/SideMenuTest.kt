/*
 * Tests the main screen's side menu: its header, the cached and then API menu items, and what each
 * item does. The items open a web view, the profile, the event list or support chat, and also
 * cover a password-guarded item, the institution switch, logout and the fragments shown in the
 * content area. open logs in with a white-label type, stores the event locally and waits for all
 * 14 rows. rows reads the labels from the RecyclerView's attached children, and tap waits before
 * and after the click so queued work runs.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersFragment
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import br.com.norrorex.makaduevento.utils.supportUserId

import io.realm.Realm
import io.realm.RealmObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets all 14 menu rows be laid out at once. rows sees only attached children, so
 * rows that were never laid out would be missed.
 */
@Config(qualifiers = "h1200dp")
class SideMenuTest : AppTest() {

    /**
     * Writes all objects in one transaction on a default Realm instance and closes that instance
     * afterwards.
     */
    private fun store(vararg objects: RealmObject) =
        Realm.getDefaultInstance().run { executeTransaction { it.insertOrUpdate(objects.toList()) }; close() }

    private fun open(typeId: Int = 1, url: String = ""): MainActivity {
        logIn(typeId)
        store(EventDTOLocal(EVENT_1, "Makadu Summit 2026", url))
        return launch(MainActivity::class.java).also { m -> waitUntil { labels(m).size == 14 } }
    }

    private fun rows(m: MainActivity) = m.findViewById<RecyclerView>(R.id.rv_navigation)
        .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_hamburguer_item_text) } }

    private fun labels(m: MainActivity) = rows(m).map { it.text.toString() }

    private fun idle() = waitUntil { true }

    private fun MainActivity.tap(label: String) {
        idle()
        rows(this).first { it.text == label }.performClick()
        idle()
    }

    private fun MainActivity.content(): Fragment? = supportFragmentManager.findFragmentById(R.id.fl_main_content)

    /**
     * Each call takes the next started intent and asserts its class, so calls must follow the
     * order in which activities were started.
     */
    private fun started(activity: Class<*>): Intent =
        shadowOf(app).nextStartedActivity.also { assertEquals(activity.name, it.component!!.className) }

    /**
     * A support chat intent must carry the "Support" name and supportUserId.
     */
    private fun Intent.assertSupportChat() {
        assertEquals("Support", getStringExtra("userNameChat"))
        assertEquals(supportUserId, getStringExtra("userIdChat"))
    }

    @Test
    fun showsUserEventAndMenuAndRunsItsActions() {
        logIn()
        store(EventDTOLocal(EVENT_1, "Makadu Summit 2026", "https://example.com/subscribe"),
            HamburguerLocal("old", "Old item", 1, "", null, EVENT_1))
        // The lock holds back the API answer, so only the cached item is checked first. The menu
        // is then expected to match the API's list exactly.
        val m = synchronized(api.store) {
            launch(MainActivity::class.java).also { assertEquals(listOf("Old item"), labels(it)) }
        }
        waitUntil { labels(m) == api.store.menus[EVENT_1]!!.map { it.label } }
        // The first four texts in the drawer are the header: user name, job title, event name and
        // the subscribe button.
        val header = texts(m.findViewById(R.id.fl_navigation_root)).take(4)
        assertEquals(listOf("Ana", "Developer", "Makadu Summit 2026", "Subscribe"), header)
        m.findViewById<View>(R.id.inc_btn_subscribe_navigation).performClick()
        assertEquals("https://example.com/subscribe", started(WebViewActivity::class.java).getStringExtra("webViewUrl"))
        // The user picture and the edit icon both open the profile of the logged-in user.
        for (id in listOf(R.id.iv_user_picture_hamburguer, R.id.iv_edit_profile_hamburguer)) {
            m.findViewById<View>(id).performClick()
            assertEquals(ANA, started(UserProfileActivity::class.java).getStringExtra("userId"))
        }
        m.tap("Change event")
        started(EventListActivity::class.java)
        m.tap("Support chat")
        started(ChatActivity::class.java).assertSupportChat()
    }

    @Test
    fun passwordItemRefusesAWrongPasswordAndAsksOnlyOnce() {
        val m = open()
        m.tap("FAQ")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        fun ok(password: String) {
            dialog.findViewById<EditText>(R.id.et_psw).setText(password)
            dialog.findViewById<View>(R.id.btn_ok).performClick()
        }
        // A wrong password shows the error toast, keeps the dialog open and shows no fragment. The
        // accepted one closes the dialog and shows the FAQ info screen.
        ok("0000")
        assertEquals(app.getString(R.string.str_error_message_password_incorrect), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(m.content())
        ok("1234")
        idle()
        assertFalse(dialog.isShowing)
        val faq = m.content() as GeneralInfoFragment
        assertEquals("FAQ", m.supportActionBar!!.title)
        // Tapping again opens no new dialog, because the latest dialog is still the same one, yet
        // a new fragment instance is shown.
        m.tap("FAQ")
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
        assertNotSame(faq, m.content())
    }

    @Test
    fun institutionWhiteLabelGoesToTheInstitutionMenu() {
        // With type 2, the item restarts the main screen with the selected event cleared.
        // Launching that intent shows the institution's menu and name.
        val m = open(2)
        m.tap("Go to the institution")
        val intent = started(MainActivity::class.java)
        assertEquals("", app.getSelectedEventId())
        val institution = launch(MainActivity::class.java, intent)
        waitUntil { labels(institution) == api.store.menus[INSTITUTION_ID]!!.map { it.label } }
        assertEquals("Makadu Summit", institution.findViewById<TextView>(R.id.tv_hamburguer_selected_event).text)
    }

    @Test
    fun goToEntityOnType1OnlyShowsAToastAndLogoutSignsOut() {
        val m = open()
        // The event is stored with an empty subscribe URL here, and the subscribe button stays
        // hidden.
        assertEquals(View.GONE, m.findViewById<View>(R.id.inc_btn_subscribe_navigation).visibility)
        m.tap("Go to the institution")
        assertEquals(app.getString(R.string.hamb_no_entity), ShadowToast.getTextOfLatestToast())
        // With type 1, the item only shows a toast: no activity starts, no fragment opens and the
        // selected event is kept.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(m.content())
        assertEquals(EVENT_1, app.getSelectedEventId())
        m.tap("Logout")
        started(SplashScreenActivity::class.java)
        // Logout goes back to the splash screen and clears both the token and the selected event.
        assertEquals("" to "", getUserToken(app) to app.getSelectedEventId())
    }

    @Test
    fun generalInfoShowsItsTypeItemsAndOpensThem() {
        val m = open()
        m.tap("General info")
        assertEquals("General info", m.supportActionBar!!.title)
        val list = m.findViewById<RecyclerView>(R.id.rv_general_info)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun title(i: Int) = row(i).findViewById<TextView>(R.id.tv_general_info_title)
        // The rows follow the API store's order, so row 1's image must open the media viewer with
        // the second stored item's URL.
        waitUntil { (0 until list.childCount).map { title(it).text } == listOf("Venue", "Parking", "Wi-Fi") }
        val description = { row(0).findViewById<View>(R.id.tv_general_info_description).visibility }
        // Tapping a title toggles that row's description, shown and then hidden again.
        title(0).performClick()
        idle()
        assertEquals(View.VISIBLE, description())
        title(0).performClick()
        idle()
        assertEquals(View.GONE, description())
        row(1).findViewById<View>(R.id.iv_general_info_image).performClick()
        assertEquals(api.store.generalInfos[1].imageUrl, started(MediaViewerActivity::class.java).getStringExtra("contentUrl"))
        m.findViewById<View>(R.id.inc_call_support).performClick()
        started(ChatActivity::class.java).assertSupportChat()
        // The title is changed in the API store before the refresh. onRefresh is called directly,
        // not through a swipe, so the spinner is switched on by hand and the test waits for the
        // fragment to switch it off.
        synchronized(api.store) { api.store.generalInfos[0].title = "Main hall" }
        val spinner = m.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_general_info)
        spinner.isRefreshing = true
        (m.content() as GeneralInfoFragment).onRefresh()
        waitUntil { !spinner.isRefreshing }
        assertEquals("Main hall", title(0).text)
    }

    @Test
    fun menuScreensOpenWithTheirLabels() {
        val m = open()
        // Each label must open its own fragment class and set the action bar title to that label.
        mapOf("Papers" to PaperFragment::class.java, "Speakers" to SpeakersFragment::class.java,
            "Content" to ContentFragment::class.java, "Participants" to ParticipantsFragment::class.java,
            "Schedule" to ScheduleFragment::class.java).forEach { (label, screen) ->
            m.tap(label)
            assertEquals(label, m.supportActionBar!!.title)
            assertEquals(screen, m.content()!!.javaClass)
        }
    }
}
