// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): makes a reward video.
package com.gartevan.sdk.reward;

import android.app.Activity;

public class RewardVideoFactory {

    public static RewardVideoAdRef getRewardVideoAd(Activity activity, RewardVideoListener listener) {
        return new RewardVideoAdRef(listener);
    }
}
