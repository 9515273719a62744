// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): no second video interstitial.
package com.gartevan.sdk.mobad;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public boolean useVideoInterstitial() {
        return false;
    }
}
