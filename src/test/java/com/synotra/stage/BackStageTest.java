/*
 * Tests BackStage against the local game server that Game starts: carrier detection from the
 * subscriber id, the address lookup that feeds the control request, the control fetch handed to
 * Lua, and cdkey redemption. Network work runs on background threads, so each test waits on a log
 * tag through Game.awaitLog before it asserts. FETCHED is logged when Init's background work has
 * finished.
 */
package com.synotra.stage;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.gartevan.snake.aoruan.AppActivity;
import com.gartevan.snake.aoruan.Game;
import com.lanrorio.lua.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackStageTest {
    private static final String FETCHED = "GetURLCallBack-luaResult9999";

    /**
     * Grants phone-state permission and returns the telephony shadow so a test can set the
     * subscriber or device id.
     */
    private static ShadowTelephonyManager phone(AppActivity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void carrierComesFromTheImsiPrefix() {
        // Without permission the carrier is wk, and with permission but no subscriber id it is
        // still wk; otherwise the id's prefix decides, so 46007 gives yd, 46006 gives lt and 46011
        // gives dx.
        AppActivity activity = Game.start().get();
        assertEquals("wk", BackStage.getProvidersName(activity));
        ShadowTelephonyManager phone = phone(activity);
        assertEquals("wk", BackStage.getProvidersName(activity));
        phone.setSubscriberId("460071234567890");
        assertEquals("yd", BackStage.getProvidersName(activity));
        phone.setSubscriberId("460061234567890");
        assertEquals("lt", BackStage.getProvidersName(activity));
        phone.setSubscriberId("460111234567890");
        assertEquals("dx", BackStage.getProvidersName(activity));
    }

    @Test
    public void initLooksUpTheAddressThenAsksForTheControlsWithEveryField() throws Exception {
        Game.start();
        Game.awaitLog(FETCHED, 1);
        String control = null;
        // Iterates over a copy taken with toArray and keeps the last request whose path starts
        // with the control path.
        for (String request : Game.SERVER.requests.toArray(new String[0])) {
            control = request.startsWith("/sdk/api/control") ? request : control;
        }
        // Every field is in the query, with the province and city URL-encoded as UTF-8, and the
        // carrier is wk because no permission was granted.
        assertEquals("/sdk/api/control?appid=1029&version=1.4&carrieroperator=wk&channel=1108&province="
                + URLEncoder.encode("广东省", "UTF-8") + "&city=" + URLEncoder.encode("广州市", "UTF-8"), control);

        // A second server answers the lookup with a location string that has no carrier part;
        // pointing the address property at it shows the province is taken from the string and the
        // city is left empty.
        GameServer far = new GameServer(Constants.GAME_ID, new int[0][], Collections.<String>emptyList(), "新疆乌鲁木齐市");
        System.setProperty("backstage.address.url", far.addressUrl());
        try {
            BackStage.getMobileAddress();
            Game.awaitLog("province2", 2);
        } finally {
            // Restored in finally so that later tests use the shared server again.
            System.setProperty("backstage.address.url", Game.SERVER.addressUrl());
            far.stop();
        }
        assertEquals(URLEncoder.encode("新疆", "UTF-8"), BackStage.GetProvince());
        assertEquals("", BackStage.GetCity());
    }

    @Test
    public void getUrlGivesLuaTheControlsAndKeepsControl14Status() throws Exception {
        AppActivity activity = Game.start().get();
        Game.awaitLog(FETCHED, 1);
        BackStage.GetURLCallBack(); // Lua waits for this fetch, not an empty result
        BackStage.GetURL(71);
        Game.awaitLog("Cocos2dxLuaJavaBridge", 2);
        // Control 14's status from the server is stored in the backstage preferences.
        assertEquals(1, activity.getSharedPreferences("backstage", Context.MODE_PRIVATE).getInt("id_14_status", 0));

        // An unknown appid makes the server answer with an error text, which Lua receives
        // unchanged, while the stored id_14_status keeps its earlier 1.
        BackStage.SetAppid("9999");
        BackStage.GetURLCallBack();
        BackStage.GetURL(72);
        Game.awaitLog("Cocos2dxLuaJavaBridge", 4);
        assertEquals(Arrays.asList("callLuaFunctionWithString(71, {\"controls\":[{\"id\":3,\"status\":0},{\"id\":14,\"status\":1}]})",
                "callLuaFunctionWithString(72, unknown appid)"), Game.lua());
        assertEquals(1, activity.getSharedPreferences("backstage", Context.MODE_PRIVATE).getInt("id_14_status", 0));
    }

    @Test
    public void cdkeyIsRedeemedOnceForTheImeiWithTheCodeEncoded() throws Exception {
        AppActivity activity = Game.start().get();
        BackStage.SetCode("NONE"); // no phone state permission: no IMEI, yet the server answers
        BackStage.GetCodeURLCallBack(80);
        Game.awaitLog("Cocos2dxLuaJavaBridge", 2);
        // With a device id now available, Init runs again so that the IMEI becomes the user id.
        phone(activity).setDeviceId("864000000000001");
        BackStage.Init(activity);
        Game.awaitLog(FETCHED, 2); // both address lookups are done with the result they share
        BackStage.SetCode("VIP 2026&GO");
        BackStage.GetCodeURLCallBack(81);
        Game.awaitLog("Cocos2dxLuaJavaBridge", 4);
        // Redeeming the same code a second time is rejected, and BackResultClient returns that
        // last answer.
        BackStage.GetCodeURLCallBack(82);
        Game.awaitLog("Cocos2dxLuaJavaBridge", 6);
        assertEquals(Arrays.asList("callLuaFunctionWithString(80, {\"code\":1,\"msg\":\"兑换码无效或已使用\"})",
                "callLuaFunctionWithString(81, {\"code\":0,\"msg\":\"兑换成功\"})",
                "callLuaFunctionWithString(82, {\"code\":1,\"msg\":\"兑换码无效或已使用\"})"), Game.lua());
        assertEquals("{\"code\":1,\"msg\":\"兑换码无效或已使用\"}", BackStage.BackResultClient());
        // The space is sent as + and the ampersand as %26, so the code cannot split the query
        // string.
        assertTrue(Game.SERVER.requests.contains("/sdk/api/cdkey_cash?appid=1029&userid=864000000000001&code=VIP+2026%26GO"));
    }
}
