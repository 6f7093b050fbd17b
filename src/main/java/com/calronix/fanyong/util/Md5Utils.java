/*
 * Computes MD5 digests of strings as uppercase hexadecimal text. md5 hashes the string's bytes in
 * the platform's default charset, bytesToHex turns each byte into two hex digits through
 * byteToHex, and the result is uppercased, giving 32 characters.
 */
package com.calronix.fanyong.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5摘要工具
 */
public class Md5Utils {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d",
            "e", "f"};

    private static String byteToHex(byte b) {
        int n = b;
        // Maps a signed byte to 0 to 255; for example, -1 becomes 255, so d1 is 15 and d2 is 15,
        // giving "ff".
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    private static String byteToUnsignedString(byte b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        return String.valueOf(n);
    }

    private static String bytesToHex(byte[] array) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            sb.append(byteToHex(array[i]));
        }
        return sb.toString();
    }

    /**
     * 计算字符串的MD5
     *
     * @param origin 原始字符
     *
     * @return 大写十六进制摘要
     */
    public static String md5(String origin) {
        String resultString = origin;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = bytesToHex(md.digest(origin.getBytes())).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned only if no MD5 provider exists; a null origin throws
            // NullPointerException before this point.
            return "";
        }
        return resultString;
    }

}
