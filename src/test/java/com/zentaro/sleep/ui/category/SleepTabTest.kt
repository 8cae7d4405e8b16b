/*
 * Drives the main screen's second bottom-navigation tab under Robolectric, with MediaHost started
 * before each test and stopped after it. openTheTab builds MainActivity and switches the
 * navigation. It then waits until a CategoryFragment exists and its pager reports five categories,
 * so every test begins from a loaded catalogue. The helpers page, item and whiteNoisePage select a
 * pager page or list row, then poll with MediaHost.idleUntil until that view exists, because
 * fragments and view holders appear only after queued work runs. The row helper and the volume
 * checks open the app's database, read it and close it again, so assertions see what the app
 * stored and not just the screen.
 */
package com.zentaro.sleep.ui.category

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zentaro.sleep.R
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.ui.category.fragment.CommonAudioFragment
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseFragment
import com.zentaro.sleep.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The Sleep tab in the main screen, against the backend replacement and the music service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class SleepTabTest {

    /**
     * One application instance serves MediaHost.start, the database opens and the shadow lookups.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so release can end the same activity that openTheTab built.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var pager: ViewPager2
    private lateinit var tab: Fragment

    @Before
    fun openTheTab() {
        // The host is started before the activity is built and stopped after it is destroyed, so
        // the activity's whole life runs with it up.
        MediaHost.start(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        // Selecting this item is what brings CategoryFragment in; the fragment list is polled
        // because the fragment is added only after the selection is handled.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_item2
        assertTrue(MediaHost.idleUntil { main.supportFragmentManager.fragments.any { it is CategoryFragment } })
        tab = main.supportFragmentManager.fragments.first { it is CategoryFragment }
        pager = tab.requireView().findViewById(R.id.pager)
        // Five is the count of category titles checked in theTabShowsTheCatalogueCategories.
        assertTrue(MediaHost.idleUntil { pager.adapter?.itemCount == 5 })
    }

    @After
    fun release() {
        // Teardown runs in reverse of setup: the activity goes through pause, stop and destroy
        // first, then the service connection is released, then the host is stopped.
        controller.pause().stop().destroy()
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default is the position;
     * page(2) sets the current item to 2, then waits for "f2" to have a view.
     */
    private fun page(position: Int): Fragment {
        pager.currentItem = position
        assertTrue(MediaHost.idleUntil { tab.childFragmentManager.findFragmentByTag("f$position")?.view != null })
        return tab.childFragmentManager.findFragmentByTag("f$position")!!
    }

    /**
     * A view holder exists only once the RecyclerView has laid that position out, so the lookup is
     * repeated after the wait.
     */
    private fun item(list: RecyclerView, position: Int): View {
        assertTrue(MediaHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call opens a fresh database, reads one white-noise record or null, and closes it before
     * returning; runBlocking makes the test thread wait for the DAO call.
     */
    private fun row(audioId: Int) = runBlocking {
        DBModule().provideDb(app).run { dbWhiteNoiseAudioDao().getWhiteNoiseAudioVOByAudioId(audioId).also { close() } }
    }

    private fun whiteNoisePage(): Pair<WhiteNoiseFragment, RecyclerView> {
        // The cast fails the test at once if the first category page is not the white-noise
        // fragment.
        val whiteNoise = page(0) as WhiteNoiseFragment
        val list = whiteNoise.requireView().findViewById<RecyclerView>(R.id.recycler_audio_view)
        assertTrue(MediaHost.idleUntil { list.adapter?.itemCount == 5 })
        return whiteNoise to list
    }

    @Test
    fun theTabShowsTheCatalogueCategories() {
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // Tab texts are read in TabLayout order, so this also checks the order of the categories.
        assertEquals(listOf("白噪音", "助眠曲", "冥想", "故事", "电台"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(page(0) is WhiteNoiseFragment)
        // Page 2 uses a different fragment type from page 0.
        assertTrue(page(2) is CommonAudioFragment)
    }

    @Test
    fun aCommonAudioFromACategoryPlays() {
        // The common-audio page's list has the id recycler_view, unlike the white-noise page's
        // recycler_audio_view.
        val list = page(1).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(MediaHost.idleUntil { list.adapter?.itemCount == 6 })
        item(list, 0).performClick()

        // Playback is checked at three levels in turn: the state MainActivity last received, the
        // audio it shows as current, and the ExoPlayer inside the service.
        assertTrue(MediaHost.idleUntil { main.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("1", main.currentPlayAudioVO!!.audioId)
        assertTrue(MediaHost.idleUntil { MediaHost.service.mExoPlayer.isPlaying })
    }

    @Test
    fun aWhiteNoiseItemDownloadsPlaysInTheMixAndJoinsAgainAtItsStoredVolume() {
        val (whiteNoise, list) = whiteNoisePage()
        item(list, 0).performClick()

        assertTrue(MediaHost.idleUntil { whiteNoise.currentPlayAudioVO?.audioId == "1" })
        assertEquals(1, whiteNoise.currentPlayAudioVO!!.audioType)
        // The stored record for audio 1 must read status 4 once the audio is current.
        assertEquals(4, row(1)!!.status)
        assertTrue(MediaHost.idleUntil { item(list, 0).findViewById<View>(R.id.seekBar).visibility == View.VISIBLE })

        // its slider stores each volume; removed from the mix and added again, it plays at the last one
        val seekBar = item(list, 0).findViewById<SeekBar>(R.id.seekBar)
        // Setting progress from code does not call onStopTrackingTouch, so the test calls the
        // listener itself. The poll waits until the newest stored volume row equals the value set:
        // first 60, then 30.
        for (volume in listOf(60, 30)) {
            seekBar.progress = volume
            shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
            assertTrue(MediaHost.idleUntil {
                runBlocking { DBModule().provideDb(app).run { dbAudioVolumeDao().getAllAudioVolumeList().also { close() } } }.lastOrNull()?.volume == volume
            })
        }

        // The first tap takes the sound out of the mix, shown by the service having no current
        // item. The second tap adds it back.
        item(list, 0).performClick()
        assertTrue(MediaHost.idleUntil { MediaHost.service.currentPlayVO == null })
        item(list, 0).performClick()
        // The players are read by reflection. Only those not in STATE_IDLE count as sounding.
        // Exactly one must sound, and the last stored slider value of 30 must show up as volume
        // 0.3f.
        val players = ReflectionHelpers.getField<List<ExoPlayer>>(MediaHost.service.whiteNoiseMediaPlayer, "playerList")
        assertTrue(MediaHost.idleUntil { players.filter { it.playbackState != Player.STATE_IDLE }.map { it.volume } == listOf(0.3f) })
    }

    @Test
    fun aDownloadedWhiteNoiseWhoseFileIsGoneDownloadsAgain() {
        val (whiteNoise, list) = whiteNoisePage()
        item(list, 1).performClick()
        assertTrue(MediaHost.idleUntil { row(2)?.status == 4 && whiteNoise.currentPlayAudioVO?.audioId == "2" })

        // Every file in the download folder is removed while the record stays behind. The next tap
        // must clear the record (row(2) becomes null), and the tap after that must store it again
        // with status 4.
        File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH).listFiles()!!.forEach { it.delete() }
        item(list, 1).performClick()
        assertTrue(MediaHost.idleUntil { row(2) == null })
        item(list, 1).performClick()
        assertTrue(MediaHost.idleUntil { row(2)?.status == 4 })
    }

    @Test
    fun switchingCategoryKeepsEachMixSoundAtItsOwnVolume() {
        val (whiteNoise, list) = whiteNoisePage()
        item(list, 0).performClick()
        assertTrue(MediaHost.idleUntil { whiteNoise.currentPlayAudioVO?.audioId == "1" })
        item(list, 3).performClick()
        // The current audio id becomes "1-4" once the item at position 3 has joined the sound from
        // item 0.
        assertTrue(MediaHost.idleUntil { whiteNoise.currentPlayAudioVO?.audioId == "1-4" })
        assertTrue(MediaHost.idleUntil { item(list, 0).findViewById<View>(R.id.seekBar).visibility == View.VISIBLE })
        val seekBar = item(list, 0).findViewById<SeekBar>(R.id.seekBar)
        seekBar.progress = 30
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        val players = ReflectionHelpers.getField<List<ExoPlayer>>(MediaHost.service.whiteNoiseMediaPlayer, "playerList")
        // Sorting makes the comparisons independent of the order of the player list.
        val volumes = { players.filter { it.playbackState != Player.STATE_IDLE }.map { it.volume }.sorted() }
        // Two players must be sounding, one at the 0.3f that the slider's 30 gives.
        assertTrue(MediaHost.idleUntil { volumes().size == 2 && 0.3f in volumes() })
        val before = volumes()

        // the row that showed 雨声 now shows 咖啡馆, also in the mix; 雨声 keeps its volume
        item(whiteNoise.requireView().findViewById(R.id.recycler_category_view), 1).performClick()
        // This waits for the rebinding that the category tap causes before the volumes are
        // compared.
        assertTrue(MediaHost.idleUntil { item(list, 0).findViewById<TextView>(R.id.tv_title).text.toString() == "咖啡馆" })
        // With a condition of "volumes changed", idleUntil must return false: for a full 1000 the
        // two volumes stay as they were before the category switch.
        assertFalse(MediaHost.idleUntil(1_000) { volumes() != before })
    }

    @Test
    fun theWhiteNoisePageKeepsShowingDownloadsAfterItsViewIsMadeAgain() {
        val (whiteNoise, _) = whiteNoisePage()
        // A detach then attach, each with commitNow, destroys and rebuilds the fragment's view
        // while the fragment instance stays the same.
        tab.childFragmentManager.beginTransaction().detach(whiteNoise).commitNow()
        tab.childFragmentManager.beginTransaction().attach(whiteNoise).commitNow()

        // The list is looked up again because the earlier RecyclerView belonged to the destroyed
        // view.
        val again = whiteNoise.requireView().findViewById<RecyclerView>(R.id.recycler_audio_view)
        assertTrue(MediaHost.idleUntil { again.adapter?.itemCount == 5 })
        item(again, 0).performClick()
        assertTrue(MediaHost.idleUntil { whiteNoise.currentPlayAudioVO?.audioId == "1" })
        assertTrue(MediaHost.idleUntil { item(again, 0).findViewById<View>(R.id.seekBar).visibility == View.VISIBLE })
    }
}
