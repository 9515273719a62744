// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): makes an interstitial.
package com.gartevan.sdk.interstitial;

import android.app.Activity;

public class InterstitialAdFactory {

    public static InterstitialAdRef getInterstitialAd(Activity activity, InterstitialAdListener listener,
                                                      int position, boolean video, boolean mix) {
        return new InterstitialAdRef(activity, listener);
    }
}
