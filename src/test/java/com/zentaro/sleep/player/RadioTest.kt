/*
 * Plays night radio (type 3) and a sleep guide (type 5) through RecordingDialog against
 * MediaHost's backend. It checks that issue 12 moves on to issue 13, that the VIP-only issue after
 * 13 empties the player while the dialog still shows 13, and that a sleep guide's end audio is
 * stored, downloaded and then played from its local file. The database opened here is closed after
 * each test.
 */
package com.zentaro.sleep.player

import androidx.fragment.app.FragmentActivity
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.util.UtilMD5Encryption
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Night radio (type 3) goes on to the host's next issue; a sleep guide (type 5) ends with its end audio. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class RadioTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DBModule().provideDb(app)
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
        db.close()
    }

    @Test
    fun aNightRadioThatEndsPlaysTheNextIssue() {
        dialog.playCommonAudio(PlayAudioVO("12", 3, "晚安电台 第1期", null, null, "电台"))

        // Nothing is sent after the first play; reaching 13 shows the service went on to the next
        // issue after 12 ended.
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "13" })
        assertEquals("晚安电台 第2期", dialog.playing!!.audioTitle)
    }

    @Test
    fun aNextIssueForVipsOnlyStopsTheRadio() {
        dialog.playCommonAudio(PlayAudioVO("13", 3, "晚安电台 第2期", null, null, "电台"))
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "13" })

        // The player is emptied instead of moving on, and no new notifyPlay replaces issue 13.
        assertTrue(MediaHost.idleUntil { service.mExoPlayer.mediaItemCount == 0 })
        assertEquals("13", dialog.playing!!.audioId)
    }

    @Test
    fun theEndAudioPlaysAfterASleepGuideEnds() {
        dialog.playCommonAudio(PlayAudioVO("16", 5, "睡前引导", null, null, "引导"))

        // Without the clock moving the guide stays loading while its end audio is fetched and stored
        TestBackend.idleUntil { service.currentPlayVO?.endAudioVO != null }
        // The guide's end audio is stored in its table under id 1.
        assertNotNull(runBlocking { db.dbEndAudioDao().getDBEndAudioById(1, 1700000000) })
        // End audio is saved as the MD5 of its id plus ".noise" under END_AUDIO_DOWNLOAD_PATH.
        val endFile = AppSetting.END_AUDIO_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value("1") + ".noise"
        // The player must be playing that local file, not a backend URL.
        assertTrue(MediaHost.idleUntil {
            service.mExoPlayer.isPlaying && service.mExoPlayer.currentMediaItem?.localConfiguration?.uri.toString() == endFile
        })
    }
}
