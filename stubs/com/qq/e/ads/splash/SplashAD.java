// Stand-in for the com.qq.e ad SDK (not rebuilt here): a splash ad is a coloured placeholder with a
// word, shown for three seconds with a tick each second, then dismissed. No app id or position id:
// no ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Shows a full-size placeholder at once with no fetch, unlike the real SDK, then ticks with 3000,
 * 2000 and 1000 ms left and dismisses at three seconds.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    /**
     * Ignores fetchDelay, which the real SDK uses as its fetch timeout.
     */
    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no app id or position id"));
            return;
        }
        TextView ad = new TextView(context);
        ad.setText("开屏广告");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MILLIS);
        listener.onADPresent();
        listener.onADExposure();
        Handler handler = new Handler(Looper.getMainLooper());
        for (long shown = 0; shown < SHOW_MILLIS; shown += 1000) {
            final long left = SHOW_MILLIS - shown;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(left);
                }
            }, shown);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
