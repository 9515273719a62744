// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): loadAD answers with a placeholder view.
package com.gartevan.sdk.nativ;

import android.app.Activity;

import com.gartevan.sdk.util.AdPlaceholder;

public class NativeAdRef {
    private final Activity activity;
    private final NativeListener listener;

    NativeAdRef(Activity activity, NativeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoaded(AdPlaceholder.make(activity, "原生广告", 0xff86efac, 0xff000000));
    }
}
