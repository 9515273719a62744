// Stand-in for the com.gartevan.sdk ad SDK (not rebuilt here): a dialog holding a native ad's view.
package com.gartevan.sdk.mobad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.gartevan.sdk.nativ.NativeADDataRef;
import com.gartevan.sdk.util.AdPlaceholder;

/**
 * Each create replaces the one static dialog that show then displays, so show needs a create
 * before it.
 */
public class DialogHelper {
    private static Dialog dialog;

    public static void createNativeViewDialog(Activity activity, View adView) {
        dialog = new Dialog(activity);
        dialog.setContentView(adView);
    }

    public static void showNativeViewDialog(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public static void createNativeDialog(Activity activity, NativeADDataRef ad) {
        createNativeViewDialog(activity, AdPlaceholder.make(activity, "原生广告", 0xff86efac, 0xff000000));
    }

    public static void showNativeDialog(DialogInterface.OnDismissListener dismissListener) {
        showNativeViewDialog(dismissListener);
    }
}
