/*
 * Connects a Flutter method channel to a native listener passed in at construction. When Dart
 * calls saveWhiteNoiseAudioToDB with a JSON string under "data", the handler parses it into a
 * DBWhiteNoiseAudioVO, hands it to the listener and answers the call. The handler is installed on
 * engine attach and removed on detach, and the activity callbacks do nothing.
 */
package com.zentaro.sleep.plugin

import android.util.Log

import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.util.UtilGson

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * flutter下载插件
 */
class DownloadPlugin(var listener: FlutterDownloadMethodCallBackListener) : FlutterPlugin, ActivityAware {
    /**
     * Stays null until onAttachedToEngine, so the detach path uses a safe call.
     */
    private var methods: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methods = MethodChannel(binding.binaryMessenger, "com.zentaro.sleep.download")
        // Only saveWhiteNoiseAudioToDB sends a reply. A "test" call is only logged, and other
        // method names get no answer.
        methods!!.setMethodCallHandler { call: MethodCall, response: MethodChannel.Result ->
            if (call.method == "test") {
                Log.d("aaa", "收到了来自Flutter的呼叫")
            }
            //将白噪音音频保存到数据库
            if (call.method == "saveWhiteNoiseAudioToDB") {
                Log.d("aaa", "将要保存的白噪音音频：" + call.argument<String>("data"))
                // The safe cast turns anything that is not a DBWhiteNoiseAudioVO into null, and
                // then the listener is not called and the call is answered with an error.
                val result = UtilGson.jsonToObject(call.argument<String>("data"), DBWhiteNoiseAudioVO::class.java) as? DBWhiteNoiseAudioVO
                if (result != null) {
                    // The listener runs synchronously on this handler's thread, and success is
                    // sent only after it returns.
                    listener.saveWhiteNoiseAudioVO(result) 
                    response.success(null)
                } else {
                    // The error code reuses the method name, so Dart can match the failure to this
                    // call.
                    response.error("saveWhiteNoiseAudioToDB", "invalid data", null)
                }
                Log.d("aaa", "收到白噪音保存数据库的通知")
            }
        }
    }

    /**
     * Clearing the handler stops later Dart calls from reaching the listener.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) { methods?.setMethodCallHandler(null) }
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {}
    override fun onDetachedFromActivityForConfigChanges() {}
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}
    override fun onDetachedFromActivity() {}

    /**
     * flutter端来的下载相关回调
     */
    interface FlutterDownloadMethodCallBackListener {
        fun saveWhiteNoiseAudioVO(result: DBWhiteNoiseAudioVO)
        /**
         * Nothing in this plugin calls this.
         */
        fun deleteWhiteNoiseAudioVO(result: DBWhiteNoiseAudioVO)
    }
    
}
