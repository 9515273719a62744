package com.gartevan.library.utils;

import android.util.Log;

/**
 * The plug-in's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
