// Stand-in for update-app's UpdateAppBean, not served by any registry: what the callback's parseJson
// reads from the server's answer. The setters chain.
package com.vector.update;

public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String title;
    private boolean constraint;
    private String updateLog;

    // "Yes" when there is a new version
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateDefDialogTitle(String title) {
        this.title = title;
        return this;
    }

    // true: the update is enforced, the dialog cannot be dismissed
    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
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
