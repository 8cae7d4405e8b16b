package com.zentaro.sleep.testing

import android.app.Application
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zentaro.sleep.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test support: the WeChat app's part of a payment, which is not on this machine. */
object WeChatApp {

    /** Answers a payment with [errCode] as WeChat does: a PayResp sent to the app's WXPayEntryActivity. */
    fun answerPay(app: Application, errCode: Int) {
        val extras = Bundle()
        PayResp().apply { this.errCode = errCode }.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://pay"
            bundle = extras
        })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
    }
}
