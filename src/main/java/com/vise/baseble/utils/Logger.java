/*
 * Sends error-level log lines to android.util.Log under "ViseBle" or the given tag.
 */
package com.vise.baseble.utils;

import android.util.Log;

/**
 * @Description: 日志输出
 */
public class Logger {
    private static final String TAG = "ViseBle";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
