/*
 * Converts bytes to upper-case hex, two characters per byte, for log lines; null yields an empty
 * string.
 */
package com.vise.baseble.utils;

/**
 * @Description: 十六进制转换
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits the shift carries: 0xA5 gives 'A' then '5'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }
}
