/*
 * Drives DownloadWhiteNoiseService, WhiteNoiseDownloadManager and MainActivity against the
 * in-process backend that MediaHost starts. It checks that a download is stored encrypted, marked
 * complete and playable in MusicService's mix, that failures leave rows and files as they were
 * while the queue goes on, and that MainActivity starts one download per updated row. It also
 * checks that an HTTP error fails both the queue and the end-audio download. Each test begins with
 * MediaHost.start (backend, bound MusicService, temporary download folder). Teardown releases the
 * connect helper, stops MediaHost and closes the database.
 */
package com.zentaro.sleep.download

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.zentaro.backend.BackendServer
import com.zentaro.base.util.UtilAES
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.db.vo.DBEndAudio
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.RecordingDialog
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.main.MainActivity
import com.zentaro.sleep.util.UtilMD5Encryption
import java.io.File
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class DownloadWhiteNoiseServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DBModule().provideDb(app)
    private val dao by lazy { db.dbWhiteNoiseAudioDao() }

    @Before
    fun start() {
        MediaHost.start(app)
    }

    @After
    fun stop() {
        MusicServiceConnectHelper.release()
        MediaHost.stop()
        db.close()
    }

    /**
     * Rows start at status 4 with the tenth argument 0, which is why download() waits on
     * completeSize too, and failed rows still read 0 there.
     */
    private fun row(id: Int, url: String) = DBWhiteNoiseAudioVO(id, "", "", 0, 0, "白噪音$id", url, 1, 4, 0, 0L, 100)

    /**
     * The downloaded file is named by the MD5 of the id plus ".zm", in the folder MediaHost set.
     */
    private fun file(id: Int) = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH, UtilMD5Encryption.getMd5Value("$id") + ".zm")

    /** Starts the service as MainActivity does for updated white noises, and waits until [id] is stored. */
    private fun download(ids: ArrayList<String>, id: Int): DBWhiteNoiseAudioVO =
        download(Intent(app, DownloadWhiteNoiseService::class.java).putStringArrayListExtra("audioIds", ids).putExtra("action", 1), id)

    private fun download(intent: Intent, id: Int): DBWhiteNoiseAudioVO {
        // startCommand with flags 0 and start id 1 hands the intent to onStartCommand as the
        // system would.
        Robolectric.buildService(DownloadWhiteNoiseService::class.java, intent).create().startCommand(0, 1)
        // Re-reads the row on each call; the !! fails the test if the row is gone.
        val stored = { runBlocking { dao.getWhiteNoiseAudioVOByAudioId(id) }!! }
        // Status 4 already holds for the inserted row, so a completeSize above zero is what marks
        // a finished download.
        assertTrue(MediaHost.idleUntil { stored().status == 4 && stored().completeSize > 0 })
        return stored()
    }

    @Test
    fun anUpdatedWhiteNoiseIsDownloadedEncryptedAndThenPlaysInTheMix() {
        val url = BackendServer.baseUrl() + "audio/150.wav"
        runBlocking { dao.insert(row(1, url)) }

        download(arrayListOf("1"), 1)

        val wav = URL(url).readBytes()
        // The stored bytes must differ from the served WAV yet decrypt back to it exactly.
        assertFalse(file(1).readBytes().contentEquals(wav))
        assertArrayEquals(wav, UtilAES.decryptFile(file(1).path).readBytes())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RecordingDialog()
        dialog.show(activity.supportFragmentManager, "player")
        // The dialog reaches MusicService through the binder MediaHost registered, so connection
        // is polled.
        assertTrue(MediaHost.idleUntil { dialog.connected })
        dialog.playWhiteNoise(PlayAudioVO("1", 1, "白噪音1", "", url, "白噪音"), false)
        assertTrue(MediaHost.idleUntil { dialog.playing?.audioId == "1" })
        // The white-noise player keeps its ExoPlayers in a private list, read by reflection.
        val players = ReflectionHelpers.getField<List<ExoPlayer>>(MediaHost.service.whiteNoiseMediaPlayer, "playerList")
        assertTrue(MediaHost.idleUntil { players.any { it.isPlaying && it.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO) } })
    }

    @Test
    fun aFailedDownloadKeepsItsRowAndFileAndTheQueueGoesOn() {
        // Binding port 0 picks a free port, and closing it leaves nothing listening, so the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        runBlocking {
            // 1 is answered 404 by the server, 2 finds no server
            dao.insert(row(1, BackendServer.baseUrl() + "audio/missing.wav"))
            dao.insert(row(2, "http://localhost:$closedPort/audio/110.wav"))
            dao.insert(row(3, BackendServer.baseUrl() + "audio/880.wav"))
        }
        file(2).parentFile!!.mkdirs()
        // Three known bytes show afterwards that a failed download neither deletes nor overwrites
        // the file.
        for (id in 1..2) file(id).writeBytes(byteArrayOf(1, 2, 3))

        // Waiting on 3 alone shows the queue moved past both failures.
        download(arrayListOf("1", "2", "3"), 3)

        for (id in 1..2) {
            val failed = runBlocking { dao.getWhiteNoiseAudioVOByAudioId(id) }!!
            assertEquals(4, failed.status)
            assertEquals(0, failed.completeSize)
            assertArrayEquals(byteArrayOf(1, 2, 3), file(id).readBytes())
        }
    }

    @Test
    fun theMainScreenDownloadsAnUpdatedWhiteNoiseOnceAndNotAgainAtTheNextStart() {
        runBlocking { dao.insert(row(1, "http://localhost/old.wav")) }

        // nextStartedService removes each intent it returns and gives null when none are left, so
        // every call drains the queue and keeps only this service's starts.
        fun downloadsStarted() = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component!!.className == DownloadWhiteNoiseService::class.java.name }.toList()

        val started = mutableListOf<Intent>()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each poll drains what it sees, so starts are gathered across polls.
        assertTrue(MediaHost.idleUntil { started.addAll(downloadsStarted()); started.isNotEmpty() })
        val intent = started.single()
        assertEquals(arrayListOf("1"), intent.getStringArrayListExtra("audioIds"))
        first.pause().stop().destroy()
        // The service replaces the row's old URL with the backend's audio/150.wav.
        assertEquals(BackendServer.baseUrl() + "audio/150.wav", download(intent, 1).audioUrl)

        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With done always false this runs the looper for the full three seconds.
        MediaHost.idleUntil(3_000) { false }
        // Once the stored row is current, the second start launches no download.
        assertEquals(emptyList<Intent>(), downloadsStarted())
        second.pause().stop().destroy()
    }

    @Test
    fun anHttpErrorFailsTheScreensDownloadAndTheEndAudio() {
        val missing = BackendServer.baseUrl() + "audio/missing.wav"
        val queue = WhiteNoiseDownloadManager.getInstance()
        val ended = mutableListOf<String>()
        val listener = object : WhiteNoiseDownLoadListener {
            override fun onStart(result: DBWhiteNoiseAudioVO) {}
            override fun onProgress(result: DBWhiteNoiseAudioVO) {}
            // The listener hands results back to the queue, as the screens do.
            override fun onComplete(result: DBWhiteNoiseAudioVO) { ended.add("complete"); queue.completeDownload(result) }
            override fun onError(result: DBWhiteNoiseAudioVO) { ended.add("error"); queue.errorDownload(result) }
        }
        queue.addDownloadCallBackListener(listener)
        queue.download(row(5, missing))
        var endAudio: Boolean? = null
        // Unconfined runs downloadEndAudio on this thread until its first suspension; endAudio
        // stays null until it returns.
        CoroutineScope(Dispatchers.Unconfined).launch { endAudio = downloadEndAudio(DBEndAudio("5", 5, "尾音", missing, 1, 0, 0, 0, 0, 0L)) }
        assertTrue(MediaHost.idleUntil { ended.isNotEmpty() && endAudio != null })
        queue.removeDownloadCallBackListener(listener)

        assertEquals(listOf("error"), ended)
        // After an HTTP error no file is left behind for id 5.
        assertFalse(file(5).exists())
        assertEquals(false, endAudio)
    }
}
