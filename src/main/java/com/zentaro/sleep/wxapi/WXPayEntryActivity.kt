package com.zentaro.sleep.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zentaro.sleep.common.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * WeChat delivers a payment's result to wxapi.WXPayEntryActivity by name, so don't rename or move it.
 * The result reaches the screens that wait for it (BuyHostVipDialog, PayPlugin) as a MessageEvent.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_WX_PAY_SUCCESS))
                BaseResp.ErrCode.ERR_COMM -> EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_WX_PAY_FAIL))
                BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_WX_PAY_CANCEL))
            }
        }
    }
}
