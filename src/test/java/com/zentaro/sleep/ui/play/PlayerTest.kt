/*
 * Robolectric tests of PlayerActivity and its dialogs, with the session controller, transport
 * controls and session extras replaced by the shadows in Config. Before each test, open starts
 * MediaHost and builds the activity. After each test, release tears the activity down, closes the
 * database, releases the music connection and stops MediaHost. Most tests first get something
 * playing: playLastHistory seeds a history row and presses play, and playRainMix hands a
 * white-noise item to playWhiteNoise. They then drive the UI and poll through MediaHost.idleUntil
 * until the session state, the service's ExoPlayer, the database or the backend catch up.
 */
package com.zentaro.sleep.ui.play

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.sleep.R
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.testing.TestUser
import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog
import com.zentaro.sleep.ui.play.dialog.TimerDialog
import com.zentaro.sleep.ui.play.dialog.VolumeDialog
import com.zentaro.sleep.ui.play.dialog.WhiteNoiseDialog
import com.zentaro.sleep.util.UtilMD5Encryption
import com.zentaro.sleep.view.PlayerCircleView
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

/** The player screen, opened as the play bar opens it (no extras), and its dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class PlayerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database opens lazily on first use; release touches it, so it is also opened then if no
     * test did.
     */
    private val db by lazy { DBModule().provideDb(app) }
    private lateinit var controller: ActivityController<PlayerActivity>
    private lateinit var player: PlayerActivity

    @Before
    fun open() {
        MediaHost.start(app)
        // The activity is built with no intent, as the play bar opens it.
        controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        player = controller.get()
    }

    @After
    fun release() {
        controller.pause().stop().destroy()
        db.close()
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    private fun <T : View> view(id: Int) = player.findViewById<T>(id)

    /**
     * Null until the activity has received a playback state.
     */
    private fun state() = player.lastPlaybackState?.state

    /** The last listened audio, replayed by the play button as the screen does with nothing current. */
    private fun playLastHistory() {
        // The audio row has id 1, and the history row below holds it under the MD5 of the id
        // string "1".
        val audio = DBAudioVO(1, "雨夜钢琴", "", "", 0, 0, 0, null, 2, null, 1, null, "助眠曲")
        runBlocking {
            db.dbPlayHistoryDao().savePlayHistoryVO(
                DBPlayHistoryVO(0, UtilMD5Encryption.getMd5Value("1"), "雨夜钢琴", null, 2, "助眠曲", null, audio, null, 1L)
            )
        }
        view<View>(R.id.iv_play_pause).performClick()
        // Both the playing state and the current audio id must arrive, since the state alone could
        // come before the audio is set.
        assertTrue(MediaHost.idleUntil { state() == STATE_PLAYING && player.currentPlayAudioVO?.audioId == "1" })
    }

    private inline fun <reified T> dialog(tag: String): T {
        // The reified T lets the is check test the real class, so this waits until the fragment
        // with that tag exists and has that type.
        assertTrue(MediaHost.idleUntil { player.supportFragmentManager.findFragmentByTag(tag) is T })
        return player.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun RecyclerView.row(position: Int): View {
        // Rows are laid out asynchronously, so this waits for the holder before returning its
        // view.
        assertTrue(MediaHost.idleUntil { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun playsAndPausesTheCurrentAudio() {
        playLastHistory()
        val playPause = view<ImageView>(R.id.iv_play_pause)
        assertEquals("雨夜钢琴", view<TextView>(R.id.tv_common_audio_title).text)
        // The play/pause icon shows pause while playing; createdFromResId tells which mipmap the
        // drawable came from.
        assertEquals(R.mipmap.player_pause, shadowOf(playPause.drawable).createdFromResId)

        playPause.performClick()
        assertTrue(MediaHost.idleUntil { state() == STATE_PAUSED })
        // The ExoPlayer in the service is paused too, not only the session state.
        assertFalse(MediaHost.service.mExoPlayer.isPlaying)
        assertEquals(R.mipmap.player_play, shadowOf(playPause.drawable).createdFromResId)

        playPause.performClick()
        assertTrue(MediaHost.idleUntil { state() == STATE_PLAYING })
        // The player follows the session asynchronously, so its playing flag is polled.
        assertTrue(MediaHost.idleUntil { MediaHost.service.mExoPlayer.isPlaying })
    }

    @Test
    fun collectingTheCurrentAudioStoresItOnTheBackend() {
        val uid = TestUser.logIn(app)
        playLastHistory()
        val collect = view<ImageView>(R.id.iv_player_collect)
        collect.performClick()

        // The collect button's tag becomes 1 once the collect call has succeeded.
        assertTrue(MediaHost.idleUntil { collect.tag == 1 })
        // The backend's own collect status confirms the call reached it.
        assertTrue(TestUser.call("audioCollectStatus", "uid" to uid, "audioId" to 1, "audioType" to 2).asBoolean)
        assertEquals(R.mipmap.player_audio_collect, shadowOf(collect.drawable).createdFromResId)
    }

    /** Opens the timer dialog and picks the option at [position]. */
    private fun chooseTimer(position: Int) {
        view<View>(R.id.iv_player_timer).performClick()
        dialog<TimerDialog>("TimerDialog").requireView().findViewById<RecyclerView>(R.id.recycler_view).row(position).performClick()
        // The condition never holds, so this only gives the dialog time to close and the choice
        // time to apply.
        MediaHost.idleUntil(300) { false }
    }

    @Test
    fun aChosenTimerPausesPlaybackWhenTheClockPassesIt() {
        playLastHistory()
        chooseTimer(1)
        assertTrue(MediaHost.idleUntil { view<TextView>(R.id.tv_timer).visibility == View.VISIBLE })
        // Option 1 starts the service's countdown at no more than 900; the range allows for ticks
        // that pass before the read.
        assertTrue(MediaHost.service.timer in 890..900)

        // Setting the countdown almost to its end makes it run out during the poll below.
        MediaHost.service.timer = 1
        assertTrue(MediaHost.idleUntil { state() == STATE_PAUSED })
        // Once the timer has run out, the timer label is hidden again.
        assertTrue(MediaHost.idleUntil { view<TextView>(R.id.tv_timer).visibility == View.GONE })
    }

    @Test
    fun cancellingTheTimerKeepsPlaying() {
        playLastHistory()
        chooseTimer(1)
        // A small value means an uncancelled timer would run out during the 3 s watch below.
        MediaHost.service.timer = 2
        chooseTimer(0)

        // idleUntil returning false means the state stayed PLAYING for the whole watch.
        assertFalse(MediaHost.idleUntil(3_000) { state() != STATE_PLAYING })
        assertEquals(View.GONE, view<TextView>(R.id.tv_timer).visibility)
    }

    @Test
    fun aVolumeSetInTheVolumeDialogIsStoredAndApplied() {
        playLastHistory()
        view<View>(R.id.iv_player_volume).performClick()
        val rows = dialog<VolumeDialog>("VolumeDialog").requireView().findViewById<LinearLayout>(R.id.ll_container)
        // Single audio playing means one volume slider.
        assertTrue(MediaHost.idleUntil { rows.childCount == 1 })
        val seekBar = rows.getChildAt(0).findViewById<SeekBar>(R.id.seekBar)
        // The slider starts at 100 while no volume is stored for the audio.
        assertTrue(MediaHost.idleUntil { seekBar.progress == 100 })

        seekBar.progress = 40
        // Setting progress in code does not end a drag, so the listener is called as a finished
        // drag would call it.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        // The volume is stored per audio id, here 40 for audio 1.
        assertTrue(MediaHost.idleUntil { runBlocking { db.dbAudioVolumeDao().getCommonAudioVolumeByAudioId(1) }?.volume == 40 })
        // A progress of 40 out of 100 becomes a player volume of 0.4.
        assertTrue(MediaHost.idleUntil { MediaHost.service.mExoPlayer.volume == 0.4f })

        view<View>(R.id.iv_play_pause).performClick()
        assertTrue(MediaHost.idleUntil { state() == STATE_PAUSED })
        MediaHost.idleUntil(500) { false }
        // Pausing and the state change it brings must not add a second slider.
        assertEquals(1, rows.childCount)
    }

    private fun playRainMix() {
        val url = com.zentaro.backend.BackendServer.baseUrl() + "audio/"
        // The sound is played from the backend's audio path, with id "1".
        player.playWhiteNoise(PlayAudioVO("1", 1, "雨声", "", url + "150.wav", "白噪音"), false)
        assertTrue(MediaHost.idleUntil { player.currentPlayAudioVO?.audioId == "1" && state() == STATE_PLAYING })
    }

    @Test
    fun theVolumeDialogOfAWhiteNoiseMixKeepsOneSliderPerSoundThroughPauseAndPlay() {
        playRainMix()
        view<View>(R.id.iv_player_volume).performClick()
        val rows = dialog<VolumeDialog>("VolumeDialog").requireView().findViewById<LinearLayout>(R.id.ll_container)
        // A mix of one sound shows one slider.
        assertTrue(MediaHost.idleUntil { rows.childCount == 1 })

        view<View>(R.id.iv_play_pause).performClick()
        assertTrue(MediaHost.idleUntil { state() == STATE_PAUSED })
        view<View>(R.id.iv_play_pause).performClick()
        assertTrue(MediaHost.idleUntil { state() == STATE_PLAYING })
        MediaHost.idleUntil(500) { false }
        // A pause and play round trip must not duplicate the slider.
        assertEquals(1, rows.childCount)
    }

    @Test
    fun aSoundAddedInTheWhiteNoiseDialogJoinsTheMix() {
        playRainMix()

        view<View>(R.id.tv_add_white_noise).performClick()
        val pager = dialog<WhiteNoiseDialog>("WhiteNoiseDialog").requireView().findViewById<ViewPager2>(R.id.pager)
        assertTrue(MediaHost.idleUntil { (pager.adapter?.itemCount ?: 0) > 0 })
        // The pager's first page is a RecyclerView whose row 0 holds a nested list of sounds.
        val page = (pager.getChildAt(0) as RecyclerView)
        // Waits for that row to be laid out before reading its nested list.
        page.row(0)
        val list = page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // Row 1 of the nested list is the sound added to the mix.
        list.row(1).performClick()

        // A mix's id joins its sounds' ids with "-", the form recordPlayNum splits, so adding
        // sound 2 to sound 1 gives "1-2".
        assertTrue(MediaHost.idleUntil(20_000) { player.currentPlayAudioVO?.audioId == "1-2" })
        // The mix bar then shows one view per sound.
        assertTrue(MediaHost.idleUntil { view<LinearLayout>(R.id.ll_white_noise_container).childCount == 2 })
    }

    @Test
    fun theHistoryAndThePlayListShowWhatWasPlayed() {
        playLastHistory()
        view<View>(R.id.iv_player_list).performClick()
        val history = dialog<PlayHistoryListDialog>("PlayHistoryListDialog")
        val historyRow = history.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("雨夜钢琴", historyRow.findViewById<TextView>(R.id.tv_title).text)
        // The mark is shown on the row of the audio now playing.
        assertEquals(View.VISIBLE, historyRow.findViewById<View>(R.id.iv_mark).visibility)
        // Dismissed so the same button can open the logged-in dialog below.
        history.dismiss()

        // After login, the same button opens PlayerListDialog instead of the history dialog.
        TestUser.logIn(app)
        view<View>(R.id.iv_player_list).performClick()
        val pager = dialog<PlayerListDialog>("PlayerListDialog").requireView().findViewById<ViewPager2>(R.id.pager)
        val page = pager.getChildAt(0) as RecyclerView
        // Row 0 of the pager's first page holds a nested list, whose first row is the played
        // audio.
        val listRow = page.row(0).findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("雨夜钢琴", listRow.findViewById<TextView>(R.id.tv_title).text)
    }

    /** Destroys and makes again the view of the list dialog's page at [position], as the fragment survives. */
    private fun remadePage(dialog: PlayerListDialog, position: Int, meanwhile: () -> Unit = {}): Fragment {
        // FragmentStateAdapter tags each page "f" plus its item id, which with default ids is its
        // position, so the page is found by that tag.
        dialog.requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(position, false)
        assertTrue(MediaHost.idleUntil { dialog.childFragmentManager.findFragmentByTag("f$position")?.view != null })
        val page = dialog.childFragmentManager.findFragmentByTag("f$position")!!
        // The first row must be loaded before the view is remade, so the page has already shown
        // data once.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(0)
        meanwhile()
        // Detaching and then attaching with commitNow destroys the page's view and makes a new
        // one, while the fragment instance and its fields stay.
        dialog.childFragmentManager.beginTransaction().detach(page).commitNow()
        dialog.childFragmentManager.beginTransaction().attach(page).commitNow()
        return page
    }

    @Test
    fun theHistoryPageFollowsTheHistoryAfterItsViewIsMadeAgain() {
        playLastHistory()
        TestUser.logIn(app)
        view<View>(R.id.iv_player_list).performClick()
        val page = remadePage(dialog("PlayerListDialog"), 0)

        page.requireView().findViewById<View>(R.id.tv_all_delete).performClick()
        // The empty view appears only if the remade view still follows the history data.
        assertTrue(MediaHost.idleUntil { page.requireView().findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE })
    }

    @Test
    fun theCollectionPageShowsEachCollectedAudioOnceAfterItsViewIsMadeAgain() {
        val uid = TestUser.logIn(app)
        // One collect exists before the page first loads.
        TestUser.call("collectAudio", "uid" to uid, "audioId" to 1, "audioType" to 2, "audioTitle" to "雨夜钢琴")
        view<View>(R.id.iv_player_list).performClick()
        val page = remadePage(dialog("PlayerListDialog"), 1) {
            // The second collect is added while the first view is still alive, so only a reload
            // after the remake can show it.
            TestUser.call("collectAudio", "uid" to uid, "audioId" to 2, "audioType" to 2, "audioTitle" to "月光")
        }

        val rows = { (page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseCommonAdapter).count() }
        assertTrue(MediaHost.idleUntil { rows() == 2 })
        // After the wait, the count must still be 2, which shows that no second load appended the
        // same rows again.
        MediaHost.idleUntil(500) { false }
        assertEquals(2, rows())
    }

    @Test
    fun theRingsSpreadOutwardInAViewWiderThanTall() {
        val circle = view<PlayerCircleView>(R.id.player_circle_view)
        // Laid out at 400 by 100, so half the shorter side is 50.
        circle.layout(0, 0, 400, 100)
        val canvas = Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888))
        // Three draws advance the ring animation, and the ring must stay within half the height.
        repeat(3) { circle.draw(canvas) }
        assertTrue(circle.ringRadius <= 50f)
    }
}
