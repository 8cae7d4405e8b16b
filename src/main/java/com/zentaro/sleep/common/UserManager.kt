/*
 * Keeps the logged-in user in key-value preferences through UtilSPutil. On login, the token, the
 * userId and the whole UserResult as JSON are written together, and on logout all three are
 * cleared together. Reads rebuild the UserResult from its stored JSON copy.
 */
package com.zentaro.sleep.common

import android.content.Context
import android.text.TextUtils
import com.zentaro.sleep.util.UtilGson
import com.zentaro.base.util.UtilSPutil
import com.zentaro.sleep.bean.result.UserResult

object UserManager {

    fun setUserResult(context: Context, result: UserResult) {
        UtilSPutil.getInstance(context).setString("token", result.token)
        UtilSPutil.getInstance(context).setString("userId", result.uid)
        UtilSPutil.getInstance(context).setString("userInfo", UtilGson.toJson(result))
    }

    /**
     * Returns null when the stored JSON is missing or empty. Otherwise it parses the JSON back
     * into a UserResult.
     */
    fun getUserInfo(context: Context): UserResult? {
        val userInfo = UtilSPutil.getInstance(context).getString("userInfo",null)
        if (!TextUtils.isEmpty(userInfo)) {
            return UtilGson.jsonToObject(userInfo, UserResult::class.java) as UserResult
        }
        return null
    }

    fun loginOut(context: Context) {
        UtilSPutil.getInstance(context).setString("userId", null)
        UtilSPutil.getInstance(context).setString("token", null)
        UtilSPutil.getInstance(context).setString("userInfo", null)
    }

    fun getUserId(context: Context): String {
        // "-1" is returned when no id is stored, and isLogin treats that value as logged out.
        return UtilSPutil.getInstance(context).getString("userId","-1")
    }

    fun isLogin(context: Context): Boolean {
        val userId = getUserId(context);
        val userInfo = UtilSPutil.getInstance(context).getString("userInfo",null)
        // Both checks must pass, so userId "42" with no stored userInfo still counts as not logged
        // in.
        return userId != "-1" && userInfo != null
    }
}
