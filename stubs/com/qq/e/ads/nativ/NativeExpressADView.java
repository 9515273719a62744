// Stand-in for the com.qq.e ad SDK (not rebuilt here): a native express ad is a coloured placeholder
// with a word.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressADView extends TextView {

    public NativeExpressADView(Context context) {
        super(context);
        setText("原生广告");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0x86, 0xef, 0xac));
        setGravity(Gravity.CENTER);
    }
}
