/*
 * Checks that failures surface through the view models: an application-level rejection as FAIL
 * with the server's message, and an unreachable server as ERROR. Each test starts the test backend
 * and builds its view model over an ApiService pointed at it.
 */
package com.zentaro.sleep.api

import com.zentaro.sleep.repository.HomeRepository
import com.zentaro.sleep.repository.MineRepository
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.testing.TestBackend.await
import com.zentaro.sleep.ui.home.model.HomeViewModel
import com.zentaro.sleep.ui.mine.model.MineViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FAIL and ERROR paths of the network layer, through the view models as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private lateinit var api: ApiService
    /**
     * Shared by the repositories each test builds.
     */
    private val executors = AppExecutors()

    @Before
    fun start() {
        // The backend must run before apiService is requested.
        TestBackend.start()
        api = TestBackend.apiService()
    }

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun anUnknownUserFailsWithTheServersMessage() {
        val mine = MineViewModel(MineRepository(executors, api))
        // "999" is an id the test backend does not know.
        mine.requestUserInfo("999")
        val unknown = await(mine.userResult)
        assertEquals(Status.FAIL, unknown.status)
        // FAIL keeps the server's message, which must not be empty.
        assertTrue(unknown.message!!.isNotEmpty())
    }

    @Test
    fun aServerThatIsDownGivesError() {
        // Stopped before the request, so the call cannot reach a server; the After method then
        // stops it a second time.
        TestBackend.stop()
        val model = HomeViewModel(HomeRepository(executors, api))
        model.home()
        assertEquals(Status.ERROR, await(model.homeResult).status)
    }
}
