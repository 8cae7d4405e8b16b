/*
 * Robolectric tests of the Mine tab and the screens reached from it. Each test starts MediaHost,
 * gets MainActivity switched to its Mine tab through mineTab, and taps a row. It then builds the
 * activity that the tap started, from the recorded intent, through started. Every controller built
 * goes into controllers, so release can pause, stop and destroy it before
 * MusicServiceConnectHelper and MediaHost are shut down. Data is seeded through TestUser.call, or
 * directly in the stores of BackendServer's api object by reflection, and is checked both on
 * screen and against the backend afterwards.
 */
package com.zentaro.sleep.ui.mine

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.zentaro.backend.BackendServer
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.sleep.R
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.testing.TestUser
import com.zentaro.sleep.ui.main.MainActivity
import com.zentaro.sleep.ui.main.WebActivity
import com.zentaro.sleep.ui.mine.dialog.ContactDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The Mine tab and the screens it opens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Activities in build order; release tears each one down, and the About test recreates the
     * last one.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun host() {
        MediaHost.start(app)
    }

    @After
    fun release() {
        // Each activity is paused, stopped and destroyed before the connection helper and
        // MediaHost are released.
        controllers.forEach { it.pause().stop().destroy() }
        MusicServiceConnectHelper.release()
        MediaHost.stop()
    }

    /** The main screen on its Mine tab. */
    private fun mineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers.add(it) }.get()
        // Selecting the third bottom-navigation item is what shows the Mine fragment.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_item3
        // The condition never holds, so this only lets pending work, such as the tab switch, run
        // for its time span.
        MediaHost.idleUntil(500) { false }
        // single fails the test unless exactly one Mine fragment is attached.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** Taps [id] on the Mine tab and opens the screen it starts. */
    private inline fun <reified T : Activity> open(main: MainActivity, mine: MineFragment, id: Int): T {
        // The fragment starts the next screen through its host activity, so the started intent is
        // read from main.
        mine.requireView().findViewById<View>(id).performClick()
        return started(main)
    }

    /** Opens the screen that [from] started last. */
    private inline fun <reified T : Activity> started(from: Activity): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call consumes one
        // start.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        // Building from the recorded intent gives the new screen the same extras the app put in
        // it.
        return Robolectric.buildActivity(T::class.java, intent).setup().also { controllers.add(it) }.get()
    }

    /**
     * Each list screen here shows its rows in a RecyclerView with this id.
     */
    private fun list(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun logsInFromTheMineTabAndShowsTheUser() {
        val (main, mine) = mineTab()
        val name = mine.requireView().findViewById<TextView>(R.id.tv_username)
        // This is the placeholder name the tab shows while no one is logged in.
        assertEquals("登录更精彩", name.text)

        val login = open<LoginActivity>(main, mine, R.id.rl_userInfo)
        login.findViewById<View>(R.id.tv_wx_login).performClick()
        // The login screen finishes itself once the login round trip is done.
        assertTrue(MediaHost.idleUntil { login.isFinishing })

        assertTrue(UserManager.isLogin(app))
        val user = UserManager.getUserInfo(app)!!
        // Api.login stores a non-blank name sent in the request over its own default name, so this
        // prefix comes from what the app sends.
        assertTrue(user.username!!.startsWith("微信用户"))
        assertEquals(user.username, name.text)
        // The logout row appears only for a logged-in user.
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.tv_login_out).visibility)
    }

    @Test
    fun logsOut() {
        TestUser.logIn(app)
        val (_, mine) = mineTab()
        mine.requireView().findViewById<View>(R.id.tv_login_out).performClick()

        assertFalse(UserManager.isLogin(app))
        assertEquals("登录更精彩", mine.requireView().findViewById<TextView>(R.id.tv_username).text)
        // Logout clears the stored user, so the tab goes back to the placeholder name and hides
        // the logout row.
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.tv_login_out).visibility)
    }

    @Test
    fun cancelsTheAccountAfterAConfirmation() {
        val uid = TestUser.logIn(app)
        val (main, mine) = mineTab()
        val setting = open<SettingActivity>(main, mine, R.id.iv_setting)
        setting.findViewById<View>(R.id.rl_account_cancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After the confirmation, the settings screen finishes once cancelling succeeds.
        assertTrue(MediaHost.idleUntil { setting.isFinishing })
        assertFalse(UserManager.isLogin(app))
        // The Mine tab refreshes on its own, so the placeholder name is polled for rather than
        // read once.
        assertTrue(MediaHost.idleUntil { mine.requireView().findViewById<TextView>(R.id.tv_username).text == "登录更精彩" })
        // accountCancel removed the user, so userInfo for the old uid now answers with an error
        // code and the call fails.
        assertTrue(runCatching { TestUser.call("userInfo", "userId" to uid) }.isFailure)
    }

    @Test
    fun theCollectListPagesAndUnCollectsOneRow() {
        val uid = TestUser.logIn(app)
        // Twelve collects make a first page of 10 and a second page of 2.
        for (id in 1..12) TestUser.call("collectAudio", "uid" to uid, "audioId" to id, "audioType" to 2, "audioTitle" to "音频$id")
        val (main, mine) = mineTab()
        val collect = open<CollectListActivity>(main, mine, R.id.ll_collect)
        val list = list(collect)
        assertTrue(MediaHost.idleUntil { list.adapter?.itemCount ?: 0 > 0 })
        assertEquals(10, (list.adapter as com.zentaro.base.base.BaseCommonAdapter).count())

        // Scrolling to the tenth row, the last one loaded, makes the list ask for page 2, which
        // brings the other two.
        list.scrollToPosition(9)
        assertTrue(MediaHost.idleUntil { (list.adapter as com.zentaro.base.base.BaseCommonAdapter).count() == 12 })

        list.scrollToPosition(0)
        // Gives the scroll time to lay out row 0 before its holder is read.
        MediaHost.idleUntil(200) { false }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_cancel_collect).performClick()
        assertTrue(MediaHost.idleUntil { (list.adapter as com.zentaro.base.base.BaseCommonAdapter).count() == 11 })
        // The backend's total confirms the row was removed from the store, not only from the
        // adapter.
        assertEquals(11, TestUser.call("collectList", "uid" to uid).asJsonObject["total"].asInt)
    }

    @Test
    fun theFollowListUnfollowsOneHost() {
        val uid = TestUser.logIn(app)
        // focus inserts each new follow at the front, so the hosts come back newest first.
        for (host in 1..2) TestUser.call("focusHost", "userId" to uid, "hostId" to host)
        val (main, mine) = mineTab()
        val follow = open<FocusHostListActivity>(main, mine, R.id.ll_focus)
        val list = list(follow)
        // Waiting for a second row means both follows have been loaded.
        assertTrue(MediaHost.idleUntil { list.findViewHolderForAdapterPosition(1) != null })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_focus).performClick()
        assertTrue(MediaHost.idleUntil { (list.adapter as com.zentaro.base.base.BaseCommonAdapter).count() == 1 })
        val left = TestUser.call("focusHostList", "userId" to uid).asJsonObject["list"].asJsonArray
        assertEquals(1, left.size())
        // The one host left in the backend is the one shown in the remaining row.
        assertEquals(left[0].asJsonObject["nickname"].asString,
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_nickname).text)
    }

    @Test
    fun theVipListShowsTheUsersMemberships() {
        val uid = TestUser.logIn(app)
        // buyHostVip returns the same shape as a hostVipList row, so its fields are what the row
        // should show.
        val vip = TestUser.call("buyHostVip", "userId" to uid, "vipId" to 1, "hostId" to 1).asJsonObject
        val (main, mine) = mineTab()
        val vips = open<HostVipListActivity>(main, mine, R.id.ll_vip)
        val list = list(vips)
        assertTrue(MediaHost.idleUntil { list.findViewHolderForAdapterPosition(0) != null })

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(vip["nickname"].asString, row.findViewById<TextView>(R.id.tv_nickname).text)
        // The expiry date comes formatted as yyyy-MM-dd, and the row prefixes it with a label.
        assertEquals("到期时间：" + vip["expireDate"].asString, row.findViewById<TextView>(R.id.tv_expire_date).text)
    }

    @Test
    fun theContactDialogOpensAndCloses() {
        val (_, mine) = mineTab()
        mine.requireView().findViewById<View>(R.id.rl_contact).performClick()
        MediaHost.idleUntil(200) { false }
        // The contact dialog is a child fragment of the Mine fragment, not of the activity.
        val contact = mine.childFragmentManager.fragments.filterIsInstance<ContactDialog>().single()
        assertTrue(contact.dialog!!.isShowing)

        contact.requireView().findViewById<View>(R.id.tv_close).performClick()
        // Close dismisses the dialog and removes its fragment, which leaves no child fragments.
        assertTrue(MediaHost.idleUntil { mine.childFragmentManager.fragments.isEmpty() })
    }

    /**
     * Toasts here carry a custom view, so their text is read from its toast_message view.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text.toString()

    @Test
    fun feedbackRefusesEmptyContentAndStoresFilledContent() {
        val (main, mine) = mineTab()
        val feedback = open<FeedbackActivity>(main, mine, R.id.rl_feedback)
        val submit = feedback.findViewById<View>(R.id.tv_feedback)

        // Content made only of spaces counts as empty: submit shows a toast and the screen stays
        // open.
        feedback.findViewById<EditText>(R.id.et_content).setText("   ")
        submit.performClick()
        assertEquals("请输入反馈内容", toast())
        assertFalse(feedback.isFinishing)

        // The surrounding spaces are trimmed before storing, as the stored content below shows.
        feedback.findViewById<EditText>(R.id.et_content).setText(" 太吵了 ")
        feedback.findViewById<EditText>(R.id.et_contact).setText("me@example.org")
        submit.performClick()
        assertTrue(MediaHost.idleUntil { feedback.isFinishing })

        assertEquals("提交成功", toast())
        val stored: List<JsonObject> =
            ReflectionHelpers.getField(ReflectionHelpers.getStaticField<Any>(BackendServer::class.java, "api"), "feedback")
        // No endpoint returns feedback, so stored is the api object's own feedback list, reached
        // by reflection; single also shows that only one entry reached it.
        assertEquals("太吵了", stored.single().get("content").asString)
        assertEquals("me@example.org", stored.single().get("contact").asString)
    }

    @Test
    fun aboutShowsTheAppAndItsVersionAndOpensBothLinks() {
        val (main, mine) = mineTab()
        val about = open<AboutActivity>(main, mine, R.id.rl_about)
        assertEquals(app.getString(R.string.app_name), about.findViewById<TextView>(R.id.tv_app_name).text)
        // The version name is expected exactly as shown.
        assertEquals("1.4.3", about.findViewById<TextView>(R.id.tv_version_code).text)

        // Each pair of link id and title must start a WebActivity with that title and that page
        // under the app's web address.
        for ((id, title, page) in listOf(Triple(R.id.tv_private_protocol, "隐私政策", "zm_private.html"),
                Triple(R.id.tv_user_protocol, "用户协议", "zm_user.html"))) {
            about.findViewById<View>(id).performClick()
            // started consumes this link's intent, so the next link's start is read fresh.
            val web = started<WebActivity>(about)
            assertEquals(title, web.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("https://app.sleephelper.example/$page", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        // recreated, e.g. on rotation, the page shows the same document
        val web = controllers.last().recreate().get()
        // The last controller is the second WebActivity, so the user agreement is the page that
        // must come back.
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://app.sleephelper.example/zm_user.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aLaterPageThatComesBackEmptyEndsEachList() {
        val uid = TestUser.logIn(app)
        for (id in 1..11) TestUser.call("collectAudio", "uid" to uid, "audioId" to id, "audioType" to 2, "audioTitle" to "音频$id")
        // the catalogue has three hosts: the follow and VIP lists get their eleven rows in the stores
        val api = ReflectionHelpers.getStaticField<Any>(BackendServer::class.java, "api")
        val follows: MutableList<JsonObject> = ReflectionHelpers.getField(api, "follows")
        val vips: MutableList<JsonObject> = ReflectionHelpers.getField(api, "vips")
        // focusHost would refuse a second follow of the same host, so eleven follows over hosts 1
        // to 3 (it % 3 + 1) go straight into the store.
        repeat(11) { follows.add(JsonObject().apply { addProperty("uid", uid); addProperty("hostId", it % 3 + 1) }) }
        TestUser.call("buyHostVip", "userId" to uid, "vipId" to 1, "hostId" to 1)
        // buyHostVip keeps a single membership per host, so ten copies of it make eleven rows.
        repeat(10) { vips.add(vips[0].deepCopy()) }
        val (main, mine) = mineTab()

        fun endsOnAnEmptyPage(screen: Activity, removeOne: () -> Unit) {
            val list = list(screen)
            // Each list first shows page 1, which holds 10 of the 11 rows.
            assertTrue(MediaHost.idleUntil { (list.adapter as? BaseCommonAdapter)?.count() == 10 })
            // Removing one row from the store behind the list leaves 10, so page 2 (items 11
            // onward) now comes back empty.
            removeOne()
            list.scrollToPosition(10)
            // Position 10 is the footer after the 10 rows; it is a plain TextView that shows the
            // end text once the empty page arrives.
            assertTrue(MediaHost.idleUntil { (list.findViewHolderForAdapterPosition(10)?.itemView as? TextView)?.text == "到底了哦~" })
            // The empty page also turns further loading off.
            assertFalse((list.adapter as BaseCommonAdapter).isLoadMore)
        }
        endsOnAnEmptyPage(open<CollectListActivity>(main, mine, R.id.ll_collect)) {
            TestUser.call("unCollectAudio", "uid" to uid, "audioId" to 1, "audioType" to 2)
        }
        endsOnAnEmptyPage(open<FocusHostListActivity>(main, mine, R.id.ll_focus)) { follows.removeAt(0) }
        endsOnAnEmptyPage(open<HostVipListActivity>(main, mine, R.id.ll_vip)) { vips.removeAt(0) }
    }
}
