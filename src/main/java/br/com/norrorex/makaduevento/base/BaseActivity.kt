package br.com.norrorex.makaduevento.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: each names itself and says whether it shows a back arrow.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun activityName(): String

    abstract fun hasBackButton(): Boolean

    /**
     * Does nothing while no support action bar is set.
     */
    fun setActionBarBackArrow() {
        supportActionBar?.setDisplayHomeAsUpEnabled(hasBackButton())
    }

    /**
     * The up arrow behaves like the back key; returning true tells the system the navigation was
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
