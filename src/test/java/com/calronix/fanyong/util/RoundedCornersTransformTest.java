/*
 * Checks that two RoundedCornersTransform instances with the same radius and corner type are
 * equal, have the same hash code and write the same disk-cache key. It also checks that changing
 * only the corner type, or only the radius, makes all three differ. Each disk-cache key is
 * compared as the SHA-256 digest of whatever updateDiskCacheKey writes into a fresh MessageDigest.
 */
package com.calronix.fanyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

/** The rounded corners of the goods lists' pictures (all corners on the grids, the top ones on the cards). */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornersTransformTest {

    @Test
    public void otherCornersOrRadiusAreAnotherCacheEntry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RoundedCornersTransform all = new RoundedCornersTransform(context, 5, RoundedCornersTransform.CornerType.ALL);
        RoundedCornersTransform same = new RoundedCornersTransform(context, 5, RoundedCornersTransform.CornerType.ALL);
        assertEquals(all, same);
        assertEquals(all.hashCode(), same.hashCode());
        assertEquals(key(all), key(same));
        // One case changes only the corner type (TOP instead of ALL), the other only the radius (8
        // instead of 5).
        for (RoundedCornersTransform other : new RoundedCornersTransform[]{
                new RoundedCornersTransform(context, 5, RoundedCornersTransform.CornerType.TOP),
                new RoundedCornersTransform(context, 8, RoundedCornersTransform.CornerType.ALL)}) {
            assertNotEquals(all, other);
            // Unequal hash codes are asserted as well, which is stricter than the equals contract
            // needs, so these two cases must really hash apart.
            assertNotEquals(all.hashCode(), other.hashCode());
            assertFalse(key(all).equals(key(other)));
        }
    }

    /**
     * A new digest for each call makes the result depend only on what this one transform writes,
     * and Arrays.toString turns the digest bytes into a string that equals can compare.
     */
    private static String key(RoundedCornersTransform transform) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transform.updateDiskCacheKey(digest);
        return Arrays.toString(digest.digest());
    }
}
