/*
 * Launches MainActivity under Robolectric with MediaHost started for each test; some tests launch
 * it more than once. Every controller is kept in controllers and destroyed in release before the
 * host stops. launch lets about one second pass after setup so start-up work has run before the
 * test reads the screen. The tests cover switching bottom tabs, a play bar filled from a
 * play-history row written before launch, and whether the update dialog opens depending on the
 * installed version code.
 */
package com.zentaro.sleep.ui.main

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yueliang.update.UpdateAppDialog
import com.zentaro.sleep.R
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.ui.category.CategoryFragment
import com.zentaro.sleep.ui.home.HomeFragment
import com.zentaro.sleep.ui.mine.MineFragment
import com.zentaro.sleep.util.UtilMD5Encryption
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A list is used because one test launches the activity twice, and both launches must be
     * destroyed.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun host() {
        MediaHost.start(app)
    }

    @After
    fun release() {
        controllers.forEach { it.pause().stop().destroy() }
        MediaHost.stop()
    }

    private fun launch(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        // The condition never holds, so this only lets 1000 pass for start-up loading.
        MediaHost.idleUntil(1000) { false }
        return controller.get()
    }

    @Test
    fun eachTabShowsItsOwnFragment() {
        val main = launch()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Only fragments that are visible count, so hidden tabs are left out of the list.
        fun shown() = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shown())

        // The loop visits tab 2, then tab 3, then returns to tab 1, checking after each switch
        // that only its fragment is visible.
        for ((item, tab) in listOf(R.id.navigation_item2 to CategoryFragment::class.java,
            R.id.navigation_item3 to MineFragment::class.java, R.id.navigation_item1 to HomeFragment::class.java)) {
            nav.selectedItemId = item
            MediaHost.idleUntil(500) { false }
            assertEquals(listOf(tab), shown())
        }
        // After all three tabs have been shown, each of their fragments still has a view:
        // switching hides earlier tabs rather than destroying them.
        assertEquals(3, main.supportFragmentManager.fragments.count { it.view != null })
    }

    @Test
    fun theLastPlayedAudioShowsInThePlayBarAndPlaysFromIt() {
        val audio = DBAudioVO(1, "雨夜钢琴", "", "", 0, 0, 0, null, 2, null, 0, null, "助眠曲")
        // The history row is written and the database closed before launch, so the activity finds
        // it when it starts.
        val db = DBModule().provideDb(app)
        runBlocking {
            // The row's key is the UtilMD5Encryption value of the audio id "1". It carries the
            // same title and audio as the DBAudioVO above.
            db.dbPlayHistoryDao().savePlayHistoryVO(
                DBPlayHistoryVO(0, UtilMD5Encryption.getMd5Value("1"), "雨夜钢琴", null, 2, "助眠曲", null, audio, null, 1L)
            )
        }
        db.close()
        val main = launch()
        val title = main.findViewById<TextView>(R.id.tv_play_title)
        assertTrue(MediaHost.idleUntil { title.text == "雨夜钢琴" })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rl_play_control_layout).visibility)

        val playPause = main.findViewById<ImageView>(R.id.iv_play_pause)
        playPause.performClick()

        // A tap on play must reach the playing state and swap the button's drawable to the pause
        // resource. The title stays the one from history.
        assertTrue(MediaHost.idleUntil { main.lastPlaybackState?.state == PlaybackStateCompat.STATE_PLAYING })
        assertTrue(MediaHost.idleUntil { shadowOf(playPause.drawable).createdFromResId == R.mipmap.play_control_pause })
        assertEquals("雨夜钢琴", title.text)
    }

    @Test
    fun onlyAnUpdateNewerThanTheInstalledAppOpensTheUpdateDialog() {
        // the backend offers version code 2149, the manifest's
        val current = launch()
        // The longer 2000 wait gives a dialog time to appear before its absence is asserted.
        MediaHost.idleUntil(2000) { false }
        assertNull(current.supportFragmentManager.findFragmentByTag("UpdateAppDialog"))

        // Lowering the installed longVersionCode to 2148 puts the offered 2149 above it, so the
        // next launch must show the dialog.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2148
        val older = launch()
        assertTrue(MediaHost.idleUntil { older.supportFragmentManager.findFragmentByTag("UpdateAppDialog") != null })
        val dialog = older.supportFragmentManager.findFragmentByTag("UpdateAppDialog") as UpdateAppDialog
        assertEquals("发现新版本", dialog.requireView().findViewById<TextView>(R.id.tv_update_title).text)
    }
}
