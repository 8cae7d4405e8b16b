package com.zentaro.sleep.api

import androidx.paging.PagingSource
import com.zentaro.sleep.repository.CollectListRepository
import com.zentaro.sleep.repository.FeedbackRepository
import com.zentaro.sleep.repository.FocusHostListRepository
import com.zentaro.sleep.repository.HomeRepository
import com.zentaro.sleep.repository.HostDetailsRepository
import com.zentaro.sleep.repository.HostDetailsVipListRepository
import com.zentaro.sleep.repository.HostVipListRepository
import com.zentaro.sleep.repository.LoginRepository
import com.zentaro.sleep.repository.MineRepository
import com.zentaro.sleep.repository.PlayerRepository
import com.zentaro.sleep.repository.SearchRepository
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.testing.TestBackend.await
import com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel
import com.zentaro.sleep.ui.home.model.HomeViewModel
import com.zentaro.sleep.ui.home.model.HostDetailsViewModel
import com.zentaro.sleep.ui.home.model.SearchViewModel
import com.zentaro.sleep.ui.home.source.RelaxAudioListPagingSource
import com.zentaro.sleep.ui.mine.model.CollectListViewModel
import com.zentaro.sleep.ui.mine.model.FeedbackViewModel
import com.zentaro.sleep.ui.mine.model.FocusHostListViewModel
import com.zentaro.sleep.ui.mine.model.HostVipListViewModel
import com.zentaro.sleep.ui.mine.model.LoginViewModel
import com.zentaro.sleep.ui.mine.model.MineViewModel
import com.zentaro.sleep.ui.play.model.PlayerViewModel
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

    private fun login(uid: String): String {
        val model = LoginViewModel(LoginRepository(executors, api))
        model.requestLogin(1, uid, "open-$uid", "Sleeper", null, "男")
        return await(model.loginResult).data!!.uid
    }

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
    fun loginThenUserInfoAndAnUnknownUserFails() {
        val uid = login("wx-1")
        assertEquals(uid, login("wx-1"))
        val mine = MineViewModel(MineRepository(executors, api))
        mine.getUserInfo(uid)
        assertEquals("Sleeper", await(mine.userResult).data!!.username)

        mine.getUserInfo("999")
        val unknown = await(mine.userResult)
        assertEquals(Status.FAIL, unknown.status)
        assertTrue(unknown.message!!.isNotEmpty())
    }

    @Test
    fun collectShowsInTheCollectListAndUnCollectRemovesIt() {
        val uid = login("wx-2")
        val player = PlayerViewModel(PlayerRepository(db.dbWhiteNoiseAudioDao(), executors, api, db.dbPlayHistoryDao()))
        player.requestCollectAudio(uid, "3", "2", "Night", "Sleep", null, null)
        assertEquals(Status.SUCCESS, await(player.collectAudioResult).status)
        player.requestAudioCollectStatus(uid, "3", "2")
        assertEquals(true, await(player.audioCollectStatus).data)

        val list = CollectListViewModel(CollectListRepository(executors, api))
        list.requestCollectList(uid, 1)
        assertEquals(listOf("3"), await(list.collectListResult).data!!.list!!.map { it.audioId })
        list.requestUnCollect(uid, "3", "2")
        assertEquals(Status.SUCCESS, await(list.unCollectResult).status)
        list.requestCollectList(uid, 1)
        assertEquals(0, await(list.collectListResult).data!!.total)
    }

    @Test
    fun followShowsInTheFollowListAndUnFollowRemovesIt() {
        val uid = login("wx-3")
        val details = HostDetailsViewModel(HostDetailsRepository(executors, api))
        details.requestFocusHost(2, uid)
        assertEquals(Status.SUCCESS, await(details.focusHostResult).status)

        val list = FocusHostListViewModel(FocusHostListRepository(executors, api))
        list.requestFocusHostList(uid, 1)
        assertEquals(listOf(2), await(list.focusHostListResult).data!!.list!!.map { it.hostId })
        list.requestCancelFocus(2, uid)
        assertEquals(Status.SUCCESS, await(list.cancelFocusResult).status)
        list.requestFocusHostList(uid, 1)
        assertEquals(0, await(list.focusHostListResult).data!!.total)
    }

    @Test
    fun feedbackIsAccepted() {
        val model = FeedbackViewModel(FeedbackRepository(executors, api))
        model.requestFeedback("too loud", "me@example.org")
        assertEquals(Status.SUCCESS, await(model.feedbackResult).status)
    }

    @Test
    fun aBoughtPlanShowsInTheVipList() {
        val uid = login("wx-4")
        val buy = BuyHostVIpViewModel(HostDetailsVipListRepository(executors, api))
        buy.hostDetailsVipList(1)
        val plan = await(buy.vipListResult).data!!.first()
        buy.buyHostVip(plan.vipId.toString(), "1", uid)
        assertEquals(Status.SUCCESS, await(buy.buyHostVipResult).status)

        val vip = HostVipListViewModel(HostVipListRepository(executors, api))
        vip.requestHostVipList(uid, 1)
        assertEquals(listOf(1), await(vip.hostVipListResult).data!!.list!!.map { it.hostId })
    }

    @Test
    fun aServerThatIsDownGivesError() {
        TestBackend.stop()
        val model = HomeViewModel(HomeRepository(executors, api))
        model.home()
        assertEquals(Status.ERROR, await(model.homeResult).status)
    }
}
