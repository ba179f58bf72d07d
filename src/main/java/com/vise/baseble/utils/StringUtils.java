/*
 * True for null or a zero-length string; whitespace counts as content.
 */
package com.vise.baseble.utils;

/**
 * @Description: 字符串工具
 */
public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
