/*
 * Runs HostDetailsActivity against the backend, with Robolectric shadows for transport controls
 * and, in one test, for Alipay. ShadowPaidPayTask replaces PayTask.payV2 only in the test whose
 * @Config lists it and instruments com.alipay.sdk. Each test starts MediaHost and calls open with
 * a host id, which builds the activity and waits for its audio list; release then tears down that
 * controller. The purchase tests follow one chain: a locked row's lock, then BuyHostVipDialog with
 * three plans, then PayChannelDialog inside that dialog's child fragment manager, then a channel.
 * The result is checked both on screen and through TestUser.call against the backend.
 */
package com.zentaro.sleep.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.R
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowTransportControls
import com.zentaro.sleep.testing.TestUser
import com.zentaro.sleep.testing.WeChatApp
import com.zentaro.sleep.ui.home.adapter.HostDetailsAudioListAdapter
import com.zentaro.sleep.ui.home.dialog.BuyHostVipDialog
import com.zentaro.sleep.ui.mine.LoginActivity
import com.zentaro.sleep.ui.mine.dialog.PayChannelDialog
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Alipay answering paid, which the billing stand-in never does: set by the test that needs it. */
@Implements(PayTask::class)
class ShadowPaidPayTask {
    /**
     * The order text and the loading flag are ignored. The returned map holds only a resultStatus
     * entry.
     */
    @Implementation
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> = mapOf("resultStatus" to "9000")
}

