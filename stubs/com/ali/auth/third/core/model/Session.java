// Stand-in for Ali auth's Session, not served by any registry: the signed-in Taobao account's fields
// (set by whoever calls AlibcLogin.setStandInSession).
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String avatarUrl;
    public String nick;
}
