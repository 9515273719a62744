package com.lanrorio.lua.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * What CallMethod keeps across restarts: whether the review page was ever opened, and the time of
 * the last daily reset.
 */
public class PreferenceHelper {
    private static final String NAME = "lua_cache";
    private static final String HAS_PUSH = "has_push";
    private static final String TIME_MILLIS = "time_millis";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getHasPush(Context context) {
        return prefs(context).getBoolean(HAS_PUSH, false);
    }

    public static void setHasPush(Context context, boolean hasPush) {
        prefs(context).edit().putBoolean(HAS_PUSH, hasPush).commit();
    }

    public static long getTimeMillis(Context context) {
        return prefs(context).getLong(TIME_MILLIS, 0);
    }

    public static void setTimeMillis(Context context, long timeMillis) {
        prefs(context).edit().putLong(TIME_MILLIS, timeMillis).commit();
    }

    /**
     * Whether the two times fall on the same calendar day, in the device's time zone.
     */
    public static boolean isSameDay(long oldTime, long nowTime) {
        Calendar oldDay = Calendar.getInstance();
        oldDay.setTimeInMillis(oldTime);
        Calendar nowDay = Calendar.getInstance();
        nowDay.setTimeInMillis(nowTime);
        return oldDay.get(Calendar.YEAR) == nowDay.get(Calendar.YEAR)
                && oldDay.get(Calendar.DAY_OF_YEAR) == nowDay.get(Calendar.DAY_OF_YEAR);
    }
}
