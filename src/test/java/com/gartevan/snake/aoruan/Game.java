package com.gartevan.snake.aoruan;

import com.lanrorio.lua.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gameserver.GameServer;

/**
 * Starts the game as Android does, against the server stand-in, and reads what Lua was given.
 */
public final class Game {
    /** Control 14 on, a cdkey with a space and an ampersand. */
    public static final GameServer SERVER;

    static {
        try {
            SERVER = new GameServer(Constants.GAME_ID, new int[][]{{3, 0}, {14, 1}},
                    Arrays.asList("VIP 2026&GO"), "广东省广州市 电信");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read once, when BackStage is first loaded: this class must be loaded before it.
        System.setProperty("backstage.host", SERVER.hostPort());
        System.setProperty("backstage.address.url", SERVER.addressUrl());
    }

    /** Launches AppActivity through the manifest's application, with window focus. */
    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        game.windowFocusChanged(true);
        return game;
    }

    /** What the Lua bridge stand-in was given, in order. */
    public static List<String> lua() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith("callLua")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    /** Waits up to ten seconds for a background thread to log under tag the count-th time. */
    public static void awaitLog(String tag, int count) throws InterruptedException {
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(50);
        }
        if (ShadowLog.getLogsForTag(tag).size() < count) {
            throw new AssertionError("no log " + tag + " #" + count);
        }
    }
}
