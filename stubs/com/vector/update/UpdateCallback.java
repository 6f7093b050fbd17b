// Stand-in for update-app's UpdateCallback, not served by any registry: the steps of an update check,
// overridden by the app. Order: onBefore() before the request; on an answer parseJson parses it, then
// hasNewApp when the bean says update "Yes", else noNewApp; onAfter() after.
package com.vector.update;

public class UpdateCallback {

    // parse the server's answer
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    // there is a new version: by default show the update dialog
    protected void hasNewApp(UpdateAppBean updateInfo, UpdateAppManager manager) {
        manager.showDialogFragment();
    }

    // no new version
    public void noNewApp(String msg) {
    }

    // after the check
    public void onAfter() {
    }

    // before the check
    public void onBefore() {
    }
}
