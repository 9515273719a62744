// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): loadAd receives an ad at once, showAd
// shows a placeholder in a dialog.
package com.gartevan.sdk.interstitial;

import android.app.Activity;
import android.content.DialogInterface;

import com.gartevan.sdk.mobad.DialogHelper;
import com.gartevan.sdk.util.AdPlaceholder;

public class InterstitialAdRef {
    private final Activity activity;
    private final InterstitialAdListener listener;

    InterstitialAdRef(Activity activity, InterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onADReceive();
    }

    public void showAd() {
        DialogHelper.createNativeViewDialog(activity,
                AdPlaceholder.make(activity, "插屏广告", 0xfffde047, 0xff000000));
        DialogHelper.showNativeViewDialog(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void onResume() {
    }
}
