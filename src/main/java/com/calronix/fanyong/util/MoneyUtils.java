package com.calronix.fanyong.util;

public class MoneyUtils {

    private MoneyUtils() {
    }

    /**
     * What a purchase saves: the coupon plus the reward, with two decimals.
     */
    public static String calculateMoney(double couponMoney, double reward) {
        // The sum is done in double, so 0.1 + 0.2 reaches the formatter as 0.30000000000000004.
        return NumberUtils.formatTwoDecimals(couponMoney + reward);
    }
}
