/*
 * Plays audio through MusicService from RecordingDialog, a PlayerDialogFragment that records which
 * hooks fire. The tests cover catalogue audio and play history, pause and resume, white-noise
 * mixing, the sleep timer, trial audio, saving a volume during playback, and destroying the
 * service. Before each test MediaHost starts the backend and MusicService, whose shadows carry
 * custom actions to the session and extras back to controllers. The dialog is then shown in a bare
 * FragmentActivity and the test waits for notifyServiceConnected. Actions go through
 * dialog.sendCustomAction; results are read from the recorded hooks and the service's player
 * fields. Teardown releases the connect helper before stopping MediaHost.
 */
package com.zentaro.sleep.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.base.PlayerDialogFragment
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.util.UtilMD5Encryption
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A player dialog as the screens subclass it, recording what its hooks hear. */
class RecordingDialog : PlayerDialogFragment() {
    var connected = false
    var playing: PlayAudioVO? = null
    var paused: PlayAudioVO? = null

    /**
     * A plain View is enough; only the dialog's service hooks matter here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View(requireContext())

    override fun notifyServiceConnected() {
        connected = true
    }

    override fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        playing = vo
    }

    override fun notifyPause(vo: PlayAudioVO, duration: Long) {
        paused = vo
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class MusicServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is opened only by tests that read it.
     */
    private val db by lazy { DBModule().provideDb(app) }
    private lateinit var service: MusicService
    private lateinit var dialog: RecordingDialog

    @Before
    fun connect() {
        service = MediaHost.start(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog = RecordingDialog()
        dialog.show(activity.supportFragmentManager, "player")
        assertTrue(MediaHost.idleUntil { dialog.connected })
    }

    @After
    fun release() {
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    private fun playCatalogueAudio() {
        // No URL is given; the service resolves it, and the play history later shows
        // audio/262.wav.
        dialog.playCommonAudio(PlayAudioVO("1", 2, "雨夜钢琴", null, null, "助眠曲"))
        // Both the hook and the player must agree, since notifyPlay can arrive before ExoPlayer
        // starts.
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "1" && service.mExoPlayer.isPlaying })
    }

