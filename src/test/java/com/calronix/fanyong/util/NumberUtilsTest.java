/*
 * Checks NumberUtils formatting in three ways: prices as two-decimal text or rounded doubles from
 * strings and numbers, the same results under a German default locale where the decimal separator
 * is a comma, and sales figures with comma thousands separators. It also checks that empty or
 * non-numeric sales text gives an empty string and that randomDiscount stays between 10 and 100.
 */
package com.calronix.fanyong.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price and sales formatting every goods list shows. */
@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void pricesKeepTwoDecimals() {
        assertEquals("19.90", NumberUtils.formatTwoDecimals("19.9"));
        assertEquals("0.00", NumberUtils.formatTwoDecimals(0));
        // A delta of 0 demands an exact double, so rounding 3.14159 to two places must give
        // exactly the literal 3.14.
        assertEquals(3.14, NumberUtils.roundTwoDecimals("3.14159"), 0);
    }

    @Test
    public void twoDecimalsReadBackUnderACommaLocale() {
        // The default locale is restored in finally so later tests do not run under the German
        // locale.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.14, NumberUtils.roundTwoDecimals("3.14159"), 0);
            // 2.499 rounded to two places is 2.50, which as a double equals 2.5.
            assertEquals(2.5, NumberUtils.roundTwoDecimals(2.499), 0);
            assertEquals("19.90", NumberUtils.formatTwoDecimals(19.9));   // the reward text a detail reads back
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void salesGetThousandsSeparators() {
        assertEquals("1,234,567", NumberUtils.formatThousands("1234567"));
        assertEquals("", NumberUtils.formatThousands(""));
        assertEquals("", NumberUtils.formatThousands("many"));
    }

    @Test
    public void randomNumbersStayInTheirRange() {
        // 200 draws only sample the range; passing does not prove that either end can occur.
        for (int i = 0; i < 200; i++) {
            int discount = NumberUtils.randomDiscount();
            assertEquals(true, discount >= 10 && discount <= 100);
        }
    }
}
