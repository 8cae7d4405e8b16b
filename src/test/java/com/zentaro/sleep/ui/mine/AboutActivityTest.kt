package com.zentaro.sleep.ui.mine

import android.webkit.WebView
import android.widget.TextView
import com.zentaro.sleep.R
import com.zentaro.sleep.ui.main.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun thePrivacyLinkOpensItsPageWithItsTitle() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        about.findViewById<TextView>(R.id.tv_private_protocol).performClick()

        val intent = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://app.sleephelper.example/zm_private.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