    @Test
    fun aCatalogueAudioPlaysAndLandsInThePlayHistory() {
        playCatalogueAudio()

        assertTrue(service.mExoPlayer.isPlaying)
        assertTrue(service.mExoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO))
        // Play-history rows are keyed by the MD5 of the audio id.
        val key = UtilMD5Encryption.getMd5Value("1")
        // The history is written asynchronously, so it is polled before being read.
        assertTrue(MediaHost.idleUntil { runBlocking { db.dbPlayHistoryDao().getCommonAudioPlayHistoryVO(key) } != null })
        val history = runBlocking { db.dbPlayHistoryDao().getCommonAudioPlayHistoryVO(key) }!!
        assertEquals("雨夜钢琴", history.audioTitle)
        assertEquals(BackendServer.baseUrl() + "audio/262.wav", history.commonAudio!!.audioUrl)
    }

    @Test
    fun pauseAndResume() {
        playCatalogueAudio()

        dialog.sendCustomAction(MusicService.MUSIC_AUDIO_PAUSE, null)
        assertTrue(MediaHost.idleUntil { dialog.paused?.audioId == "1" })
        assertFalse(service.mExoPlayer.isPlaying)

        // Cleared so that only a notifyPlay sent by the resume can satisfy the next wait.
        dialog.playing = null
        dialog.sendCustomAction(MusicService.MUSIC_AUDIO_PLAY, null)
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "1" })
        assertTrue(MediaHost.idleUntil { service.mExoPlayer.isPlaying })
    }

    @Test
    fun twoWhiteNoiseSoundsPlayAsOneMix() {
        val url = BackendServer.baseUrl() + "audio/"
        dialog.playWhiteNoise(PlayAudioVO("1", 1, "雨声", "", url + "150.wav", "白噪音"), false)
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "1" })
        dialog.playWhiteNoise(PlayAudioVO("2", 1, "雷声", "", url + "110.wav", "白噪音"), false)
        // Adding a second sound turns the playing item into the mix "1-2", with the titles joined
        // by "|".
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "1-2" })

        assertEquals("雨声|雷声", dialog.playing!!.audioTitle)
        val players = ReflectionHelpers.getField<List<ExoPlayer>>(service.whiteNoiseMediaPlayer, "playerList")
        // Each sound has its own ExoPlayer in the mix, so two must be playing.
        assertTrue(MediaHost.idleUntil { players.count { it.isPlaying } == 2 })
        assertTrue(players.filter { it.isPlaying }.all { it.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO) })
    }

    @Test
    fun aTimerPausesPlaybackWhenItEnds() {
        playCatalogueAudio()

        // A timer value of 1 runs out within the wait below.
        dialog.sendCustomAction(MusicService.MUSIC_TIMER_START, Bundle().apply { putInt("timer", 1) })
        assertTrue(MediaHost.idleUntil { dialog.paused != null })
        assertFalse(service.mExoPlayer.isPlaying)
        val extras = MusicServiceConnectHelper.getInstance(app).extrasChanged
        // When the timer ends, the service publishes MUSIC_TIMER_STOP as "model" in its session
        // extras, which reach the helper through ShadowSessionExtras.
        assertTrue(MediaHost.idleUntil { extras.value?.getString("model") == MusicService.MUSIC_TIMER_STOP })
    }

    @Test
    fun aCancelledTimerKeepsPlaying() {
        playCatalogueAudio()

        dialog.sendCustomAction(MusicService.MUSIC_TIMER_START, Bundle().apply { putInt("timer", 1) })
        dialog.sendCustomAction(MusicService.MUSIC_TIMER_STOP, null)
        // No pause may arrive in 2.5 seconds, longer than the wait that sees the uncancelled timer
        // fire.
        assertFalse(MediaHost.idleUntil(2_500) { dialog.paused != null })
        assertTrue(service.mExoPlayer.isPlaying)
    }

    @Test
    fun aTrialAudioResumesAfterAPause() {
        // Type 1003 is given its URL directly instead of having the service resolve it.
        dialog.playCommonAudio(PlayAudioVO("1", 1003, "试听", null, BackendServer.baseUrl() + "audio/262.wav", null))
        assertTrue(MediaHost.idleUntil { service.mExoPlayer.isPlaying })

        dialog.sendCustomAction(MusicService.MUSIC_AUDIO_PAUSE, null)
        assertTrue(MediaHost.idleUntil { !service.mExoPlayer.isPlaying })
        dialog.sendCustomAction(MusicService.MUSIC_AUDIO_PLAY, null)
        assertTrue(MediaHost.idleUntil { service.mExoPlayer.isPlaying })
    }

    @Test
    fun aWhiteNoiseVolumeSavedDuringACatalogueAudioIsStoredAndItPlaysOn() {
        playCatalogueAudio()
        // What a device does with an uncaught exception: it ends the process.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        // Captures any exception thrown on the main thread while the volume is saved, instead of
        // letting it end the run.
        main.setUncaughtExceptionHandler { _, e -> crash = e }

        // A white-noise volume (audioType 1) for audio 3 is sent while a catalogue audio plays.
        dialog.sendCustomAction(MusicService.MUSIC_VOLUME_INIT, Bundle().apply { putInt("volume", 40); putInt("audioId", 3); putInt("audioType", 1) })
        assertTrue(MediaHost.idleUntil { runBlocking { service.musicRepository.getWhiteNoiseAudioVolumeByAudioId(3) }?.volume == 40 })
        // Gives any crash a second to surface; the result is not asserted.
        MediaHost.idleUntil(1_000) { crash != null }
        // Restored before asserting, so a failed assertion does not leave the capturing handler in
        // place.
        main.uncaughtExceptionHandler = handler
        assertEquals(null, crash)
        assertTrue(service.mExoPlayer.isPlaying)
    }

    @Test
    fun destroyingTheServiceEndsTheSleepTimerAndTheWhiteNoise() {
        dialog.playWhiteNoise(PlayAudioVO("1", 1, "雨声", "", BackendServer.baseUrl() + "audio/150.wav", "白噪音"), false)
        val players = ReflectionHelpers.getField<List<ExoPlayer>>(service.whiteNoiseMediaPlayer, "playerList")
        assertTrue(MediaHost.idleUntil { players.any { it.isPlaying } })
        dialog.sendCustomAction(MusicService.MUSIC_TIMER_START, Bundle().apply { putInt("timer", 60) })
        // The countdown has started once timer drops below its starting 60.
        assertTrue(MediaHost.idleUntil { service.timer < 60 })

        service.onDestroy()
        // Lets any tick already under way finish before the timer is sampled.
        Thread.sleep(100)
        val left = service.timer
        Thread.sleep(1_500)
        // An unchanged timer over 1.5 seconds shows onDestroy stopped the countdown.
        assertEquals(left, service.timer)
        assertTrue(players.none { it.isPlaying })
    }
}
