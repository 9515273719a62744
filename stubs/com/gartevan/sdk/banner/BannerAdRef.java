// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): a banner whose view is a placeholder;
// its events come on the main looper after the factory has returned, none once it is destroyed.
package com.gartevan.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gartevan.sdk.util.AdPlaceholder;

public class BannerAdRef {
    private final View adView;
    private boolean destroyed;

    BannerAdRef(Context context, final BannerAdListener listener, String word, int background,
                final boolean fails) {
        adView = AdPlaceholder.make(context, word, background, 0xff000000);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (fails) {
                    listener.onLoadLowPriorityFail();
                    return;
                }
                listener.onCreate();
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void setRefresh(int seconds) {
    }

    public void destroyAd() {
        destroyed = true;
    }
}
