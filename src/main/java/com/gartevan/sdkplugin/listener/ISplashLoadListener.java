/*
 * Receives splash ad events from SplashActivity through the static listener kept in LoadManager.
 */
package com.gartevan.sdkplugin.listener;

public interface ISplashLoadListener {
    void onAdFailed(String msg);
    void onADClicked(boolean isShow);
    void onADDismissed();
    void onADPresent(boolean isShow);
    void onADTick(long millisUntilFinished);
    void onADExposure();
}
