package com.calronix.fanyong.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Random;

/**
 * 数字工具
 */
public class NumberUtils {

    /**
     * 保留指定位数小数(五舍六入)
     */
    public static double roundTo(double number, int scale) {
        // BigDecimal(double) uses the exact binary value. 2.675 is stored slightly below that, so
        // scale 2 gives 2.67. An exact tie such as 2.5 at scale 0 rounds down to 2.
        return Double.valueOf("" + new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_DOWN));
    }

    /**
     * 设置保留位小数
     *
     * @param unformattedNumber 未设置数字
     *
     * @return 格式化后数字
     */
    public static String formatTwoDecimals(String unformattedNumber) {
        // Throws NumberFormatException on non-numeric text and NullPointerException on null.
        double number = Double.valueOf(unformattedNumber);
        DecimalFormat df = twoDecimalFormat();
        return df.format(number);
    }

    /**
     * 数字每隔三位插入一个逗号
     *
     * @param number 数字
     *
     * @return 数字字符串
     */
    public static String formatThousands(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String result = "";
        // Parsing follows the default locale, so separators in the input are read by that locale's
        // rules.
        NumberFormat nf = NumberFormat.getInstance();
        DecimalFormat df = new DecimalFormat("#,###");
        try {
            // The fraction is rounded away. For example, "1234567.8" gives "1,234,568".
            // Unparseable input returns "".
            result = df.format(nf.parse(number));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 保留两位小数
     *
     * @param number 数字
     *
     * @return 数字
     */
    public static double roundTwoDecimals(double number) {
        DecimalFormat df = twoDecimalFormat();
        // Parsing back with Double.valueOf works only because twoDecimalFormat always writes a
        // point.
        return Double.valueOf(df.format(number));
    }

    /**
     * 保留两位小数
     *
     * @param number 数字
     *
     * @return 数字字符串
     */
    public static String formatTwoDecimals(double number) {
        DecimalFormat df = twoDecimalFormat();
        return df.format(number);
    }

    /**
     * 保留两位小数
     *
     * @param number 数字字符串
     *
     * @return 数字
     */
    public static double roundTwoDecimals(String number) {
        double d = Double.valueOf(number);
        DecimalFormat df = twoDecimalFormat();
        return Double.valueOf(df.format(d));
    }

    /**
     * 生成随机折扣数字
     * @return 折扣数
     */
    public static int randomDiscount() {
        // The first draw picks the band: low draws give 70..100, middle draws give 40..70, and the
        // rest give 10..40.
        int ran = randomInt(10, 100);
        if (ran >= 10 && ran < 60)
            ran = randomInt(70, 100);
        else if (ran >= 60 && ran < 90)
            ran = randomInt(40, 70);
        else
            ran = randomInt(10, 40);
        return ran;
    }

    /**
     * 产出限定范围内随机数(include最小值跟最大值)
     * @param min 最小值
     * @param max 最大值
     * @return 随机整型
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        // For min 10 and max 100: nextInt(100) gives 0..99, mod 91 gives 0..90, and adding 10
        // gives 10..100. max must be positive or nextInt throws.
        int value = (random
                .nextInt(max) % (max - min + 1) + min);
        return value;
    }

    /** "#0.00" with a point as the separator in every locale, so the text reads back as a number. */
    private static DecimalFormat twoDecimalFormat() {
        return new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
