/*
 * Carries one integer event code; the companion constants give the login, account-cancel and pay
 * success, fail and cancel values.
 */
package com.zentaro.sleep.common

/**
 *  event 事件对象
 *
 */
class MessageEvent(var event:Int) {


    companion object{
        const val MESSAGE_EVENT_LOGIN=1
        const val MESSAGE_ACCOUNT_CANCEL=2
        /*和微信支付相关消息*/
        const val MESSAGE_WX_PAY_SUCCESS=3
        const val MESSAGE_WX_PAY_FAIL=4
        const val MESSAGE_WX_PAY_CANCEL=5
    }
}