/** Host details and buying a host VIP plan, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class])
class HostDetailsTest {

    /**
     * One application instance serves MediaHost, the intents and TestUser.logIn.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<HostDetailsActivity>
    private lateinit var host: HostDetailsActivity
    private lateinit var list: RecyclerView

    @Before
    fun backend() {
        MediaHost.start(app)
    }

    @After
    fun release() {
        // Each test calls open, which is what sets controller before this runs.
        controller.pause().stop().destroy()
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    /** Opens host [hostId]'s page as the follow list and the home sections do, and waits for its audios. */
    private fun open(hostId: Int) {
        // The host id is passed as an Int extra named "hostId".
        controller = Robolectric.buildActivity(HostDetailsActivity::class.java,
            Intent(app, HostDetailsActivity::class.java).putExtra("hostId", hostId)).setup()
        host = controller.get()
        list = host.findViewById(R.id.recycler_view)
        // This polls until at least one audio is in the adapter.
        assertTrue(MediaHost.idleUntil { adapter().count() > 0 })
    }

    private fun adapter() = list.adapter as HostDetailsAudioListAdapter

    private fun text(id: Int) = host.findViewById<TextView>(id).text.toString()

    /** The row of the first audio only fan-club members hear. */
    private fun lockedRow(): View {
        // This takes the first audio whose audioFreeStatus is not 1. If every audio has status 1,
        // the index is -1 and the wait below never succeeds.
        val position = adapter().data!!.indexOfFirst { it.audioFreeStatus != 1 }
        // Scrolling first makes the RecyclerView lay the row out, so it gets a view holder.
        list.scrollToPosition(position)
        assertTrue(MediaHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun buyDialog(): BuyHostVipDialog {
        lockedRow().findViewById<View>(R.id.tv_fan_lock).performClick()
        // The dialog is found by its fragment tag once the lock tap has shown it.
        assertTrue(MediaHost.idleUntil { host.supportFragmentManager.findFragmentByTag("BuyHostVipDialog") != null })
        val dialog = host.supportFragmentManager.findFragmentByTag("BuyHostVipDialog") as BuyHostVipDialog
        val plans = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog is ready once its plan list holds three plans.
        assertTrue(MediaHost.idleUntil { plans.adapter?.itemCount == 3 })
        return dialog
    }

    private fun payWithAlipay(dialog: BuyHostVipDialog) {
        dialog.requireView().findViewById<View>(R.id.ll_pay).performClick()
        // The condition never holds, so this only lets 300 pass for the channel dialog to be
        // added.
        MediaHost.idleUntil(300) { false }
        val channel = dialog.childFragmentManager.findFragmentByTag("PayChannelDialog") as PayChannelDialog
        // The toast count is taken before the tap, so the wait below needs a new toast, not an
        // earlier one.
        val toasts = ShadowToast.shownToastCount()
        channel.requireView().findViewById<View>(R.id.rl_alipay).performClick()
        assertTrue(MediaHost.idleUntil { ShadowToast.shownToastCount() > toasts })
    }

    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text.toString()

    /**
     * This asks the backend directly whether uid is a VIP of host 1.
     */
    private fun isVip(uid: String) = TestUser.call("userVipStatusByHostId", "uid" to uid, "hostId" to 1).asBoolean

    @Test
    fun showsTheHostAndTheirAudios() {
        open(1)
        assertEquals("Luna月亮姐姐", text(R.id.tv_nickname))
        assertEquals("粉丝数：1200", text(R.id.tv_fans))
        // Seven audios are listed for host 1.
        assertEquals(7, adapter().count())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rl_vip).visibility)
        // lockedRow scrolls to the first locked audio, and its lock must show for a user who is
        // not logged in.
        assertEquals(View.VISIBLE, lockedRow().findViewById<View>(R.id.tv_fan_lock).visibility)

        val order = adapter().data!!.map { it.audioId }
        host.findViewById<View>(R.id.tv_sort).performClick()
        // The sort button must give exactly the reverse of the first order of audio ids.
        assertTrue(MediaHost.idleUntil { adapter().data!!.map { it.audioId } == order.reversed() })
    }

    @Test
    fun followThenUnfollowChangesTheBackendsStore() {
        val uid = TestUser.logIn(app)
        open(2)
        // The backend's total for the user's follow list is read after each tap, so the screen and
        // the store are checked together.
        fun follows() = TestUser.call("focusHostList", "userId" to uid).asJsonObject["total"].asInt

        host.findViewById<View>(R.id.tv_focus).performClick()
        // The first tap turns the button into "已关注" and leaves one host followed; the second turns
        // it back and leaves none.
        assertTrue(MediaHost.idleUntil { text(R.id.tv_focus) == "已关注" })
        assertEquals(1, follows())

        host.findViewById<View>(R.id.tv_focus).performClick()
        assertTrue(MediaHost.idleUntil { text(R.id.tv_focus) == "关注" })
        assertEquals(0, follows())
    }

    @Test
    fun aLockedAudioAsksALoggedOutUserToLogIn() {
        open(1)
        lockedRow().findViewById<View>(R.id.tv_fan_lock).performClick()
        // With no logged-in user the lock only starts LoginActivity; the activity checks the
        // recorded intent.
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun alipayThroughTheBillingStandInLeavesTheUserWithoutVip() {
        val uid = TestUser.logIn(app)
        open(1)
        val dialog = buyDialog()
        // The price of the plan shown first is 12.00.
        assertEquals("需要支付：12.00元", dialog.requireView().findViewById<TextView>(R.id.tv_vip_price).text)

        payWithAlipay(dialog)
        assertEquals("支付失败", lastToast())
        // The failed payment is checked at the backend as well as in the toast and the
        // still-visible VIP bar.
        assertFalse(isVip(uid))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rl_vip).visibility)
    }

    @Test
    @Config(shadows = [ShadowTransportControls::class, ShadowPaidPayTask::class], instrumentedPackages = ["com.alipay.sdk"])
    fun aPaidAlipayCompletesThePurchase() {
        val uid = TestUser.logIn(app)
        open(1)
        payWithAlipay(buyDialog())

        // A paid answer hides the VIP bar, the backend then reports VIP, and the lock on the
        // locked audio's row disappears.
        assertTrue(MediaHost.idleUntil { host.findViewById<View>(R.id.rl_vip).visibility == View.GONE })
        assertTrue(isVip(uid))
        assertEquals(View.GONE, lockedRow().findViewById<View>(R.id.tv_fan_lock).visibility)
    }

    @Test
    fun aPaidWeChatPaymentCompletesThePurchase() {
        val uid = TestUser.logIn(app)
        open(1)
        val dialog = buyDialog()
        dialog.requireView().findViewById<View>(R.id.ll_pay).performClick()
        MediaHost.idleUntil(300) { false }
        val channel = dialog.childFragmentManager.findFragmentByTag("PayChannelDialog") as PayChannelDialog
        channel.requireView().findViewById<View>(R.id.rl_wx).performClick()
        // The channel dialog has left once the WeChat request is made; only then is the WeChat
        // answer sent.
        assertTrue(MediaHost.idleUntil { channel.isRemoving || !channel.isAdded })

        // ERR_OK is delivered as a PayResp to WXPayEntryActivity, the way WeChat returns a
        // payment.
        WeChatApp.answerPay(app, BaseResp.ErrCode.ERR_OK)
        assertTrue(MediaHost.idleUntil { host.findViewById<View>(R.id.rl_vip).visibility == View.GONE })
        assertTrue(isVip(uid))
    }

    @Test
    fun thePayChannelKeepsItsPlanOverRecreation() {
        TestUser.logIn(app)
        open(1)
        buyDialog().requireView().findViewById<View>(R.id.ll_pay).performClick()
        MediaHost.idleUntil(300) { false }
        // Recreation makes a new activity; the fragment manager brings back both dialogs, so they
        // are looked up again by tag.
        host = controller.recreate().get()
        val dialog = host.supportFragmentManager.findFragmentByTag("BuyHostVipDialog") as BuyHostVipDialog
        val channel = dialog.childFragmentManager.findFragmentByTag("PayChannelDialog") as PayChannelDialog
        channel.requireView().findViewById<View>(R.id.rl_alipay).performClick()

        val orders: List<JsonObject> =
            ReflectionHelpers.getField(ReflectionHelpers.getStaticField<Any>(BackendServer::class.java, "api"), "orders")
        assertTrue(MediaHost.idleUntil { orders.isNotEmpty() })
        assertEquals(1, orders.single()["vipId"].asInt)
    }
}
