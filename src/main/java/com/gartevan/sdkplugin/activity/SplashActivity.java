/*
 * Shows a full-screen splash ad inside an activity and closes itself when the ad ends or fails.
 * onCreate hides the system bars and binds the container view. It then reads the app id and
 * placement from the intent and fetches the ad into that container, 500 ms later when
 * EXTRA_IS_LAND is true. Ad events are forwarded to the static listener held by LoadManager; each
 * callback checks it for null first, so events that arrive while it is unset are not forwarded.
 * The canJump flag, changed by onResume, onPause and next, decides whether a dismissed ad closes
 * the activity at once or on the next resume.
 */
package com.gartevan.sdkplugin.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gartevan.library.utils.LogUtil;
import com.gartevan.sdkplugin.R;
import com.gartevan.sdkplugin.manager.LoadManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends Activity {

    /**
     * Target view the ad is fetched into; onADPresent also makes it visible.
     */
    private ViewGroup container;
    //跳过按钮的文字
    private static final String SKIP_TEXT = "跳过 %d";
    /**
     * False until the first onResume, true while resumed, false again after onPause; next() reads
     * it to choose between closing now and deferring.
     */
    public boolean canJump = false;
    private LinearLayout bottom;

    /**
     * 隐藏虚拟按键，并且全屏
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdt_activity_splash);
        // The flags hide both the navigation and status bars, and the sticky immersive flag hides
        // them again after a swipe shows them briefly; this is applied only from API 16 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // initView must come first: initData may fetch at once into container, which stays null
        // until initView binds it.
        initView();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user clicks the ad and leaves, so onPause sets canJump to false; the ad is
        // dismissed meanwhile and next() only sets it back to true; this resume then finds true
        // and closes the splash. On the first resume it is false, so nothing closes.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }


    /**
     * 初始化布局
     */
    private void initView() {
        container = this.findViewById(R.id.splash_container);
        bottom = this.findViewById(R.id.bottom);
    }

    /**
     * 初始化数据，开始执行开屏页逻辑
     */
    private void initData() {
        // Either extra is null when the caller leaves it out, and is passed to the ad SDK
        // unchanged.
        final String appId = getIntent().getStringExtra("EXTRA_APPID");
        final String poi = getIntent().getStringExtra("EXTRA_POI");
        boolean isLand = getIntent().getBooleanExtra("EXTRA_IS_LAND",false);
        // When EXTRA_IS_LAND is true the activity is locked to portrait and the fetch is posted
        // 500 ms later on the main thread, so it runs after the orientation request rather than in
        // the same pass.
        if (isLand){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestSplash(appId,poi);
                }
            },500);
        }else{
            requestSplash(appId,poi);
        }
    }


    /**
     * 请求开屏
     */
    private void requestSplash(String appId,String poi){
        LogUtil.i("pluginrequestSplash");
        SplashAD splashAD = new SplashAD(this, appId, poi, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
            }

            @Override
            public void onADDismissed() {
                LogUtil.i("setSplashAdlistener listener="+ LoadManager.splashAdlistener);
                if (null != LoadManager.splashAdlistener) {
                    LoadManager.splashAdlistener.onADDismissed();
                    LogUtil.i("setSplashAdlistener listener="+ LoadManager.splashAdlistener);
                }
                // Goes through next() rather than finishing directly, so a dismiss that arrives
                // while paused is held until onResume.
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                if (null != LoadManager.splashAdlistener) {
                    // The message reaches the listener as text, colon, code; for example message
                    // "msg" and code 12 give "msg:12".
                    LoadManager.splashAdlistener.onAdFailed(adError.getErrorMsg() + ":" + adError.getErrorCode());
                }
                LogUtil.i("pluginonAdFailed ="+adError);
                // A failed fetch closes the splash at once, without the canJump check.
                intoMainPage();
            }

            @Override
            public void onADPresent() {
                container.setVisibility(View.VISIBLE);
                if (LoadManager.splashAdlistener!=null){
                    LoadManager.splashAdlistener.onADPresent(true);
                }
                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void onADClicked() {
                if (null != LoadManager.splashAdlistener) {
                    LoadManager.splashAdlistener.onADClicked(true);
                }
                LogUtil.i("pluginonADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (null != LoadManager.splashAdlistener) {
                    LoadManager.splashAdlistener.onADTick(millisUntilFinished);
                }
                LogUtil.i("pluginonADTick ="+millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                if (null != LoadManager.splashAdlistener) {
                    LoadManager.splashAdlistener.onADExposure();
                }
            }
        }, 5000);
        // Fetch and display happen in this one call; all further progress arrives through the
        // listener above.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * 第一次调用只做标记，再次调用时关闭开屏页
     */
    private void next() {
        if (this.canJump) {
            intoMainPage();
        } else {
            this.canJump = true;
        }
    }

    private void intoMainPage() {
        try {
            // The call is wrapped so an exception while closing is printed instead of escaping
            // from an ad callback.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the back key cannot leave the splash before the ad
        // ends or fails.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
