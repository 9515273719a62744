/*
 * Robolectric tests for the ad plug-in: the splash activity, native template ads, reward video ads
 * and LoadManager's parameter helpers. Listener callbacks are captured by dynamic proxies that
 * append each callback's name and then its arguments to one shared list, so each test can assert
 * the exact order and values. Timed behaviour is driven by advancing the main looper's clock
 * rather than by waiting.
 */
package com.gartevan.sdkplugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gartevan.sdkplugin.activity.SplashActivity;
import com.gartevan.sdkplugin.listener.INativeTempletAdListener;
import com.gartevan.sdkplugin.listener.IRewardVideoListener;
import com.gartevan.sdkplugin.listener.ISplashLoadListener;
import com.gartevan.sdkplugin.manager.LoadManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Each callback's name followed by its arguments, in order. */
    private final List<Object> calls = new ArrayList<Object>();

    /**
     * Builds a listener of the given interface that records into calls. A callback with no
     * arguments adds one entry and one with a single argument adds two, which is why the expected
     * lists interleave names and values.
     */
    private <T> T recorder(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Methods declared on Object are answered with the interface's simple name and are
                // not recorded.
                if (method.getDeclaringClass() == Object.class) {
                    return type.getSimpleName();
                }
                calls.add(method.getName());
                // The proxy passes null args for a method without parameters, hence the empty
                // array.
                calls.addAll(Arrays.asList(args == null ? new Object[0] : args));
                return null;
            }
        }));
    }

    /**
     * Sends the same three extras that AppActivity sends; setup runs create, start and resume, so
     * the splash is already showing when this returns.
     */
    private ActivityController<SplashActivity> splash(String poi, boolean land) {
        Intent intent = new Intent(context, SplashActivity.class).putExtra("EXTRA_APPID", "1101152570")
                .putExtra("EXTRA_POI", poi).putExtra("EXTRA_IS_LAND", land);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void splashShowsTheAdForwardsEachEventAndClosesOnDismissal() {
        LoadManager.setSplashAdlistener(recorder(ISplashLoadListener.class));
        SplashActivity activity = splash("8863364436303842593", false).get();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // Clicking the ad's view forwards onADClicked with true; it is recorded between the first
        // and second tick.
        container.getChildAt(0).performClick();
        // Back is consumed (onKeyDown returns true) and does not finish the activity, so the back
        // key cannot skip the splash.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        // Three seconds of looper time bring the ticks at 2000 and 1000 ms and then the dismissal,
        // after which the activity is finishing while the container stays visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.<Object>asList("onADPresent", true, "onADExposure", "onADTick", 3000L,
                "onADClicked", true, "onADTick", 2000L, "onADTick", 1000L, "onADDismissed"), calls);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashDismissedWhilePausedClosesOnResumeWithoutAListener() {
        LoadManager.setSplashAdlistener(null);
        ActivityController<SplashActivity> splash = splash("8863364436303842593", false).pause();
        // A dismissal with no listener must still close the splash, but while paused the activity
        // is not finished; finishing waits for the next resume.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashWithoutAnAdClosesAtOnce() {
        LoadManager.setSplashAdlistener(recorder(ISplashLoadListener.class));
        // An empty position id fails at once with 4001 in the message, and the activity finishes
        // without any looper time passing.
        SplashActivity activity = splash("", false).get();
        assertEquals(Arrays.<Object>asList("onAdFailed", "no app id or position id:4001"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashInLandscapeAsksForPortraitAndRequestsTheAd500msLater() {
        SplashActivity activity = splash("8863364436303842593", true).get();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // A landscape launch first requests portrait; the container stays empty until 500 ms of
        // looper time have passed and then holds the ad view.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, container.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeTempletAdMapsOnlyMinusOnePairToFullWidthAutoHeight() {
        // A width and height of -1 together become MATCH_PARENT by WRAP_CONTENT, while -1 with 300
        // gives MATCH_PARENT by 300. Each load adds a name and then a list, so index 1 is the
        // first load's two views and index 3 is the second load's list.
        LoadManager.requestNativeTempletAD(context, "app", "pos", -1, -1, recorder(INativeTempletAdListener.class)).loadAD(2);
        LoadManager.requestNativeTempletAD(context, "app", "pos", -1, 300, recorder(INativeTempletAdListener.class)).loadAD(1);
        assertEquals("onADLoaded", calls.get(0));
        List<?> full = (List<?>) calls.get(1);
        assertEquals(2, full.size());
        ViewGroup.LayoutParams size = ((View) full.get(0)).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, size.height);
        size = ((View) ((List<?>) calls.get(3)).get(0)).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(300, size.height);
    }

    @Test
    public void nativeTempletAdForwardsNoAdAndOnlyLogsWithoutAListener() {
        // An empty position id reaches onNoAD with error code 5004.
        LoadManager.requestNativeTempletAD(context, "app", "", 300, 200, recorder(INativeTempletAdListener.class)).loadAD(1);
        assertEquals("onNoAD", calls.get(0));
        assertEquals(5004, ((AdError) calls.get(1)).getErrorCode());

        // With a null listener, the event is only logged under the LogUtil tag, so the last
        // LogUtil message is the callback's name.
        LoadManager.requestNativeTempletAD(context, "app", "pos", 300, 200, null).loadAD(1);
        assertEquals("onADLoaded", ShadowLog.getLogsForTag("LogUtil").get(ShadowLog.getLogsForTag("LogUtil").size() - 1).msg);
    }

    @Test
    public void rewardVideoForwardsEachEventAndTheError() {
        // loadAD and showAD complete the whole ad life synchronously here, so all seven callbacks
        // are in calls right afterwards; onADClick and onError do not occur on this path.
        RewardVideoAD ad = LoadManager.requestRewardVideoAD(context, "app", "pos", recorder(IRewardVideoListener.class));
        ad.loadAD();
        ad.showAD();
        assertEquals(Arrays.<Object>asList("onADLoad", "onVideoCached", "onADShow", "onADExpose", "onReward",
                "onVideoComplete", "onADClose"), calls);

        calls.clear();
        // An empty position id yields onError carrying the message checked below.
        LoadManager.requestRewardVideoAD(context, "app", "", recorder(IRewardVideoListener.class)).loadAD();
        assertEquals("onError", calls.get(0));
        assertEquals("no position id", ((AdError) calls.get(1)).getErrorMsg());
    }

    @Test
    public void parametersPassThroughAndInitHandsTheAppIdToTheSdk() {
        // The helpers pass their values straight into the SDK objects, -1 included, and init
        // stores the app id in the SDK manager singleton.
        VideoOption option = LoadManager.requestVideoOptionParams(2, false);
        assertEquals(2, option.getAutoPlayPolicy());
        assertFalse(option.getAutoPlayMuted());
        ADSize size = LoadManager.requestAdSizeParams(-1, -1);
        assertEquals(-1, size.getWidth());
        assertEquals(-1, size.getHeight());
        LoadManager.init(context, "1200000001");
        assertEquals("1200000001", GDTADManager.getInstance().getAppId());
    }
}
