/*
 * Receives native template ad events one-for-one from LoadGdtAdManager.getNativeTempletAd, which
 * forwards each event only when a listener was given and logs it either way.
 */
package com.gartevan.sdkplugin.listener;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public interface INativeTempletAdListener {
    void onADLoaded(List<NativeExpressADView> adList);
    void onNoAD(AdError adError);
    void onADClosed(NativeExpressADView view);
    void onADClicked(NativeExpressADView view);
    void onADExposure(NativeExpressADView view);
    void onADLeftApplication(NativeExpressADView view);
    void onADOpenOverlay(NativeExpressADView view);
    void onADCloseOverlay(NativeExpressADView view);
    void onRenderSuccess(NativeExpressADView view);
    void onRenderFail(NativeExpressADView view);
}
