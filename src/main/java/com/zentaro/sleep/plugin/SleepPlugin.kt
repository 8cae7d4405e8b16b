package com.zentaro.sleep.plugin

import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.util.UtilGson

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * flutter播放插件: "play" on the channel the host screen notifies the player state on, with "data" the
 * DBPlayHistoryVO as JSON (as the notifications send it back), "sortType", "userId" and "isDirect".
 */
class SleepPlugin(var listener: FlutterMethodCallBackListener) : FlutterPlugin {
    private var methods: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methods = MethodChannel(binding.binaryMessenger, "qiu.pa.lei")
        methods!!.setMethodCallHandler { call: MethodCall, response: MethodChannel.Result ->
            if (call.method == "play") {
                val vo = UtilGson.jsonToObject(call.argument<String>("data"), DBPlayHistoryVO::class.java) as? DBPlayHistoryVO
                if (vo != null) {
                    listener.play(vo, call.argument<Int>("sortType") ?: 1, call.argument<Int>("userId") ?: -1, call.argument<Boolean>("isDirect") ?: false)
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) { methods?.setMethodCallHandler(null) }

    /**
     * flutter端来的播放回调
     */
    interface FlutterMethodCallBackListener {
        fun play(vo: DBPlayHistoryVO, sortType: Int, userId: Int, isDirect: Boolean)
    }
}
