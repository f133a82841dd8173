/*
 * Sign-in screen with three routes. Facebook login goes through LoginManager, with the result
 * delivered to the registered FacebookLoginConnection. E-mail sign-in and account creation each
 * build a fresh LoginRepositoryNetwork from the root view and this activity, passing the trimmed
 * field texts.
 */
package br.com.norrorex.makaduevento.ui.screen.socialLogin

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.repository.user.login.remote.LoginRepositoryNetwork
import br.com.norrorex.makaduevento.data.repository.user.socialLogin.FacebookLoginConnection
import br.com.norrorex.makaduevento.utils.facebookParameterEmail
import br.com.norrorex.makaduevento.utils.facebookParameterPublicProfile

import com.facebook.CallbackManager
import com.facebook.login.LoginManager

/**
 * Sign-in: with Facebook, with e-mail and password, or by creating an account.
 */
class SocialLoginActivity : BaseActivity(), SocialLoginActivityViewContract {

    /**
     * Created once per activity and registered with LoginManager in onCreate.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Looked up again on each access, so it is only usable after setContentView.
     */
    override val root: ViewGroup
        get() = findViewById<LinearLayout>(R.id.ll_social_login_root)

    override fun activityName(): String = SocialLoginActivity::class.java.simpleName

    override fun hasBackButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_login)

        // Registration happens before any button can be tapped, so a login started below always
        // has a callback.
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginConnection(this, this))
        findViewById<Button>(R.id.btn_facebook_login).setOnClickListener {
            // Asks only for the public profile and e-mail read permissions.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf(facebookParameterPublicProfile, facebookParameterEmail))
        }
        findViewById<Button>(R.id.btn_email_login).setOnClickListener {
            // The network object is new on each tap and gets the screen's root view and this
            // activity.
            LoginRepositoryNetwork(root, this).emailLogin(textOf(R.id.et_login_email), textOf(R.id.et_login_password))
        }
        findViewById<Button>(R.id.btn_create_account).setOnClickListener {
            LoginRepositoryNetwork(root, this).createUser(textOf(R.id.et_login_name), textOf(R.id.et_login_email), textOf(R.id.et_login_password))
        }
    }

    private fun textOf(editTextId: Int) = findViewById<EditText>(editTextId).text.toString().trim()
}
