/*
 * Shows a full-screen splash, asks the presenter to load the white label in onStart and, once
 * onWhiteLabelLoaded is called, waits SPLASH_DELAY before letting the presenter choose the next
 * screen. A stuck-loading indicator appears if the screen is still up after twice that delay. The
 * presenter is created in onCreate, so onStart and the callback can rely on it.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.utils.show

class SplashScreenActivity : BaseActivity(), SplashScreenActivityViewContract {

    /**
     * Set only through setPresenter in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var splashScreenPresenter: SplashScreenPresenterContract

    /**
     * The forward waits 1000 ms and the stuck indicator waits 2000 ms.
     */
    private val SPLASH_DELAY: Long = 1000 //timeInMilliseconds


    override fun activityName(): String {
        return SplashScreenActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_splash_screen)

        setPresenter(SplashScreenPresenter(this, this))
    }

    override fun onStart() {
        super.onStart()

        //Shows the stuck loading indicator after twice the splash delay
        Handler().postDelayed({
            findViewById<ProgressBar>(R.id.pb_stuck_loading).show() //show stuck loading

        }, SPLASH_DELAY * 2);

        // The activity passes itself as the view the load is tied to.
        splashScreenPresenter.getWhiteLabel(this)
    }

    override fun setPresenter(presenter: SplashScreenPresenterContract) {
        this.splashScreenPresenter = presenter
    }

    /**
     * A true value makes the presenter remove the selected event before choosing the next screen.
     */
    override fun onWhiteLabelLoaded(hasChangedType: Boolean){
        //Forwards after the splash delay
        Handler().postDelayed({
                splashScreenPresenter.forward(hasChangedType)
        },
            SPLASH_DELAY
        );
    }

    override fun getRoot(): ViewGroup {
        return findViewById<LinearLayout>(R.id.ll_root_splash)
    }

    override fun returnContext(): Context {
        return this
    }

}
