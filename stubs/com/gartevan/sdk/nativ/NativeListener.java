// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): the native ad events.
package com.gartevan.sdk.nativ;

import android.view.View;

import com.gartevan.sdk.nativ.templet.NativeTempletAdViewRef;
import com.gartevan.sdk.util.AdError;

public interface NativeListener {
    void onADLoaded(NativeADDataRef ad);
    void onADLoaded(View ad);
    void onNoAD(AdError error);
    void onLoadLowPriorityFail();
    void onClick();
    void onAdClose();
    void onADLoaded(NativeTempletAdViewRef ad);
}
