// Stand-in for update-app's UpdateAppBean (obfuscated d_2), not served by any registry: what the callback's
// parse method reads from the server's answer. Setters keep the callers' names and chain.
package com.vector.update;

public class d_2 {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String title;
    private boolean constraint;
    private String updateLog;

    // "Yes" when there is a new version
    public d_2 g(String update) {
        this.update = update;
        return this;
    }

    public d_2 c(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public d_2 a(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public d_2 h(String title) {
        this.title = title;
        return this;
    }

    // true: the update is enforced, the dialog cannot be dismissed
    public d_2 b(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public d_2 i(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
