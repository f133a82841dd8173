/*
 * Hosts the event screen: a toolbar with a drawer toggle, the menu fragment in fl_hamburguer and
 * the chosen screen in fl_main_content. The menu is added only on a fresh start. closeDrawer and
 * changeFragment are the public ways to close the menu and swap content.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.os.Bundle

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerFragment

/**
 * The event's screen: the side menu (HamburguerFragment) chooses what the content area shows.
 */
class MainActivity : BaseActivity() {

    override fun activityName(): String = MainActivity::class.java.simpleName

    override fun hasBackButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)
        setSupportActionBar(toolbar)
        val drawerLayout = findViewById<DrawerLayout>(R.id.dl_main)
        // The toggle ties the toolbar's menu icon to the drawer; syncState sets the icon to match
        // the drawer's current open or closed state.
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.str_open_menu, R.string.str_close_menu)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // After recreation the fragment manager restores the menu fragment itself, so adding it
        // again would stack a second copy; the drawer is also left as it was.
        if (savedInstanceState == null) {
            val hamburguerFragment = HamburguerFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_hamburguer, hamburguerFragment, hamburguerFragment.returnTag())
                .commit()
            // Nothing is chosen yet, so the screen opens on the menu.
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.dl_main).closeDrawer(GravityCompat.START)
    }

    /**
     * Replaces whatever fl_main_content holds, with no back stack entry. The commit runs later,
     * but the title changes at once.
     */
    fun changeFragment(fragment: BaseFragment, label: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main_content, fragment, fragment.returnTag())
            .commit()
        supportActionBar?.title = label
    }
}
