// Stand-in for the com.qq.e ad SDK (not rebuilt here): loadAD(count) answers with that many
// placeholder views laid out at the ad's size; no position id: no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers loadAD at once on the caller's thread, unlike the real SDK, which loads over the
 * network; the render callbacks are never called here.
 */
public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onADOpenOverlay(NativeExpressADView view);
        void onADCloseOverlay(NativeExpressADView view);
        void onNoAD(AdError adError);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignores its option in this stub, unlike the real SDK, which applies it to video ads.
     */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }

    public void loadAD(int count) {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(5004, "no position id"));
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        List<NativeExpressADView> adList = new ArrayList<NativeExpressADView>();
        for (int i = 0; i < count; i++) {
            NativeExpressADView view = new NativeExpressADView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    adSize.getWidth() < 0 ? adSize.getWidth() : Math.round(adSize.getWidth() * density),
                    adSize.getHeight() < 0 ? adSize.getHeight() : Math.round(adSize.getHeight() * density)));
            adList.add(view);
        }
        listener.onADLoaded(adList);
    }
}
