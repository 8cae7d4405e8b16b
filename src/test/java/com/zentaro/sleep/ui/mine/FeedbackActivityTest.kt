package com.zentaro.sleep.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.R
import com.zentaro.sleep.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @After
    fun stop() = TestBackend.stop()

    /** The feedback the backend replacement has stored. */
    private fun stored(): List<JsonObject> =
        ReflectionHelpers.getField(ReflectionHelpers.getStaticField<Any>(BackendServer::class.java, "api"), "feedback")

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message).text.toString()

    @Test
    fun emptyContentIsRefusedAndFilledContentIsStored() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.tv_feedback)

        activity.findViewById<EditText>(R.id.et_content).setText("   ")
        submit.performClick()
        assertEquals("请输入反馈内容", toast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.et_content).setText(" 太吵了 ")
        activity.findViewById<EditText>(R.id.et_contact).setText("me@example.org")
        submit.performClick()
        TestBackend.idleUntil { activity.isFinishing }

        assertEquals("提交成功", toast())
        val feedback = stored().single()
        assertEquals("太吵了", feedback.get("content").asString)
        assertEquals("me@example.org", feedback.get("contact").asString)
    }
}
