// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): the interstitial events.
package com.gartevan.sdk.interstitial;

import com.gartevan.sdk.util.AdError;

public interface InterstitialAdListener {
    void onLoadLowPriorityFail();
    void onADReceive();
    void onNoAD(AdError e);
    void onADOpened();
    void onADExposure();
    void onADClicked();
    void onADLeftApplication();
    void onADClosed();
}
