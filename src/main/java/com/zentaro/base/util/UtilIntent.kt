/*
 * Starts an activity with an optional extras bundle and a slide animation.
 */
package com.zentaro.base.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * 页面跳转
 */
object UtilIntent {

    /**
     * 打开页面，新页面从左向右滑入；bundle放入intent的extras
     */
    fun intentDIYLeftToRight(activity: Activity?, cls: Class<*>, bundle: Bundle? = null) {
        // A null activity makes the call do nothing.
        if (activity == null) {
            return
        }
        val intent = Intent(activity, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
        // Placed right after startActivity so it replaces the transition of that launch.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }
}
