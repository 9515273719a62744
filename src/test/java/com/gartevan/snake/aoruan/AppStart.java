package com.gartevan.snake.aoruan;

import android.content.Intent;

import com.gartevan.sdkplugin.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test): launches the game as Android does, against the server
 * stand-in, shows the splash it starts until it closes, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity game = Game.start().get();
        Intent splash = shadowOf(game).getNextStartedActivity();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Game.awaitLog("GetURLCallBack-luaResult9999", 1);
        System.out.println("splash closed: " + activity.isFinishing());
    }
}
