/*
 * Shows one sponsor's detail page. onCreate sets up the toolbar with a back arrow and no title,
 * creates the presenter, then asks it to load the sponsor named by the intent's keySponsorId extra
 * within the currently selected event. updateScreen fills the banner, the texts and the
 * social-link icons from a SponsorDTOLocal. isActivityRunning tells callers whether the activity
 * has been destroyed, and onDestroy hands the presenter its finish call.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.keySponsorId
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.setLinkOrHide

class SponsorDetailActivity : BaseActivity(), SponsorDetailViewContract {

    lateinit var sponsorDetailPresenter: SponsorDetailPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sponsor)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_sponsor)
        setSupportActionBar(toolbar)

        // The title is empty, so the toolbar shows only the back arrow; the sponsor name goes to
        // its own TextView in updateScreen.
        supportActionBar?.title = ""
        setActionBarBackArrow()

        setPresenter(SponsorDetailPresenter(this))

        // The launching intent must carry keySponsorId; if the extra is missing, the !! below
        // throws a NullPointerException.
        val sponsorId = intent.getStringExtra(keySponsorId)

        // onStart runs before loadSponsor, so presenter setup comes before the load.
        sponsorDetailPresenter.onStart()
        // The event id comes from the stored selection, so the sponsor is always looked up in the
        // currently selected event.
        sponsorDetailPresenter.loadSponsor(getSelectedEventId(returnContext()), sponsorId!!)
    }

    override fun returnContext(): Context {
        return this
    }

    override fun getRoot(): ViewGroup {
        return findViewById<CoordinatorLayout>(R.id.cl_sponsor_detail_root)
    }

    override fun onDestroy() {
        // isInitialized avoids the UninitializedPropertyAccessException that reading the lateinit
        // would throw if setPresenter had not run.
        if (this::sponsorDetailPresenter.isInitialized) {
            sponsorDetailPresenter.onFinish()
        }
        super.onDestroy()

    }

    override fun activityName(): String {
        return SponsorDetailActivity::class.java.simpleName
    }

    override fun setPresenter(presenter: SponsorDetailPresenterContract) {
        sponsorDetailPresenter = presenter
    }

    /**
     * Returns false once the activity is destroyed, so a late result can be checked against it
     * before views are touched.
     */
    override fun isActivityRunning(): Boolean {
        return !isDestroyed
    }

    /**
     * The parameter keeps its name first. The banner loads via loadImage, then the presentation,
     * level and name texts are set, then six link icons follow.
     */
    override fun updateScreen(first: SponsorDTOLocal) {
        loadImage(
            first.bannerDetailPictureUrl,
            findViewById<ImageView>(R.id.iv_sponsor_banner_image),
            returnContext()
        )
        findViewById<TextView>(R.id.tv_presentation_sponsor_detail).text =
            first.presentation
        findViewById<TextView>(R.id.tv_sponsor_level_detail).text = first.sponsorLevel
        findViewById<TextView>(R.id.tv_sponsor_name_detail).text = first.name

        // Each social icon is passed with its link and the context to setLinkOrHide; the six calls
        // differ only in view id and link field.
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_facebook_link),
            first.facebookLink,
            returnContext()
        )
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_google_plus_link),
            first.googlePlusLink,
            returnContext()
        )
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_instagram_link),
            first.instagramLink,
            returnContext()
        )
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_twitter_link),
            first.twitterLink,
            returnContext()
        )
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_linkedin_link),
            first.linkedinLink,
            returnContext()
        )
        setLinkOrHide(
            findViewById<ImageView>(R.id.iv_sponsor_generic_link),
            first.genericLink,
            returnContext()
        )
    }


    /**
     * Unlike the splash screen, this screen reports a back button, matching setActionBarBackArrow
     * in onCreate.
     */
    override fun hasBackButton(): Boolean {
        return true
    }

}
