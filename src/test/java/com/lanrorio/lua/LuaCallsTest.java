/*
 * Tests the other CallMethod entry points Lua uses: the switch getters, the review push, the daily
 * reset and purchases. Each test checks the exact callLuaFunctionWithString entries in the bridge
 * log, where the first value echoes the id Lua passed and the second is the answer. Purchases are
 * steered by replacing BillingService.instance, which is always restored in finally, and by the
 * shadow connectivity state.
 */
package com.lanrorio.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.gartevan.snake.aoruan.AppActivity;
import com.gartevan.snake.aoruan.CmgameApplication;
import com.gartevan.snake.aoruan.Game;
import com.lanrorio.lua.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.BillingService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuaCallsTest {

    /**
     * Registers a package with the shadow package manager so that CallMethod can find a store app
     * to open.
     */
    private static void installStore(Context context, String packageName) {
        PackageInfo store = new PackageInfo();
        store.packageName = packageName;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    @Test
    public void switchesHandTheApplicationValuesToLua() {
        Game.start();
        CmgameApplication.switchStatus = "a";
        CmgameApplication.adSwitchStatus = "b";
        CmgameApplication.switchDoubleStatus = "c";
        CmgameApplication.switchCheatStatus = "d";
        CmgameApplication.pushId = "e";
        CmgameApplication.switchPushStatus = "f";
        CmgameApplication.adTableStatus = "g";
        // Each getter answers with its CmgameApplication field, so ids 1 to 7 receive the letters
        // a to g in order.
        CallMethod.GetSwitch(1);
        CallMethod.GetAdSwt(2);
        CallMethod.GetDoubleBeginSwt(3);
        CallMethod.GetBeginPianSwt(4);
        CallMethod.GetPushId(5);
        CallMethod.GetPushSwitch(6);
        CallMethod.GetAdTableSwt(7);
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            expected.add("callLuaFunctionWithString(" + (i + 1) + ", " + (char) ('a' + i) + ")");
        }
        assertEquals(expected, Game.lua());
        // Fourteen entries for seven calls means that each call also writes one line under the
        // bridge tag that Game.lua() filters out.
        assertEquals(14, ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size());
    }

    @Test
    public void reviewPushOpensTheStoreAndAnswersOneThenTwoWhenFocusReturns() {
        ActivityController<AppActivity> game = Game.start();
        AppActivity activity = game.get();
        // Drains the splash intent that AppActivity started, so the next started activity is the
        // store.
        shadowOf(activity).getNextStartedActivity();
        installStore(activity, "com.heytap.market");
        CmgameApplication.pushId = "2";
        CallMethod.GetPushAns(41);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ydty.ccjp.nearme.gamecenter&caller=com.gartevan.snake.aoruan",
                store.getDataString());
        assertEquals("com.heytap.market", store.getPackage());
        // Nothing reaches Lua when the store opens; the answers 1 and 2 appear only after focus
        // has been lost and regained each time.
        assertEquals(0, Game.lua().size());
        game.windowFocusChanged(false);
        game.windowFocusChanged(true);

        installStore(activity, "com.oppo.market");
        CmgameApplication.pushId = "0";
        CallMethod.GetPushAns(42);
        store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.jh.fkpy.nearme.gamecenter&caller=com.gartevan.snake.aoruan",
                store.getDataString());
        assertEquals("com.oppo.market", store.getPackage());
        game.windowFocusChanged(false);
        game.windowFocusChanged(true);
        assertEquals(Arrays.asList("callLuaFunctionWithString(41, 1)", "callLuaFunctionWithString(42, 2)"), Game.lua());
    }

    @Test
    public void reviewPushWithoutAStoreAnswersThreeAtOnce() {
        AppActivity activity = Game.start().get();
        shadowOf(activity).getNextStartedActivity();
        CallMethod.GetPushAns(43);
        // With no store installed, no activity starts and 3 is sent at once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("callLuaFunctionWithString(43, 3)"), Game.lua());
    }

    @Test
    public void dailyResetAnswersOneOnlyOnANewDayAcrossRestarts() {
        AppActivity activity = Game.start().get();
        // A fresh start answers 1; a restart on the same day answers 0, which shows the reset time
        // survives in preferences; moving it back by one day makes the next call answer 1 again.
        CallMethod.SetNextDay(51);
        Game.start();
        CallMethod.SetNextDay(52);
        PreferenceHelper.setTimeMillis(activity, System.currentTimeMillis() - 24 * 3600 * 1000L);
        CallMethod.SetNextDay(53);
        assertEquals(Arrays.asList("callLuaFunctionWithString(51, 1)", "callLuaFunctionWithString(52, 0)",
                "callLuaFunctionWithString(53, 1)"), Game.lua());
        // 1 Jan 2025 and 1 Jan 2026: the same day of the year, not the same day
        assertFalse(PreferenceHelper.isSameDay(1735732800000L, 1767268800000L));
    }

    @Test
    public void purchaseOnlineUnpaidShowsTheAnswerAndGivesZero() {
        Game.start();
        // With the default billing service, product 3 shows an unpaid result dialog once the
        // looper runs, and answers 0.
        CallMethod.LanrorioBuy(3, 61);
        shadowOf(getMainLooper()).idle();
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付未完成：400钻石", shadowOf(result).getMessage().toString());
        assertEquals(Arrays.asList("callLuaFunctionWithString(61, 0)"), Game.lua());
    }

    @Test
    public void purchaseOnlinePaidAsksForTheEventsProductAndGivesOne() {
        Game.start();
        final List<Object> asked = new ArrayList<Object>();
        // The replacement reports success inside pay, so the answer 1 is logged before LanrorioBuy
        // returns and no looper idle is needed.
        BillingService.instance = new BillingService() {
            @Override
            public void pay(Context context, String code, String name, int priceFen, PayCallback callback) {
                asked.addAll(Arrays.asList(code, name, priceFen));
                callback.onPayResult(true, "支付成功");
            }
        };
        try {
            CallMethod.LanrorioBuy(7, 62);
        } finally {
            BillingService.instance = new BillingService();
        }
        // Product 7 maps to this code, name and price in fen, so 3000 fen is 30 yuan.
        assertEquals(Arrays.<Object>asList("tcs07", "国宝萌", 3000), asked);
        assertEquals(Arrays.asList("callLuaFunctionWithString(62, 1)"), Game.lua());
    }

    @Test
    public void purchaseOfflineGivesZeroAtOnceWithoutPaying() {
        AppActivity activity = Game.start().get();
        // With no active network, the purchase must answer 0 without calling pay; the throwing
        // billing service proves pay is never reached.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        BillingService.instance = new BillingService() {
            @Override
            public void pay(Context context, String code, String name, int priceFen, PayCallback callback) {
                throw new AssertionError("paid offline");
            }
        };
        try {
            CallMethod.LanrorioBuy(1, 63);
        } finally {
            BillingService.instance = new BillingService();
        }
        assertEquals(Arrays.asList("callLuaFunctionWithString(63, 0)"), Game.lua());
    }
}
