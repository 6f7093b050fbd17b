// Stand-in for update-app's UpdateCallback (obfuscated f_2), not served by any registry: the steps of an
// update check, overridden by the app. Order: b() before the request; on an answer b(String) parses it,
// then a(d_2, e_2) when the bean says update "Yes", else a(String); a() after.
package com.vector.update;

public class f_2 {

    // parse the server's answer
    protected d_2 b(String json) {
        return new d_2();
    }

    // there is a new version: by default show the update dialog
    protected void a(d_2 updateInfo, e_2 manager) {
        manager.d();
    }

    // no new version
    public void a(String msg) {
    }

    // after the check
    public void a() {
    }

    // before the check
    public void b() {
    }
}
