// Stand-in for update-app's update-dialog listener (obfuscated i.c_2), not served by any registry: told when
// the user cancels the update dialog.
package com.vector.update.i;

import com.vector.update.d_2;

public interface c_2 {
    void a(d_2 updateInfo);
}
