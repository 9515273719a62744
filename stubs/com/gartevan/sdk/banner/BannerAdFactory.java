// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): makes the native and the standard
// banner.
package com.gartevan.sdk.banner;

import android.app.Activity;

public class BannerAdFactory {
    /** Set by tests alone: the native banner then answers onLoadLowPriorityFail. */
    public static boolean nativeBannerFails;

    public static BannerAdRef getBannerAd(Activity activity, BannerAdListener listener, boolean vertical) {
        return new BannerAdRef(activity, listener, "横幅广告", 0xfffdba74, false);
    }

    public static BannerAdRef getNativeBannerAd(Activity activity, int position, BannerAdListener listener) {
        return new BannerAdRef(activity, listener, "原生横幅广告", 0xffc4b5fd, nativeBannerFails);
    }
}
