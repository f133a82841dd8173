/*
 * Opens main-screen fragments through the side menu and checks the timeline, accreditation and
 * sponsor screens against the stub API. It also tests the endless-scroll listener on its own.
 * click waits until some view carries the text, then clicks that view's nearest clickable
 * ancestor. open taps a menu entry and waits until the content container holds a different
 * fragment view. The API store is read under its lock wherever the app may be writing it at the
 * same time.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.utils.EndlessScrollListener

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.concurrent.TimeUnit

class EventScreensTest : AppTest() {

    private fun click(root: View, text: String) {
        val found = ArrayList<View>()
        waitUntil { root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        // Matched text views often have no listener of their own, so the parent chain is walked
        // up. If no ancestor up to the root is clickable, first() throws and the test fails.
        generateSequence(found[0]) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the side menu item and gives the view of the fragment it shows. */
    private fun open(label: String, main: MainActivity = launch(MainActivity::class.java)): View {
        // A local function, so each call reads whichever fragment is in the container at that
        // moment.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.fl_main_content)?.view
        val before = shown()
        click(main.findViewById(R.id.rv_navigation), label)
        // Waiting for a view different from the previous one makes reopening the same entry wait
        // for a fresh fragment, as the second Timeline open does after the server is shut down.
        waitUntil { shown() != before }
        return shown()!!
    }

    @Test
    fun timelinePagesLikesAndKeepsPostsPerEvent() {
        logIn()
        val main = launch(MainActivity::class.java)
        var rv = open("Timeline", main).findViewById<RecyclerView>(R.id.rv_timeline)
        // The first page brings 20 posts, and the carousel has 3 children.
        waitUntil { rv.adapter!!.itemCount == 20 && main.findViewById<ViewGroup>(R.id.ll_timeline_carousel).childCount == 3 }
        fun top() = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(top()).containsAll(listOf("Summit update #30", "2 likes", "Unlike")))
        fun like(count: String, likers: Set<String>) {
            top().findViewById<View>(R.id.btn_post_like).performClick()
            // The wait covers both the label and the store's set of likers, so the check does not
            // race the like request. The top post starts liked by the current user with 2 likes,
            // so the first tap unlikes (1 like, the other user only) and the second likes again (2
            // likes, both users).
            waitUntil { count in texts(top()) && synchronized(api.store) { api.store.likes["e1-post-30"] == likers } }
        }
        like("1 like", setOf(BRUNO))
        like("2 likes", setOf(BRUNO, ANA))

        // Scrolling far past the end asks for the next page. The count goes from 20 to 30 and then
        // stays there, so the API has 30 posts in all.
        rv.scrollBy(0, 100_000)
        waitUntil { rv.adapter!!.itemCount == 30 }
        rv.scrollBy(0, 100_000)
        val pages = ArrayList<String>()
        // Recorded requests are drained with a short timeout and only timeline calls are kept.
        // Query parameters are sorted so their order in the URL does not matter.
        waitUntil {
            api.server.takeRequest(10, TimeUnit.MILLISECONDS)?.requestUrl?.takeIf { it.encodedPath().endsWith("/timeline") }
                ?.let { pages += it.query()!!.split("&").sorted().joinToString("&") }
            pages.size == 3
        }
        // skip equals the number of posts already loaded and take stays at 20. The third call,
        // skip=30, adds nothing, which is why the count stays at 30.
        assertEquals(listOf("skip=0&take=20", "skip=20&take=20", "skip=30&take=20"), pages)
        assertEquals(30, rv.adapter!!.itemCount)

        // With the server down, reopening the timeline must still show all 30 posts with the
        // newest one on top. They can only come from what the app kept locally, not from the
        // network.
        api.shutdown()
        rv = open("Timeline", main).findViewById(R.id.rv_timeline)
        assertEquals(30, rv.adapter!!.itemCount)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        assertTrue("Summit update #30" in texts(top()))
    }

    @Test
    fun accreditationShowsWhetherTheUserIsSubscribed() {
        // Each user is paired with the status text expected for them, and they are logged in one
        // after another within this single test.
        for ((user, status) in listOf(ANA to R.string.str_accreditation_subscribed, BRUNO to R.string.str_accreditation_not_subscribed)) {
            logIn(userId = user)
            val view = open("Accreditation").findViewById<TextView>(R.id.tv_accreditation_status)
            waitUntil { view.text.toString() == app.getString(status) }
        }
    }

    @Test
    fun sponsorDetailShowsTheSetLinksOnly() {
        logIn()
        click(open("Sponsors"), "Acme Cloud")
        val intent = startedActivity()
        assertEquals("437e7a89-f680-443a-80ad-0ac682d8bd79", intent.getStringExtra("sponsorId"))
        synchronized(api.store) { api.store.sponsors.clear() } // the detail shows the stored sponsor
        val detail = launch(SponsorDetailActivity::class.java, intent)
        // The banner is compared pixel by pixel with the stub image file through Bitmap.sameAs.
        val banner = BitmapFactory.decodeFile("stubs/api/images/sponsor.png")
        waitUntil { (detail.findViewById<ImageView>(R.id.iv_sponsor_banner_image).drawable as BitmapDrawable).bitmap.sameAs(banner) }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Acme Cloud", "Gold", "Cloud hosting for events.")))
        val links = listOf(R.id.iv_sponsor_facebook_link, R.id.iv_sponsor_google_plus_link, R.id.iv_sponsor_instagram_link,
            R.id.iv_sponsor_twitter_link, R.id.iv_sponsor_linkedin_link, R.id.iv_sponsor_generic_link)
            .map { detail.findViewById<ImageView>(it) }
        // The order is Facebook, Google Plus, Instagram, Twitter, LinkedIn and generic. Only the
        // first and the last links are set for this sponsor, so only those two are visible.
        assertEquals(listOf(true, false, false, false, false, true), links.map { it.visibility == View.VISIBLE })
        links[0].performClick()
        // Tapping a link starts an ACTION_VIEW intent carrying that link's URL.
        startedActivity().let { assertEquals(Intent.ACTION_VIEW to "https://facebook.com/acmecloud", it.action to it.dataString) }
    }

    @Test
    fun endlessScrollFiresOnceNearTheEndUntilTheCountGrowsAndResetsWhenItDrops() {
        // count feeds the adapter, and loads records totalItemsCount for each onLoadMore call.
        // onScrolled is called directly, so nothing depends on real touch scrolling.
        var count = 0
        val loads = ArrayList<Int>()
        val rv = RecyclerView(app)
        val lm = LinearLayoutManager(app)
        rv.layoutManager = lm
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(100, 10) }) {}
        }
        val listener = object : EndlessScrollListener(lm) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) { loads += totalItemsCount }
        }
        // 10 rows of 10 px are visible; the last one is at position last
        fun scroll(items: Int, last: Int, expected: List<Int>) {
            count = items
            rv.adapter!!.notifyDataSetChanged()
            // Making position last-9 the first row leaves a 10-row window ending at last. The view
            // has no window, so measure and layout are run by hand before the last visible
            // position is read.
            lm.scrollToPositionWithOffset(last - 9, 0)
            rv.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
            rv.layout(0, 0, 100, 100)
            assertEquals(last, lm.findLastVisibleItemPosition())
            // A dy of 10 stands for a downward scroll.
            listener.onScrolled(rv, 0, 10)
            // expected is every load so far, not only the loads from this call.
            assertEquals(expected, loads)
        }
        // With 20 items, a last visible position of 10 loads nothing and 11 loads with 20.
        // Position 19 at the same count does not load again. At 30 items, position 20 is not yet
        // near the end and 21 loads with 30. Dropping to 15 items loads nothing but resets the
        // listener, so 20 items at position 19 loads again.
        scroll(20, 10, listOf())
        scroll(20, 11, listOf(20))
        scroll(20, 19, listOf(20))
        scroll(30, 20, listOf(20))
        scroll(30, 21, listOf(20, 30))
        scroll(15, 14, listOf(20, 30))
        scroll(20, 19, listOf(20, 30, 20))
    }
}
