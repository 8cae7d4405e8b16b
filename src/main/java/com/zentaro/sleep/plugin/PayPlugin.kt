/*
 * Starts WeChat or Alipay payments requested over the pay channel. Outcomes go back to Dart by
 * invoking paySuccess, payFail or payCancel on the same channel. wxPay sends a PayReq built from
 * the JSON order, and its outcome arrives later as an EventBus MessageEvent. aliPay runs
 * PayTask.payV2 on a new thread, then posts the result map to mHandler on the main looper. Each
 * call is answered with success as soon as the payment is launched, before any outcome is known.
 */
package com.zentaro.sleep.plugin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zentaro.sleep.bean.result.PayResult as AliPayResult
import com.zentaro.sleep.bean.AppWxPayResult
import com.zentaro.sleep.common.MessageEvent
import com.zentaro.sleep.util.UtilGson

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付插件 支付宝 支付
 */
class PayPlugin : FlutterPlugin, ActivityAware {
    /**
     * mHandler and onMessageEvent both use this. If either fires before onAttachedToEngine, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var methods: MethodChannel
    private var currentActivity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methods = MethodChannel(binding.binaryMessenger, "com.zentaro.sleep.pay")
        methods.setMethodCallHandler { call: MethodCall, response: MethodChannel.Result ->
            if (call.method == "wxPay") {
                //微信支付
                val wxPayResult = UtilGson.jsonToObject(call.argument<String>("data"), AppWxPayResult::class.java) as AppWxPayResult
                // Each PayReq field is copied from the parsed order. The timestamp is converted to
                // a string because PayReq takes text.
                val request = PayReq()
                request.appId = wxPayResult.appid
                request.partnerId = wxPayResult.partnerid
                request.nonceStr = wxPayResult.noncestr
                request.prepayId = wxPayResult.prepayid
                request.timeStamp = wxPayResult.timestamp.toString()
                request.packageValue = "Sign=WXPay"
                request.sign = wxPayResult.sign
                // The current activity is cast to a nullable Context for createWXAPI. sendReq only
                // hands the request to WeChat.
                WXAPIFactory.createWXAPI(currentActivity as Context?, "YOUR_WECHAT_APP_ID").sendReq(request)
                response.success(null)
            } else if (call.method == "aliPay") {
                //支付宝支付
                val orderInfo = call.argument<String>("data")
                Log.d("aaa", "支付宝支付=====$orderInfo")
                // payV2 runs here, off the thread that received the call, so the handler is not
                // held while the payment screen is shown.
                val runnable = Runnable {
                    val alipay = PayTask(currentActivity)
                    val result = alipay.payV2(orderInfo, true)
                    Log.d("aaa", "回调结果=======$result")
                    val msg = Message()
                    // what = 1 is the only case handleMessage acts on.
                    msg.what = 1
                    msg.obj = result
                    // Moves the result back to the main looper, where invokeMethod on the channel
                    // is made.
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(runnable)
                payThread.start()
                // This success only confirms that the payment thread started.
                response.success(null)
            } else {
                response.notImplemented()
            }
        }
    }

    /**
     * Because it is bound to the main looper, handleMessage runs on the main thread whatever
     * thread posted the message.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = msg.obj as Map<String, String?>
                    // The raw map from payV2 is wrapped, and only its resultStatus decides the
                    // outcome.
                    val payResult = AliPayResult(result)
                    payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any status other than the success value, including null, is reported as
                        // payFail.
                        methods.invokeMethod("paySuccess", null)
                    } else {
                        methods.invokeMethod("payFail", null)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) { methods.setMethodCallHandler(null) }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
        // Registering here lets WeChat outcomes reach onMessageEvent only while an activity is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromActivity() {
        // Configuration-change detach and reattach do not touch the registration. So it is neither
        // dropped nor doubled across a rotation.
        EventBus.getDefault().unregister(this)
        currentActivity = null
    }

    /**
     * MAIN thread mode delivers events on the main thread, which is where the channel calls below
     * are made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        Log.d("aaa", "收到eventbus====$messageEvent")
        // Codes 3, 4 and 5 map to paySuccess, payFail and payCancel. Any other event code is
        // ignored.
        if (messageEvent.event == 3) {
            methods.invokeMethod("paySuccess", null)
        } else if (messageEvent.event == 4) {
            methods.invokeMethod("payFail", null)
        } else if (messageEvent.event == 5) {
            methods.invokeMethod("payCancel", null)
        }
    }

    override fun onDetachedFromActivityForConfigChanges() { currentActivity = null }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { currentActivity = binding.activity }

}
