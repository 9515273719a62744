// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): the reward video events.
package com.gartevan.sdk.reward;

import com.gartevan.sdk.util.AdError;

public interface RewardVideoListener {
    void onLoadLowPriorityFail();
    void onReward();
    void onAdLoad();
    void onAdShow();
    void onAdExpose();
    void onAdClick();
    void onVideoComplete();
    void onVideoError(String errorCode);
    void onVideoClose(long time);
    void onAdClose();
    void onError(AdError error);
}
