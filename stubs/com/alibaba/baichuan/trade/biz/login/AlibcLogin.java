// Stand-in for Alibaba Baichuan's AlibcLogin, not served by any registry: Taobao sign-in is not rebuilt.
// The account is chosen with the stand-in's own static setStandInSession(Session) (a test or a try sets it):
// showLogin signs in with it (onSuccess) or, with none set, answers onFailure. isLogin, getSession and
// logout follow that sign-in; setStandInSession(null) also signs out.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static Session standInSession;

    private Session session;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public static synchronized void setStandInSession(Session s) {
        standInSession = s;
        if (s == null) {
            INSTANCE.session = null;
        }
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session s;
        synchronized (AlibcLogin.class) {
            s = standInSession;
            session = s;
        }
        if (callback == null) {
            return;
        }
        if (s != null) {
            callback.onSuccess(0, s.openId, s.nick);
        } else {
            callback.onFailure(-1, "Taobao sign-in is not available (Baichuan stand-in: no session set)");
        }
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void logout(AlibcLoginCallback callback) {
        Session s = session;
        session = null;
        if (callback != null) {
            callback.onSuccess(0, s != null ? s.openId : null, s != null ? s.nick : null);
        }
    }
}
