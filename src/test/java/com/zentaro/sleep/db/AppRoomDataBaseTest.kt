/*
 * Exercises the Room database that DBModule builds on the Robolectric application, through the
 * play-history, white-noise, volume and search-history DAOs that DBModule provides. Each test
 * writes rows, then checks what the queries return, filter, order or delete. The database is
 * closed after every test.
 */
package com.zentaro.sleep.db

import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRoomDataBaseTest {
    private val module = DBModule()
    private val db = module.provideDb(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Only audioId and status vary, and the other derived fields follow audioId, so rebuilding
     * with the same arguments gives a row equal to the stored one; the assertions rely on that.
     */
    private fun whiteNoise(audioId: Int, status: Int) = DBWhiteNoiseAudioVO(
        audioId, "n.png", "s.png", 1000, 60, "Rain $audioId", "audio/$audioId.wav", 1, status, 0, audioId.toLong(), 80
    )

    @Test
    fun playHistoryKeepsTheCommonAudioAndWhiteNoiseMix() = runBlocking {
        val dao = module.provideDBPlayHistoryDao(db)
        val audio = DBAudioVO(7, "Night", "i.png", "a.wav", 3, 60, 1000, null, 2, "2024-01-01", 1, "#123456", "Sleep")
        dao.savePlayHistoryVO(DBPlayHistoryVO(0, "key7", "Night", "i.png", 2, "Sleep", null, audio, null, 1L))
        // The last argument is 2L here against 1L for the row above; the list at the next
        // assertion comes back newest first.
        dao.savePlayHistoryVO(DBPlayHistoryVO(0, "mix", "Rain", null, 1, null, null, null, mutableListOf(whiteNoise(1, 4)), 2L))

        // The mix comes first because it was saved with the larger last value (2L over 1L).
        assertEquals(listOf("mix", "key7"), dao.getPlayHistoryList().map { it.audioKey })
        assertEquals(audio, dao.getCommonAudioPlayHistoryVO("key7")!!.commonAudio)
        // The white-noise list survives the round trip whole, with each sound's status kept.
        assertEquals(listOf(whiteNoise(1, 4)), dao.getWhiteNoisePlayHistoryVO("mix")!!.whiteNoiseAudioList)
        assertEquals("mix", dao.getLastPlayHistoryVO()!!.audioKey)
    }

    @Test
    fun onlyCompletedWhiteNoiseDownloadsCount() = runBlocking {
        val dao = module.provideDBWhiteNoiseAudioDao(db)
        // Rows 1 and 3 have status 4 and row 2 has status 2, so only 1 and 3 count as complete.
        dao.batchInsert(listOf(whiteNoise(1, 4), whiteNoise(2, 2)))
        dao.insert(whiteNoise(3, 4))

        assertEquals(listOf(1, 3), dao.getDownloadCompleteWhiteNoiseAudio().map { it.audioId })
        // Row 2 is asked for but dropped because its status is not complete.
        assertEquals(listOf(3), dao.getDownloadCompleteWhiteNoiseAudioByAudioIds(listOf(2, 3)).map { it.audioId })
        dao.deleteNotDownloadComplete()
        assertNull(dao.getWhiteNoiseAudioVOByAudioId(2))
        // This query takes the ids as strings, unlike the Int lookups beside it.
        dao.deleteDownloadWhiteNoiseByAudioIds(listOf("1"))
        assertEquals(listOf(3), dao.getWhiteNoiseAudioVOByAudioIds(listOf(1, 2, 3)).map { it.audioId })
    }

    @Test
    fun volumesAreReadBackByAudioAndType() = runBlocking {
        val dao = module.provideDBAudioVolumeDao(db)
        // The same audio 5 is stored twice, type 1 with volume 30 and type 2 with volume 70.
        dao.insert(DBAudioVolumeVO(0, 5, 1, 30))
        dao.insert(DBAudioVolumeVO(0, 5, 2, 70))

        assertEquals(30, dao.getAudioVolumeVO("5", 1).volume)
        // The common-audio lookup picks the type 2 row (70) and the white-noise list the type 1
        // row (30).
        assertEquals(70, dao.getCommonAudioVolumeByAudioId(5).volume)
        assertEquals(listOf(30), dao.getWhiteNoiseVolumeListByAudioIds(listOf(5)).map { it.volume })
        var whiteNoise: List<DBAudioVolumeVO>? = null
        dao.getWhiteNoiseVolumeListLiveData().observeForever { whiteNoise = it }
        // The LiveData delivers on the main looper after a background query, so the looper is run
        // until the observer fires.
        TestBackend.idleUntil { whiteNoise != null }
        assertEquals(listOf(30), whiteNoise!!.map { it.volume })
    }

    @Test
    fun searchingAKeyAgainUpdatesItsRow() = runBlocking {
        val dao = module.provideDBSearchHistoryDao(db)
        dao.insert(DBSearchHistoryVO(0, "luna", 1L))
        dao.insert(DBSearchHistoryVO(0, "moon", 2L))
        // "luna" is saved again with 3L; the list shows one "luna" row carrying 3L, not two rows.
        dao.insert(DBSearchHistoryVO(0, "luna", 3L))

        assertEquals(listOf("luna" to 3L, "moon" to 2L), dao.getSearchHistoryList().map { it.searchKey to it.insertDate })
        dao.allSearchHistoryDelete()
        assertEquals(emptyList<DBSearchHistoryVO>(), dao.getSearchHistoryList())
    }
}
