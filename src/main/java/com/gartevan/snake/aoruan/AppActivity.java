/*
 * Launches the game. On create it gives the backstage client the game's id, version and channel,
 * then initialises the Lua bridge and the backstage client with this activity. It then starts the
 * splash activity with the ad app id, the splash position and the current orientation as extras.
 * Resume and window-focus changes are passed on to the Lua bridge.
 */
package com.gartevan.snake.aoruan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gartevan.sdkplugin.activity.SplashActivity;
import com.lanrorio.lua.CallMethod;
import com.lanrorio.lua.Constants;
import com.synotra.stage.BackStage;

/**
 * The launcher: joins Constants to the Lua bridge and the backstage client, then shows the splash.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These setters run before BackStage.Init, so the values are already set when Init begins
        // its requests; the control request checked in BackStageTest carries appid, version and
        // channel.
        BackStage.SetAppid(Constants.GAME_ID);
        BackStage.SetVersion(Constants.GAME_VERSION);
        BackStage.SetChannel(Constants.GAME_CHANNEL);
        CallMethod.Init(this);
        BackStage.Init(this);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("EXTRA_APPID", Constants.GDT_APPID);
        intent.putExtra("EXTRA_POI", Constants.GDT_SPLASH);
        // This is true only when the current configuration is landscape; in that case the splash
        // asks for portrait and delays its ad request, as PluginTest shows.
        intent.putExtra("EXTRA_IS_LAND",
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallMethod.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CallMethod.onWindowFocusChanged(hasFocus);
    }
}
