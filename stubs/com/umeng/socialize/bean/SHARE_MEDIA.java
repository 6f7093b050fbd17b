// Stand-in for Umeng share's SHARE_MEDIA, not served by any registry: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
