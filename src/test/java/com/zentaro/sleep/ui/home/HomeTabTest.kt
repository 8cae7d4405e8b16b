/*
 * Exercises the Home tab of MainActivity, which is shown first without any navigation. Setup
 * starts MediaHost, launches MainActivity and waits for the home feed to hold five sections. The
 * open helper taps a view and takes the Intent that Robolectric recorded instead of starting an
 * activity. It checks that intent's target class and launches that activity with the same intent,
 * so the opened screen gets the extras the app sent. Every controller goes into controllers and is
 * torn down in release. section and sectionItem reach into feed rows and their nested lists, and
 * title and list read the opened screen's title bar and list.
 */
package com.zentaro.sleep.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.zentaro.sleep.R
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.ui.home.adapter.HomeActivityAdapter
import com.zentaro.sleep.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The Home tab against the backend replacement: each screen opened from where the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class HomeTabTest {

    /**
     * Holds every activity built, the main one and each opened one, so release can end all of
     * them.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private lateinit var main: MainActivity
    private lateinit var feed: RecyclerView

    @Before
    fun openTheFeed() {
        MediaHost.start(RuntimeEnvironment.getApplication())
        // A null intent lets Robolectric build the default launch intent for MainActivity.
        main = launch(MainActivity::class.java, null)
        // HomeFragment is the visible tab right after launch, so no navigation is needed here.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        feed = home.requireView().findViewById(R.id.recycler_view)
        // Five is the number of section titles that theFeedShowsTheCatalogueSections checks.
        assertTrue(MediaHost.idleUntil { feed.adapter?.itemCount == 5 })
    }

    @After
    fun release() {
        // Each activity goes through pause, stop and destroy, and only then are the service
        // connection and the host released.
        controllers.forEach { it.pause().stop().destroy() }
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent?): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Taps [view] on the main screen and opens the activity it starts, with the extras it sends. */
    private fun <T : Activity> open(view: View, type: Class<T>): T {
        // Robolectric records started activities instead of running them. nextStartedActivity
        // takes the next recorded intent off that record, and its class is checked before the
        // activity is built from it.
        view.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return launch(type, intent)
    }

    /**
     * The `!!` fails the test if the row is not laid out; setup has waited for all five rows.
     */
    private fun section(position: Int): View = feed.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Each section row holds its own RecyclerView, and the item index counts within that nested
     * list.
     */
    private fun sectionItem(position: Int, item: Int): View =
        section(position).findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(item)!!.itemView

    /**
     * The title view's id comes from the base module's resources, not the app's own R.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(com.zentaro.base.R.id.tv_base_title).text.toString()

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun theFeedShowsTheCatalogueSections() {
        // The section titles are read in feed order, so this also checks the order of the
        // sections.
        val titles = (0 until 5).map { section(it).findViewById<TextView>(R.id.tv_activity_title).text.toString() }
        assertEquals(listOf("今日推荐", "晚安电台", "人气主播", "精选专题", "助眠动图"), titles)
        assertEquals("雨夜钢琴", sectionItem(0, 0).findViewById<TextView>(R.id.tv_audio_title).text)
        assertEquals("晚安阿哲", sectionItem(2, 1).findViewById<TextView>(R.id.tv_nickname).text)
    }

    @Test
    fun aSectionsMoreListLoadsToItsEnd() {
        // The "more" link of the first section opens the list for that section, titled with the
        // section's own name.
        val more = open(section(0).findViewById(R.id.tv_activity_more), HomeActivityMoreAudioListActivity::class.java)
        assertEquals("今日推荐", title(more))
        // the section holds 12 audios; the pages hold 10, so the list ends after the second page
        assertTrue(MediaHost.idleUntil { list(more).adapter?.itemCount == 12 })
    }

    @Test
    fun aSpecialOpensItsAudioList() {
        val special = open(sectionItem(3, 0), HomeSpecialAudioListActivity::class.java)
        assertEquals("雨声专题", title(special))
        assertTrue(MediaHost.idleUntil { list(special).adapter?.itemCount == 3 })
    }

    @Test
    fun theRelaxListLoadsBothPages() {
        val relax = open(main.findViewById(R.id.rl_wanan), RelaxAudioListActivity::class.java)
        assertEquals("舒缓放松", title(relax))
        // Eleven items can only appear if the second page was loaded as well as the first.
        assertTrue(MediaHost.idleUntil { list(relax).adapter?.itemCount == 11 })
    }

    @Test
    fun theWhiteNoiseScreenShowsACategoryPerTab() {
        val whiteNoise = open(main.findViewById(R.id.rl_white_noise), HomeWhiteNoiseActivity::class.java)
        val tabs = whiteNoise.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs are built from loaded categories, so the count is polled rather than read at
        // once.
        assertTrue(MediaHost.idleUntil { tabs.tabCount == 2 })
        assertEquals(listOf("自然", "城市"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // "f0" is ViewPager2's tag for the first page's fragment.
        val page = whiteNoise.supportFragmentManager.findFragmentByTag("f0")!!
        assertTrue(MediaHost.idleUntil { page.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3 })
        assertEquals(0, whiteNoise.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun theGifViewerOpensAtTheTappedGif() {
        // The tapped gif is the second of two (index 1), so the title shows position over count as
        // "2/2".
        val gifs = open(sectionItem(4, 1), ZmGifActivity::class.java)
        assertEquals("2/2", title(gifs))
        assertEquals(2, gifs.findViewById<Banner<*, *>>(R.id.banner).realCount)
    }

    @Test
    fun searchShowsTheMatchingHostsAndKeepsTheKeyword() {
        val search = open(main.findViewById(R.id.iv_search), SearchActivity::class.java)
        search.findViewById<EditText>(R.id.et_search).setText("晚安")
        // Tapping the search button, not editing the text, is what starts the search.
        search.findViewById<View>(R.id.tv_search).performClick()

        val results = list(search)
        assertTrue(MediaHost.idleUntil { results.adapter?.itemCount == 1 })
        assertEquals(View.VISIBLE, results.visibility)
        assertTrue(MediaHost.idleUntil { results.findViewHolderForAdapterPosition(0) != null })
        assertEquals("晚安阿哲", results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_nickname).text)
        val history = search.findViewById<FlexboxLayout>(R.id.flex_box_history)
        // The keyword is kept as one TextView child in the history layout, holding the keyword
        // text.
        assertTrue(MediaHost.idleUntil { history.childCount == 1 })
        assertEquals("晚安", (history.getChildAt(0) as TextView).text)
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        val search = open(main.findViewById(R.id.iv_search), SearchActivity::class.java)
        // No text is entered before the tap, so the keyword is empty.
        search.findViewById<View>(R.id.tv_search).performClick()
        // The condition never holds, so this call only lets 500 pass while queued work runs.
        MediaHost.idleUntil(500) { false }

        // The toast uses a custom view, so its text is read from toast_message inside that view.
        assertEquals("请输入主播名称", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text)
        // A refused search leaves the result list hidden and the history empty.
        assertEquals(View.GONE, list(search).visibility)
        assertEquals(0, search.findViewById<FlexboxLayout>(R.id.flex_box_history).childCount)
    }

    @Test
    fun aWhiteNoisePageKeepsShowingDownloadsAfterItsViewIsMadeAgain() {
        val whiteNoise = open(main.findViewById(R.id.rl_white_noise), HomeWhiteNoiseActivity::class.java)
        assertTrue(MediaHost.idleUntil { whiteNoise.supportFragmentManager.findFragmentByTag("f0")?.view != null })
        val page = whiteNoise.supportFragmentManager.findFragmentByTag("f0")!!
        assertTrue(MediaHost.idleUntil { page.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3 })
        // Detaching and attaching with commitNow rebuilds the page's view on the same fragment
        // instance.
        whiteNoise.supportFragmentManager.beginTransaction().detach(page).commitNow()
        whiteNoise.supportFragmentManager.beginTransaction().attach(page).commitNow()

        // A lambda re-reads the row each time, because the holder changes across rebinds.
        val row = { page.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(MediaHost.idleUntil { row() != null })
        row()!!.performClick()
        // The longer 20_000 limit covers the time the tap needs before the row's slider shows.
        assertTrue(MediaHost.idleUntil(20_000) { row()?.findViewById<View>(R.id.seekBar)?.visibility == View.VISIBLE })
    }

    @Test
    fun theGifViewerReopensAtTheSwipedGif() {
        // The screen is opened at the first gif, so its intent points there and not at the second.
        open(sectionItem(4, 0), ZmGifActivity::class.java)
        val gifs = controllers.last()
        // The banner moves to item 2, which the title then shows as "2/2".
        gifs.get().findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(2, true)
        assertTrue(MediaHost.idleUntil { title(gifs.get()) == "2/2" })
        // recreate builds a new activity instance from the same intent. "2/2" can survive only if
        // the swiped position is carried over.
        gifs.recreate()
        assertEquals("2/2", title(gifs.get()))
    }

    @Test
    fun aHostSectionWithMoreOpensItsMoreList() {
        val sections = feed.adapter as HomeActivityAdapter
        // Sections whose activityType is 3 get isShowMore set through a copy. notifyItemChanged(2)
        // rebinds only that row, the "人气主播" section, so its "more" link shows.
        sections.data = sections.data!!.map { if (it.activityType == 3) it.copy(isShowMore = true) else it }
        sections.notifyItemChanged(2)
        assertTrue(MediaHost.idleUntil { feed.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.tv_activity_more)?.visibility == View.VISIBLE })
        val more = open(section(2).findViewById(R.id.tv_activity_more), HomeActivityMoreAudioListActivity::class.java)
        assertEquals("人气主播", title(more))
    }

    @Test
    fun aFailedWhiteNoiseLoadTakesDownTheProgressDialog() {
        // The backend is stopped before the screen opens, so its white-noise load fails.
        TestBackend.stop()
        val whiteNoise = open(main.findViewById(R.id.rl_white_noise), HomeWhiteNoiseActivity::class.java)
        // progressDialog is private, so it is read by reflection. The `!!` requires the screen to
        // have made a dialog at all.
        val progress = ReflectionHelpers.getField<Dialog?>(whiteNoise, "progressDialog")!!
        assertTrue(MediaHost.idleUntil { !progress.isShowing })
    }
}
