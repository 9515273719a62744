/*
 * Checks the launch path. Starting AppActivity through Game creates the manifest's application,
 * which initialises the ad SDK. The activity's onCreate then configures BackStage and starts
 * SplashActivity with the ad extras.
 */
package com.gartevan.snake.aoruan;

import android.content.Intent;

import com.gartevan.sdkplugin.activity.SplashActivity;
import com.lanrorio.lua.Constants;
import com.qq.e.comm.managers.GDTADManager;
import com.synotra.stage.BackStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherInitsTheBridgesAndStartsTheSplash() {
        AppActivity game = Game.start().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        // The application's onCreate ran before the activity, so the SDK already holds the ad app
        // id.
        assertEquals(Constants.GDT_APPID, GDTADManager.getInstance().getAppId());
        // The first log under that tag shows the carrier resolved as wk, which is the result
        // without phone-state permission, as BackStageTest shows.
        assertEquals("ProvidersName==wk", ShadowLog.getLogsForTag("ProvidersName").get(0).msg);
        assertEquals(Constants.GAME_ID, BackStage.GetAppid());
        assertEquals(Constants.GAME_VERSION, BackStage.GetVersion());
        assertEquals(Constants.GAME_CHANNEL, BackStage.GetChannel());

        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Constants.GDT_APPID, splash.getStringExtra("EXTRA_APPID"));
        assertEquals(Constants.GDT_SPLASH, splash.getStringExtra("EXTRA_POI"));
        // The default of true makes this check meaningful: the extra must be present and false,
        // because the test runs in portrait.
        assertFalse(splash.getBooleanExtra("EXTRA_IS_LAND", true));
    }
}
