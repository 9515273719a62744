package com.gartevan.sdkplugin.listener;

import com.qq.e.comm.util.AdError;

/**
 * Same callbacks as RewardVideoADListener, one to one; LoadGdtAdManager forwards each call
 * unchanged.
 */
public interface IRewardVideoListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward();
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError adError);
}
