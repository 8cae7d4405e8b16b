/*
 * Robolectric tests that drive the main activity's Flutter plugins by sending method calls on
 * their channels, then check what the app answers and what it calls back. Each test starts
 * MediaHost and waits until the activity's view model reports that the media service is connected.
 * After the test it tears down the activity, the service connection and MediaHost, in that order.
 * Asynchronous effects are polled with MediaHost.idleUntil rather than asserted at once.
 */
package com.zentaro.sleep

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.bean.LoginParam
import com.zentaro.sleep.db.DBModule
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.repository.LoginRepository
import com.zentaro.sleep.testing.TestBackend
import com.zentaro.sleep.testing.TestUser
import com.zentaro.sleep.testing.WeChatApp
import com.zentaro.sleep.ui.mine.model.LoginViewModel
import com.zentaro.sleep.util.UtilGson
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Flutter-hosting screen: each plugin's call, as the Dart side would send it over the stand-in channel. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class FlutterHostTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The Flutter engine's messenger; sending on it imitates Dart, and its record of invoked calls
     * shows what the app sent back.
     */
    private lateinit var messenger: BinaryMessenger

    @Before
    fun launch() {
        // MediaHost must be running before the activity is set up, so that the connection wait
        // below can succeed.
        MediaHost.start(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        messenger = controller.get().flutterEngine.dartExecutor.binaryMessenger
        // Plugins that play audio need the media connection, so no test starts until isConnect is
        // true.
        assertTrue(MediaHost.idleUntil { controller.get().viewModel.isConnect().value == true })
    }

    @After
    fun release() {
        // Destroy the activity first, then release the service connection, then stop the host.
        controller.pause().stop().destroy()
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    /**
     * Calls the app made on the given channel, in order; an empty list if there were none.
     */
    private fun invoked(channel: String) = messenger.invoked[channel].orEmpty()

    /** What the Dart side hears back from the calls it awaits. */
    private val answers = ArrayList<String>()
    /**
     * Records one word per outcome, so a test can check both the kind and the order of answers.
     */
    private val reply = object : MethodChannel.Result {
        override fun success(result: Any?) { answers.add("success") }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add("error") }
        override fun notImplemented() { answers.add("notImplemented") }
    }

    @Test
    fun playPlaysACatalogueAudioAndTheStateComesBack() {
        val audio = DBAudioVO(1, "雨夜钢琴", "", "", 0, 0, 0, null, 2, null, 0, null, "助眠曲")
        val vo = DBPlayHistoryVO(0, "", "雨夜钢琴", null, 2, "助眠曲", null, audio, null, 0)
        // userId -1 is sent along with the serialized history entry; the empty lambda ignores the
        // reply.
        messenger.send("qiu.pa.lei", MethodCall("play", mapOf("data" to UtilGson.toJson(vo), "userId" to -1))) {}

        // Playback is confirmed by the app calling notifyPlay back on the same channel.
        assertTrue(MediaHost.idleUntil { invoked("qiu.pa.lei").any { it.method == "notifyPlay" } })
        val data = invoked("qiu.pa.lei").first { it.method == "notifyPlay" }.argument<String>("data")
        val playing = UtilGson.jsonToObject(data, DBPlayHistoryVO::class.java) as DBPlayHistoryVO
        // The entry sent had no audio address; the one played back carries a full address on the
        // test backend.
        assertEquals(BackendServer.baseUrl() + "audio/262.wav", playing.commonAudio!!.audioUrl)
        assertTrue(MediaHost.idleUntil { MediaHost.service.mExoPlayer.isPlaying })
    }

    @Test
    fun saveWhiteNoiseAudioToDBStoresTheRow() {
        val vo = DBWhiteNoiseAudioVO(3, "", "", 0, 0, "虫鸣", BackendServer.baseUrl() + "audio/880.wav", 1, 4, 100, 1L, 100)
        messenger.send("com.zentaro.sleep.download", MethodCall("saveWhiteNoiseAudioToDB", mapOf("data" to UtilGson.toJson(vo))), reply)
        // The reply comes at once, before the row is necessarily written, so the database is
        // polled below.
        assertEquals(listOf("success"), answers)

        val db = DBModule().provideDb(app)
        // Waits until the completed-download query returns exactly the saved row.
        assertTrue(MediaHost.idleUntil { runBlocking { db.dbWhiteNoiseAudioDao().getDownloadCompleteWhiteNoiseAudio() } == listOf(vo) })
        db.close()
    }

    @Test
    fun wxLoginAnswersTheSignInProfileWhichTheBackendSignsIn() {
        var answer: String? = null
        // With no arguments, the login plugin answers a JSON sign-in profile as a string.
        messenger.send("com.zentaro.sleep.login", MethodCall("wxLogin", null)) { answer = it as String }
        assertTrue(MediaHost.idleUntil { answer != null })
        val param = UtilGson.jsonToObject(answer, LoginParam::class.java) as LoginParam
        assertEquals(1, param.loginType)

        // The profile is then sent to the test backend, which must sign in a user with that name.
        val login = LoginViewModel(LoginRepository(AppExecutors(), TestBackend.apiService()))
        login.requestLogin(param.loginType, param.uid, param.openid, param.name, param.iconurl, null)
        assertEquals(param.name, TestBackend.await(login.loginResult).data!!.username)
    }

    @Test
    fun aliPayStaysUnpaid() {
        messenger.send("com.zentaro.sleep.pay", MethodCall("aliPay", mapOf("data" to "order")), reply)
        // The call is acknowledged at once; the outcome arrives later as a separate call on the
        // pay channel.
        assertEquals(listOf("success"), answers)

        assertTrue(MediaHost.idleUntil { invoked("com.zentaro.sleep.pay").isNotEmpty() })
        assertEquals(listOf("payFail"), invoked("com.zentaro.sleep.pay").map { it.method })
    }

    @Test
    fun aCancelledAndAFailedWeChatPaymentReachThePayChannel() {
        // A real order from the test backend, for a logged-in test user.
        val order = TestUser.call("appWxPay", "hostVipId" to 1, "userId" to TestUser.logIn(app))
        messenger.send("com.zentaro.sleep.pay", MethodCall("wxPay", mapOf("data" to order.toString()))) {}

        // Each simulated WeChat answer yields exactly one call on the pay channel, so the size is
        // waited on before the next answer.
        WeChatApp.answerPay(app, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertTrue(MediaHost.idleUntil { invoked("com.zentaro.sleep.pay").isNotEmpty() })
        WeChatApp.answerPay(app, BaseResp.ErrCode.ERR_COMM)
        assertTrue(MediaHost.idleUntil { invoked("com.zentaro.sleep.pay").size == 2 })
        assertEquals(listOf("payCancel", "payFail"), invoked("com.zentaro.sleep.pay").map { it.method })
    }

    @Test
    fun anUnknownPayMethodAndUnreadableWhiteNoiseDataAreAnswered() {
        // An unknown method gets notImplemented; "[]" cannot be read as a white-noise row, so the
        // save answers error.
        messenger.send("com.zentaro.sleep.pay", MethodCall("unionPay", null), reply)
        messenger.send("com.zentaro.sleep.download", MethodCall("saveWhiteNoiseAudioToDB", mapOf("data" to "[]")), reply)
        assertEquals(listOf("notImplemented", "error"), answers)
    }
}
