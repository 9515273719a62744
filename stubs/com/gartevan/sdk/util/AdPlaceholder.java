// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): every ad it shows is a solid colour
// with a word.
package com.gartevan.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdPlaceholder {

    public static TextView make(Context context, String word, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 12, 24, 12);
        return view;
    }
}
