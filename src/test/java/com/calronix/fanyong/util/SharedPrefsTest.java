/*
 * Checks SharedPrefs, which is initialised with the Robolectric application before each test.
 * Values put as string, int, boolean and double are read back through get, whose default picks the
 * type. The test also confirms that the data lands in the private "yong_data" preferences file and
 * that a removed key falls back to the given default.
 */
package com.calronix.fanyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session values every request sends are kept in the "yong_data" file. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Before
    public void setUp() {
        SharedPrefs.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsValuesByTheTypeOfTheirDefault() {
        SharedPrefs.put("token", "t-1");
        SharedPrefs.put("user_register_type", 4);
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("power_gold_money", 1.5);

        assertEquals("t-1", SharedPrefs.get("token", ""));
        assertEquals(4, SharedPrefs.get("user_register_type", 1));
        assertEquals(true, SharedPrefs.get("privacy_has", false));
        // The double 1.5 comes back as the text "1.5" when the default is a string, while a double
        // default gives null for the same key.
        assertEquals("1.5", SharedPrefs.get("power_gold_money", "0"));
        assertNull(SharedPrefs.get("power_gold_money", 0.0));
        // Reading the platform preferences directly shows that put writes to the "yong_data" file
        // itself.
        assertEquals("t-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("yong_data", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void removedValuesFallBackToTheDefault() {
        SharedPrefs.put("user_id", "42");
        SharedPrefs.remove("user_id");
        assertEquals("", SharedPrefs.get("user_id", ""));
        // containsKey takes the file name as well as the key, and after remove the key is gone
        // from that file.
        assertFalse(SharedPrefs.containsKey(SharedPrefs.PREFS_NAME, "user_id"));
    }
}
