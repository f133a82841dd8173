package br.com.norrorex.makaduevento

import android.view.View
import android.widget.ProgressBar

import br.com.norrorex.makaduevento.ui.screen.socialLogin.SocialLoginActivity
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun freshInstallGoesFromSplashToSignIn() {
        val splash = launch(SplashScreenActivity::class.java)
        assertEquals(View.GONE, splash.findViewById<ProgressBar>(R.id.pb_stuck_loading).visibility)
        assertEquals(SocialLoginActivity::class.java.name, startedActivity().component!!.className)
    }
}
