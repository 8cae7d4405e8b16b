// Stand-in for Umeng share's UMShareAPI (WeChat/QQ sign-in), which no registry serves. Sign-in
// completes with the profile of a local account per platform: a random uid made on the first
// sign-in and kept in this app's preferences, so the same platform signs in as the same user
// each time. No WeChat or QQ app is contacted.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
  private static final int ACTION_DELETE = 1;
  private static final int ACTION_GET_PROFILE = 2;
  private final SharedPreferences accounts;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private UMShareAPI(Context context) {
    accounts = context.getApplicationContext().getSharedPreferences("umeng_local_accounts", Context.MODE_PRIVATE);
  }

  /** The accounts live in the app's preferences, so every handle sees the same ones. */
  public static UMShareAPI get(Context context) {
    return new UMShareAPI(context);
  }

  /** The local account of every platform is always there. */
  public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
    return true;
  }

  public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
    String key = platform.name() + ".uid";
    String uid = accounts.getString(key, null);
    if (uid == null) {
      uid = UUID.randomUUID().toString().replace("-", "");
      accounts.edit().putString(key, uid).apply();
    }
    final Map<String, String> data = new HashMap<>();
    data.put("uid", uid);
    data.put("openid", platform.name().toLowerCase() + "_" + uid);
    data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + uid.substring(0, 4));
    data.put("iconurl", "");
    // Like the real SDK, the answer comes later on the main thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
      }
    });
  }

  /** Revokes the sign-in; the local account itself stays, as a real one would. */
  public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
    if (listener == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
      }
    });
  }

  public void setShareConfig(UMShareConfig config) {
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
