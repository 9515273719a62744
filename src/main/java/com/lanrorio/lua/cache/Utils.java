package com.lanrorio.lua.cache;

public class Utils {

    /**
     * The number in the string, or 0 when it is null or not a number.
     */
    public static int checkInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
