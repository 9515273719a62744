// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): a native ad given as a template view.
package com.gartevan.sdk.nativ.templet;

import android.content.Context;
import android.view.View;

public abstract class NativeTempletAdViewRef extends View {

    public NativeTempletAdViewRef(Context context) {
        super(context);
    }
}
