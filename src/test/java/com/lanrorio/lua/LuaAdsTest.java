/*
 * Tests CallMethod's ad entry points as Lua calls them, reading the results from the bridge log
 * through Game.lua(). A reward video answers 0 while still loading, 1 on error and 2 when watched
 * to the end. A result produced while the window lacks focus is delivered only once focus returns.
 * Interstitial and banner timing is driven by the main looper, and failures are forced through
 * static flags on the SDK classes.
 */
package com.lanrorio.lua;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartevan.sdk.banner.BannerAdFactory;
import com.gartevan.sdk.reward.RewardVideoAdRef;
import com.gartevan.sdk.reward.RewardVideoListener;
import com.gartevan.snake.aoruan.AppActivity;
import com.gartevan.snake.aoruan.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuaAdsTest {

    @Test
    public void videoGivesZeroWhileLoadingAndTwoWhenWatchedToTheEnd() {
        Game.start();
        // LoadNewAdd only starts loading, so a SetNewAdd before the looper has run finds no video
        // ready and answers 0 at once.
        CallMethod.LoadNewAdd();
        CallMethod.SetNewAdd(1, 1, 21);
        shadowOf(getMainLooper()).idle();
        // After idling, the video is loaded, so this request plays it and answers 2.
        CallMethod.SetNewAdd(1, 1, 22);
        assertEquals(Arrays.asList("callLuaFunctionWithString(21, 0)", "callLuaFunctionWithString(22, 2)"), Game.lua());
    }

    @Test
    public void videoErrorGivesOneAndAResultWithoutFocusWaitsForIt() throws Exception {
        ActivityController<AppActivity> game = Game.start();
        CallMethod.LoadNewAdd();
        shadowOf(getMainLooper()).idle();
        // The flag is reset in finally so that a failure here cannot leave it set for other tests
        // in the same JVM.
        RewardVideoAdRef.videoFails = true;
        try {
            CallMethod.SetNewAdd(1, 1, 31);
        } finally {
            RewardVideoAdRef.videoFails = false;
        }
        shadowOf(getMainLooper()).idle();
        // With focus lost, the result of the next video is held instead of being sent to Lua.
        game.windowFocusChanged(false);
        CallMethod.SetNewAdd(1, 1, 32);
        // Reflection reaches the private ad and its listener so the test can fire onVideoClose
        // directly, as the SDK would.
        Field ad = CallMethod.class.getDeclaredField("mRewardVideoAd");
        Field listener = RewardVideoAdRef.class.getDeclaredField("listener");
        ad.setAccessible(true);
        listener.setAccessible(true);
        ((RewardVideoListener) listener.get(ad.get(null))).onVideoClose(30000); // closed after the end
        assertEquals(Arrays.asList("callLuaFunctionWithString(31, 1)"), Game.lua());
        // Regaining focus delivers the held 2; the extra lose-and-regain cycle shows it is
        // delivered only once.
        game.windowFocusChanged(true);
        game.windowFocusChanged(false);
        game.windowFocusChanged(true);
        assertEquals(Arrays.asList("callLuaFunctionWithString(31, 1)", "callLuaFunctionWithString(32, 2)"), Game.lua());
    }

    @Test
    public void interstitialShowsANativeAdDialogAfterTheDelay() {
        Game.start();
        // The third argument is a delay in milliseconds: nothing shows at 999 ms and the dialog
        // appears at 1000.
        CallMethod.SetAdd(1, 2, 1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("16664", CallMethod.postId);

        // postId is set when the dialog shows and is left unchanged by SetAdd(1, 9, 0).
        CallMethod.SetAdd(1, 9, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("16664", CallMethod.postId);
    }

    @Test
    public void bannerSitsAtTheBottomCentreUntilDestroyed() {
        AppActivity activity = Game.start().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        CallMethod.channelBannerAd();
        shadowOf(getMainLooper()).idle();
        // The banner is the content frame's first child, centred at the bottom with margins of 350
        // and 400.
        View banner = content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(350, params.leftMargin);
        assertEquals(400, params.rightMargin);

        CallMethod.channelBannerAdDestroy();
        shadowOf(getMainLooper()).idle();
        assertNull(banner.getParent());
    }

    @Test
    public void standardBannerReplacesAFailedNativeOneAndComesBackWithFocus() {
        ActivityController<AppActivity> game = Game.start();
        FrameLayout content = game.get().findViewById(android.R.id.content);
        // Forcing the native banner to fail makes channelBannerAd fall back to a plain text
        // banner.
        BannerAdFactory.nativeBannerFails = true;
        try {
            CallMethod.channelBannerAd();
            shadowOf(getMainLooper()).idle();
        } finally {
            BannerAdFactory.nativeBannerFails = false;
        }
        TextView banner = (TextView) content.getChildAt(0);
        assertEquals("横幅广告", banner.getText().toString());

        // Removing the banner by hand and then cycling focus shows that regaining focus
        // re-attaches a banner that is still wanted; after destroy, the same cycle leaves it
        // detached.
        content.removeView(banner);
        game.windowFocusChanged(false);
        game.windowFocusChanged(true);
        assertSame(content, banner.getParent());

        CallMethod.channelBannerAdDestroy();
        shadowOf(getMainLooper()).idle();
        game.windowFocusChanged(false);
        game.windowFocusChanged(true);
        assertNull(banner.getParent());
    }
}
