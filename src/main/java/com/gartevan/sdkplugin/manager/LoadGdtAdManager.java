/*
 * Builds ad objects from the ad SDK and wraps each SDK listener so every event is passed on to the
 * plugin's own listener interface and logged. loadRewardVideoAd and getNativeTempletAd only
 * construct and configure; neither starts a load, so the caller drives loading and showing on the
 * returned object. The native template path also turns a (-1, -1) size into full width with
 * automatic height, and fixes video playback to muted autoplay on Wi‑Fi. The two helpers at the
 * end build a VideoOption and an ADSize straight from the given values, with none of that mapping.
 */
package com.gartevan.sdkplugin.manager;

import android.content.Context;

import com.gartevan.library.utils.LogUtil;
import com.gartevan.sdkplugin.listener.INativeTempletAdListener;
import com.gartevan.sdkplugin.listener.IRewardVideoListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class LoadGdtAdManager {

    /**
     * listener must not be null, because every callback below calls it without the null check the
     * native template path makes.
     */
    public static RewardVideoAD loadRewardVideoAd(Context context, 
                                                  String appid, 
                                                  String postId, 
                                                  final IRewardVideoListener listener){
        return new RewardVideoAD(context, postId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Each callback forwards first and logs after, so an exception thrown by the
                // listener skips the log line.
                listener.onADLoad();
                LogUtil.i("onADLoad");

            }

            @Override
            public void onVideoCached() {
                listener.onVideoCached();
                LogUtil.i("onVideoCached");
            }

            @Override
            public void onADShow() {
                listener.onADShow();
                LogUtil.i("onADShow");
            }

            @Override
            public void onADExpose() {
                listener.onADExpose();
                LogUtil.i("onADExpose");
            }

            @Override
            public void onReward() {
                listener.onReward();
                LogUtil.i("onReward");
            }

            @Override
            public void onADClick() {
                listener.onADClick();
                LogUtil.i("onADClick");
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
                LogUtil.i("onVideoComplete");
            }

            @Override
            public void onADClose() {
                listener.onADClose();
                LogUtil.i("onADClose");

            }

            @Override
            public void onError(AdError adError) {
                // The error object is forwarded whole; only the log line flattens it to message,
                // colon, code.
                listener.onError(adError);
                LogUtil.i("onError="+adError.getErrorMsg()+":"+adError.getErrorCode());

            }
        });
    }



    public static NativeExpressAD getNativeTempletAd(final Context context,
                                               String appid,
                                               String poi,
                                               int mWidth,
                                               int mHeight,
                                               final INativeTempletAdListener listener){
        ADSize adSize;
        LogUtil.i("LoadGdtAdManager getNativeTempletAd poi="+poi+" mWidth="+mWidth+" mHeight="+mHeight+" context="+ context+" listener="+listener);
        // Both values must be -1 to get full width and automatic height; a mixed pair such as (-1,
        // 250) goes to ADSize unchanged.
        if (mWidth == -1 && mHeight == -1){
            adSize = new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT);
        }else{
            adSize = new ADSize(mWidth,mHeight);
        }
       // The listener may be null here: every callback checks it and still logs, so the ad can be
       // loaded with no receiver.
       final NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize,poi,
               new NativeExpressAD.NativeExpressADListener() {
                   @Override
                   public void onADLoaded(List<NativeExpressADView> adList) {
                       if (listener!=null){
                           listener.onADLoaded(adList);
                       }
                       LogUtil.i("onADLoaded");
                   }

                   @Override
                   public void onRenderFail(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onRenderFail(view);
                       }
                       LogUtil.i("onRenderFail");
                   }

                   @Override
                   public void onRenderSuccess(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onRenderSuccess(view);
                       }
                       LogUtil.i("onRenderSuccess");
                   }

                   @Override
                   public void onADExposure(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADExposure(view);
                       }
                       LogUtil.i("onADExposure");
                   }

                   @Override
                   public void onADClicked(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADClicked(view);
                       }
                       LogUtil.i("onADClicked");
                   }

                   @Override
                   public void onADClosed(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADClosed(view);
                       }
                       LogUtil.i("onADClosed");
                   }

                   @Override
                   public void onADLeftApplication(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADLeftApplication(view);
                       }
                       LogUtil.i("onADLeftApplication");
                   }

                   @Override
                   public void onADOpenOverlay(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADOpenOverlay(view);
                       }
                       LogUtil.i("onADOpenOverlay");
                   }

                   @Override
                   public void onADCloseOverlay(NativeExpressADView view) {
                       if (listener!=null){
                           listener.onADCloseOverlay(view);
                       }
                       LogUtil.i("onADCloseOverlay");
                   }

                   @Override
                   public void onNoAD(AdError adError) {
                       if (listener!=null){
                           listener.onNoAD(adError);
                       }
                       // Message and code are joined with no separator, so "msg" with code 12 logs
                       // as "msg12".
                       LogUtil.i("onNoAD="+adError.getErrorMsg()+adError.getErrorCode());
                   }
               });
        // Video creatives autoplay only on Wi‑Fi and start muted; this method offers no way to
        // change that, while getVideoOptionParams builds other combinations.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        LogUtil.i("nativeExpressAD="+nativeExpressAD);
        // Returned without any load call; loading starts only when the caller asks for it.
        return  nativeExpressAD;
    }

    /**
     * autoPlayPolicy takes the same int constants as VideoOption.AutoPlayPolicy.WIFI used above,
     * and is passed to the builder unchecked.
     */
    public static VideoOption getVideoOptionParams(int autoPlayPolicy ,boolean autoPlayMuted){
        return new VideoOption.Builder()
                .setAutoPlayPolicy(autoPlayPolicy)
                .setAutoPlayMuted(autoPlayMuted)
                .build();
    }
    /**
     * No sentinel handling: (-1, -1) reaches ADSize as is, unlike in getNativeTempletAd.
     */
    public static ADSize getAdSizeParams(int mWidth, int mHeight){
        return new ADSize(mWidth,mHeight);
    }

}
