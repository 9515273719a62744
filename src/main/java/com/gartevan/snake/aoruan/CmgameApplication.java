/*
 * Initialises the ad SDK with the game's ad app id when the process starts, before any activity
 * runs, and holds public string switches, each starting as "0", that CallMethod hands to Lua.
 */
package com.gartevan.snake.aoruan;

import android.app.Application;

import com.gartevan.sdkplugin.manager.LoadManager;
import com.lanrorio.lua.Constants;

/**
 * Holds the switches that CallMethod hands to Lua, and initialises the ad SDK.
 */
public class CmgameApplication extends Application {
    public static String switchStatus = "0";
    public static String adSwitchStatus = "0";
    public static String switchDoubleStatus = "0";
    public static String switchCheatStatus = "0";
    public static String pushId = "0";
    public static String switchPushStatus = "0";
    public static String adTableStatus = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        LoadManager.init(this, Constants.GDT_APPID);
    }
}
