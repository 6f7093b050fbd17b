// Stand-in for update-app's IUpdateDialogFragmentListener, not served by any registry: told when the user
// cancels the update dialog.
package com.vector.update.listener;

import com.vector.update.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateInfo);
}
