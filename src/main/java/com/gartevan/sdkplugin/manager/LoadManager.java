/*
 * Static entry point for the host app: it initialises the ad SDK, delegates ad creation and option
 * building to LoadGdtAdManager, and keeps the single splash listener that SplashActivity reads on
 * each ad event.
 */
package com.gartevan.sdkplugin.manager;

import android.content.Context;

import com.gartevan.library.utils.LogUtil;
import com.gartevan.sdkplugin.listener.INativeTempletAdListener;
import com.gartevan.sdkplugin.listener.IRewardVideoListener;
import com.gartevan.sdkplugin.listener.ISplashLoadListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;

public class LoadManager {
    /**
     * Shared with SplashActivity; a new call to setSplashAdlistener replaces the previous
     * listener, and null makes SplashActivity skip forwarding.
     */
    public static  ISplashLoadListener splashAdlistener;



    public static NativeExpressAD requestNativeTempletAD(Context context,
                                                         String appid,
                                                         String poi,
                                                         int mWidth,
                                                         int mHeight,
                                                         INativeTempletAdListener templetAdListener){
        return LoadGdtAdManager.getNativeTempletAd(context,appid,poi,mWidth,mHeight,templetAdListener);
    }
    public static VideoOption requestVideoOptionParams(int autoPlayPolicy ,boolean autoPlayMuted){
        return LoadGdtAdManager.getVideoOptionParams(autoPlayPolicy,autoPlayMuted);
    }
    public static ADSize requestAdSizeParams(int mWidth, int mHeight){
        return LoadGdtAdManager.getAdSizeParams(mWidth,mHeight);
    }

    /**
     * Set this before the splash ad's events begin, since SplashActivity reads the field at the
     * moment each event fires.
     */
    public static void setSplashAdlistener(ISplashLoadListener listener) {
        LogUtil.i("setSplashAdlistener listener="+listener);
        LoadManager.splashAdlistener = listener;
    }

    /**
     * Hands the app id to the SDK's global manager; the request methods here do not call this
     * themselves.
     */
    public static void init(Context context,String appid){
        GDTADManager.getInstance().initWith(context, appid);
    }

    public  static RewardVideoAD requestRewardVideoAD(Context context,
                                        String appid,
                                        String poi,
                                        IRewardVideoListener videoListener){
       // Returns the reward video object without loading it, so the caller starts the load and
       // must pass a non-null listener.
       return LoadGdtAdManager.loadRewardVideoAd(context,appid,poi,videoListener);
    }


}
