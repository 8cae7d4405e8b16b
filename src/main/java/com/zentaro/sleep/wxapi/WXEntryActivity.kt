/*
 * Subclasses Umeng's WeChat callback activity with no added members, so every behavior is
 * inherited unchanged.
 */
package com.zentaro.sleep.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
