/*
 * Covers the social login screen's three ways in: Facebook, email with password, and account
 * creation, all against the stub API. signIn fills the given fields and taps a button, and
 * assertStoredAndOpened checks which screen opened next and which user was stored locally. The
 * next screen follows the white-label type stored beforehand: types 1 and 3 lead to the event list
 * and type 2 to the main screen.
 */
package br.com.norrorex.makaduevento

import android.widget.EditText

import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.utils.getUser

import com.facebook.FacebookException
import com.facebook.login.LoginManager

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /**
     * fields are pairs of view id and text, all set before the button is tapped.
     */
    private fun signIn(button: Int, vararg fields: Pair<Int, String>): SocialLoginActivity {
        val screen = launch(SocialLoginActivity::class.java)
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        screen.findViewById<android.view.View>(button).performClick()
        return screen
    }

    private fun assertStoredAndOpened(email: String, screen: Class<*>) {
        assertEquals(screen.name, startedActivity().component!!.className)
        // The stored token is the key for the locally stored user, so a null user there fails the
        // test.
        assertEquals(email, getUser(getUserToken(app))!!.email)
    }

    @Test
    fun facebookSignInStoresTheApiUserAndOpensTheTypeScreen() {
        storeWhiteLabel(1)
        // This profile is what the Facebook login hands back once the button is tapped.
        LoginManager.signInProfile = JSONObject(
            """{"id":"77","name":"Carla Dias","email":"carla@example.com","picture":{"data":{"url":"http://pics/carla.png"}}}"""
        )
        signIn(R.id.btn_facebook_login)
        assertStoredAndOpened("carla@example.com", EventListActivity::class.java)
        // The picture URL from the Facebook profile must be saved on the API's user record.
        assertEquals("http://pics/carla.png", api.store.users.first { it.email == "carla@example.com" }.profilePictureUrl)
    }

    @Test
    fun facebookCancelAndErrorShowTheirMessages() {
        // With neither a profile nor an error set, the Facebook login ends as canceled.
        val canceled = signIn(R.id.btn_facebook_login)
        waitUntil { texts(canceled.window.decorView).contains(app.getString(R.string.str_message_facebook_login_canceled)) }
        LoginManager.signInError = FacebookException("refused")
        val failed = signIn(R.id.btn_facebook_login)
        waitUntil { texts(failed.window.decorView).contains(app.getString(R.string.str_message_facebook_login_error)) }
    }

    @Test
    fun emailLogInWithTheRightPasswordStoresTheUserAndOpensTheTypeScreen() {
        storeWhiteLabel(2)
        signIn(R.id.btn_email_login, R.id.et_login_email to "ana@example.com", R.id.et_login_password to "secret1")
        assertStoredAndOpened("ana@example.com", MainActivity::class.java)
    }

    @Test
    fun emailLogInWithAWrongPasswordWarnsAndStoresNothing() {
        storeWhiteLabel(1)
        signIn(R.id.btn_email_login, R.id.et_login_email to "ana@example.com", R.id.et_login_password to "wrong")
        // The toast appears only after the API answers, so the test waits for it before comparing.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.str_error_message_password_incorrect), ShadowToast.getTextOfLatestToast())
        // An empty token and no local user for the account mean nothing was stored after the
        // refusal.
        assertEquals("", getUserToken(app))
        assertNull(getUser(ANA))
    }

    @Test
    fun newAccountIsCreatedStoredAndOpensTheTypeScreen() {
        storeWhiteLabel(3)
        signIn(
            R.id.btn_create_account,
            R.id.et_login_name to "Davi", R.id.et_login_email to "davi@example.com", R.id.et_login_password to "pw"
        )
        assertStoredAndOpened("davi@example.com", EventListActivity::class.java)
        // The API store must hold the new account with the password exactly as typed.
        assertTrue(api.store.users.any { it.email == "davi@example.com" && it.password == "pw" })
    }
}
