// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): the banner events.
package com.gartevan.sdk.banner;

public interface BannerAdListener {
    void onCreate();
    void onAdReady();
    void onAdClose();
    void onAdShow();
    void onLoadLowPriorityFail();
    void onAdFailed(String reason);
    void onAdClick();
}
