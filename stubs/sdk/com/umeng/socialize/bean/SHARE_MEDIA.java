// Stand-in for Umeng share's platform enum, which no registry serves: the platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  WEIXIN,
  QQ
}
