/*
 * Marks external storage as mounted, then checks that saving a 4x4 bitmap under the name p1
 * creates the kuXue folder below AppConfig.SAVE_DIR with p1.png in it, and that deleting by name
 * removes that file.
 */
package com.calronix.fanyong.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.calronix.fanyong.constants.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Pictures kept on the phone's storage and their clearing. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void aPictureIsKeptInANewKuXueFolderAndAMissingFolderHasNothingToDelete() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(AppConfig.SAVE_DIR + "kuXue");
        // The folder is asserted absent first, so the save below is seen to create it rather than
        // reuse it.
        assertFalse(dir.exists());
        BitmapUtils.saveKuXueBitmap(RuntimeEnvironment.getApplication(), "p1",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 90);
        assertTrue(new File(dir, "p1.png").exists());
        BitmapUtils.deleteFilesNamed(dir.getPath(), "p1");
        assertFalse(new File(dir, "p1.png").exists());

        // No assertion follows these two calls on a path that does not exist, so the test passes
        // only if both return without throwing.
        BitmapUtils.deleteAllFiles(dir.getPath() + "/none");
        BitmapUtils.deleteFilesNamed(dir.getPath() + "/none", "p1");
    }
}
