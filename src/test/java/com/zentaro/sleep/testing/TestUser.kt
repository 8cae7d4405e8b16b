package com.zentaro.sleep.testing

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.bean.result.UserResult
import com.zentaro.sleep.common.UserManager
import java.net.URL
import java.net.URLEncoder

/** Test support: a user and their stores on the running backend replacement, set up over its HTTP API. */
object TestUser {

    /** Calls an endpoint and returns its data; fails on an answer other than code 0. */
    fun call(path: String, vararg params: Pair<String, Any>): JsonElement {
        val query = params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v.toString(), "UTF-8") }
        val answer = JsonParser.parseString(URL(BackendServer.baseUrl() + path + "?" + query).readText()).asJsonObject
        check(answer["code"].asInt == 0) { "$path: $answer" }
        return answer["data"]
    }

    /** Logs a WeChat user in on the backend and keeps them as the app's log-in does; returns the uid. */
    fun logIn(context: Context): String {
        val user = Gson().fromJson(call("login", "type" to 1, "openid" to "wx_tester", "name" to "测试用户"), UserResult::class.java)
        UserManager.setUserResult(context, user)
        return user.uid
    }
}
