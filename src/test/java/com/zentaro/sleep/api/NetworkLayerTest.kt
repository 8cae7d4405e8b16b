package com.zentaro.sleep.api

import androidx.paging.PagingSource
import com.zentaro.sleep.repository.HomeRepository
import com.zentaro.sleep.repository.MineRepository
import com.zentaro.sleep.repository.SearchRepository
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.testing.TestBackend.await
import com.zentaro.sleep.ui.home.model.HomeViewModel
import com.zentaro.sleep.ui.home.model.SearchViewModel
import com.zentaro.sleep.ui.home.source.RelaxAudioListPagingSource
import com.zentaro.sleep.ui.mine.model.MineViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view models and repositories as the screens call them, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private lateinit var api: ApiService
    private val executors = AppExecutors()
    private val db by lazy { DBModule().provideDb(RuntimeEnvironment.getApplication()) }

    @Before
    fun start() {
        TestBackend.start()
        api = TestBackend.apiService()
    }

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun homeShowsTheCatalogueSections() {
        val model = HomeViewModel(HomeRepository(executors, api))
        model.home()
        val home = await(model.homeResult)
        assertEquals(Status.SUCCESS, home.status)
        assertEquals(listOf(1, 2, 3, 4, 5), home.data!!.homeList.map { it.activityType }.sorted())
    }

    @Test
    fun aPagedListLoadsToItsEnd() = runBlocking {
        val source = RelaxAudioListPagingSource(api)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(10, first.data.size)
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(1, second.data.size)
        assertNull(second.nextKey)
    }

    @Test
    fun searchFindsHostsByPartOfTheirName() {
        val model = SearchViewModel(SearchRepository(executors, api, db.dbSearchHistoryDao()))
        model.requestSearch("luna")
        assertEquals(listOf(1), await(model.searchResult).data!!.map { it.hostId })
    }

    @Test
    fun anUnknownUserFailsWithTheServersMessage() {
        val mine = MineViewModel(MineRepository(executors, api))
        mine.getUserInfo("999")
        val unknown = await(mine.userResult)
        assertEquals(Status.FAIL, unknown.status)
        assertTrue(unknown.message!!.isNotEmpty())
    }

    @Test
    fun aServerThatIsDownGivesError() {
        TestBackend.stop()
        val model = HomeViewModel(HomeRepository(executors, api))
        model.home()
        assertEquals(Status.ERROR, await(model.homeResult).status)
    }
}
