// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): loadAd makes a video ready on the
// main looper's next turn; showAd plays it to the end (so never onVideoClose, which means an early
// close) and leaves none ready until the next load.
package com.gartevan.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAdRef {
    /** Set by tests alone: a shown video then answers onVideoError. */
    public static boolean videoFails;
    private final RewardVideoListener listener;
    private boolean ready;

    RewardVideoAdRef(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd(int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        listener.onAdShow();
        listener.onAdExpose();
        if (videoFails) {
            listener.onVideoError("video failed");
            return;
        }
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdClose();
    }
}
