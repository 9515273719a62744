/*
 * Bridges a Cocos2d-x Lua game to Android services: interstitial, native, banner and reward-video
 * ads, a billing call, a store review page, a daily-reset check and several switches held in
 * CmgameApplication. Lua calls the public static methods and passes a Lua function id; answers go
 * back through callLuaVideo or an equivalent runnable that is queued on the GL thread and calls
 * that function once with a string before releasing it. All state is static and shared, and every
 * method needs context, so Init or setContext must run first. While the window lacks focus, video
 * and review results wait in flags until onResume or onWindowFocusChanged delivers them, and
 * LoadNewAdd must run before SetNewAdd for a video to be ready.
 */
package com.lanrorio.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanrorio.lua.cache.PreferenceHelper;
import com.lanrorio.lua.cache.Utils;
import com.synotra.stage.BackStage;
import com.gartevan.sdk.banner.BannerAdFactory;
import com.gartevan.sdk.banner.BannerAdListener;
import com.gartevan.sdk.banner.BannerAdRef;
import com.gartevan.sdk.interstitial.InterstitialAdFactory;
import com.gartevan.sdk.interstitial.InterstitialAdListener;
import com.gartevan.sdk.interstitial.InterstitialAdRef;
import com.gartevan.sdk.mobad.DialogHelper;
import com.gartevan.sdk.mobad.MobAdManager;
import com.gartevan.sdk.nativ.NativeADDataRef;
import com.gartevan.sdk.nativ.NativeAdFactory;
import com.gartevan.sdk.nativ.NativeListener;
import com.gartevan.sdk.nativ.templet.NativeTempletAdViewRef;
import com.gartevan.sdk.reward.RewardVideoAdRef;
import com.gartevan.sdk.reward.RewardVideoFactory;
import com.gartevan.sdk.reward.RewardVideoListener;
import com.gartevan.sdk.util.AdError;
import com.gartevan.snake.aoruan.CmgameApplication;

import com.gartevan.library.utils.LogUtil;
import billing.BillingService;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

@SuppressLint("LongLogTag")
public class CallMethod {
    private static final String TAG = "CallMethod";
    /**
     * Filled by Init from BackStage.getProvidersName and only logged in this class.
     */
    static    String  ProvidersName;
    static    AlertDialog.Builder dialog;
    /**
     * evens, oppoEvens and amounts are parallel tables indexed by evenId. Slot 0 is a placeholder,
     * so Lua ids 1 to 11 map straight to entries; for example id 3 gives product "tcs03", name
     * "400钻石" and amount 3000. Id 0 makes Integer.parseInt("") throw, and an id above 11 is out of
     * bounds.
     */
    static    String [] evens={"","tcs01","tcs02","tcs03","tcs04","tcs05","tcs06","tcs07","tcs08","tcs09","tcs10","tcs11"};
    static    String [] oppoEvens={"","60钻石","180钻石","400钻石","复活","花喵喵","花鹦鹉","国宝萌","雪天使","道具礼包","新手礼包","狂欢派对"};
    static    String [] amounts={"","600","1500","3000","400","1000","2000","3000","3000","100","20","600",};
    /**
     * The activity that every method uses for dialogs, views and preferences; it stays null until
     * Init or setContext runs.
     */
    static Activity  context;

    /**
     * Main-looper handler that SetAdd uses to run an interstitial request after a delay.
     */
    private static Handler mHandler=new Handler(Looper.getMainLooper());

    /**
     * Mirrors the window focus reported to onWindowFocusChanged; the video and review results are
     * sent at once only while this is true.
     */
    private static boolean hasFocus = false;
    /**
     * needCall and callData hold one video result until focus returns; resumeIfHasFocus sends it
     * to functionId and then clears the flag.
     */
    private static boolean needCall = false;
    private static String callData = "0";
    /**
     * Lua function waiting for the reward-video result, set by SetNewAdd before playVideo runs.
     */
    private static int functionId;
    /**
     * Lua function waiting for the review result, set by GetPushAns.
     */
    private static int functionPushId;
    /**
     * Lua function waiting for the purchase result, set by LanrorioBuy and read by the callback in
     * oppoPay.
     */
    private static int luaCallFunc;
    private static String uid;

    /**
     * Review result waiting for focus: "1" the first time the store page opens on this install,
     * "2" every later time.
     */
    private static boolean needCallPush = false;
    private static String callPushData = "2";


    /**
     * Set when bannerAdListener attaches its banner view, so resumeIfHasFocus attaches it again on
     * regaining focus; channelBannerAdDestroy clears it.
     */
    private static boolean needAddBanner=false;


    private static boolean isVideoReady=false;


    private static RelativeLayout mAdContainer;




    public static String postId;       //广告位id

    /**
     * No-op listener passed to every native ad dialog that DialogHelper shows.
     */
    private static DialogInterface.OnDismissListener dismissListener=new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    /**
     * Swaps the activity used by every method without running the rest of Init.
     */
    public static void setContext(Activity c) {
        context = c;
    }


    /**
     * The cast means c must be an Activity, otherwise it throws ClassCastException. It also builds
     * the shared dialog builder and reads the provider name.
     */
    public static void Init(Context c) {
        Log.e("9999", "9999");

        context = (Activity) c;

        ProvidersName= BackStage.getProvidersName(c);
        Log.e("ProvidersName","ProvidersName=="+ProvidersName);

        dialog=new AlertDialog.Builder(context);

        Log.e("evens[1]","evens[1]=="+evens[1]);
        Log.e("evens[2]","evens[2]=="+evens[2]);
        Log.e("evens[11]","evens[11]=="+evens[11]);

        loginMi();
    }



    private static void loginMi() {
    }
    /**
     * Reads evenId and luaCallFunc, which LanrorioBuy sets just before this call. The callback
     * shows the message in a dialog and sends "1" or "0" to Lua, so a purchase always gets exactly
     * one answer.
     */
    private static void oppoPay() {
        BillingService.instance.pay(context, evens[evenId], oppoEvens[evenId], Integer.parseInt(amounts[evenId]),
                new BillingService.PayCallback() {
                    @Override
                    public void onPayResult(boolean paid, String message) {
                        showPayResultOffLine(message);
                        callLuaVideo(luaCallFunc, paid ? "1" : "0");
                    }
                });
    }

    /**
     * Returns a fixed string to whoever calls it.
     */
    public static String callback() {
        return "33333";
    }
    /**
     * Posting to the main looper builds and shows the dialog on the UI thread whatever thread the
     * billing callback arrives on. The dialog cannot be cancelled, so only its ok button closes
     * it.
     */
    protected static void showPayResultOffLine(final String result) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(result);
                builder.setTitle("支付结果");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setCancelable(false);
                builder.create().show();
            }

        });
    }

    public static void ExitGame() {
            miguExitGame();
    }

    /**
     * finish only asks the activity to close; System.exit(0) then ends the whole process right
     * away.
     */
    public static void miguExitGame() {
        Log.e("miguexit666", "退出游戏:");
        context.finish();
        System.exit(0);
    }



    /**
     * 记录统计事件日志
     */
    public static void statisticsEvent(int eventType, int propsId, int amount, int eventId) {
        LogUtil.i("eventType=" + eventType + " propsId=" + propsId + " amount=" + amount + " eventId=" + eventId);
    }

    /**
     * Product index for the current purchase; indexes the three tables above.
     */
    private static int evenId;
    /**
     * Set only by initInterstitialView; onResume passes the resume event on to it when it is
     * non-null.
     */
    private static InterstitialAdRef mInterstitialAd;
    /**
     * position 1, 2 or 3 selects postId. Any other value leaves postId as it was.
     */
    private static void setInterstitialAd (int position) {

        Log.e("oppo广告setOppoAdd", "position=" + position);
        // index only appears in the log below, and postId keeps its old value when position is
        // outside 1 to 3.
        int index=0;
        if(position==1)
        {
            postId = "16468";//廣告id
            index=0;
        }
        else if (position==2)
        {
            postId = "16664";//廣告id
            index=1;
        }
        else if (position==3)
        {
            postId = "31707";//廣告id
            index=2;
        }
        Log.e("CallMethod", "index=" + index);
        // Whatever the position, the request that follows is a native ad shown as a dialog.
        initRealyNativeInterstitial();
    }
    /**
     * The listener calls showAd as soon as onADReceive fires, so loadAd on its own is enough to
     * display the ad. Failures and the other events are only logged.
     */
    private static void initInterstitialView(int position) {
        // The field is assigned from the factory before loadAd runs, so the showAd call in
        // onADReceive refers to this ad.
        mInterstitialAd = InterstitialAdFactory.getInterstitialAd(context,new InterstitialAdListener() {
            @Override
            public void onLoadLowPriorityFail() {
                LogUtil.d("onLoadLowPriorityFail");

            }

            @Override
            public void onADReceive() {
                LogUtil.d("onAdReady");
                mInterstitialAd.showAd();

            }

            @Override
            public void onNoAD(AdError e) {
                LogUtil.d("onNoAD");
                LogUtil.d("onAdFailed:errMsg=" + (e != null ? e.getErrorMsg() : ""));
            }

            @Override
            public void onADOpened() {
                LogUtil.d("onAdShow");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                LogUtil.d("onAdClick");
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtil.d("onAdClose");
            }
        }, position,false,true);
        mInterstitialAd.loadAd();
        LogUtil.d("mInterstitialAd.loadAd");
    }

    /**
     * The SDK delivers the ad in one of three forms (a data ref, a plain View or a template view),
     * and each onADLoaded overload builds and shows a matching DialogHelper dialog. The factory
     * result is not kept; loadAD is called on it directly, and failures are only logged.
     */
    private static void initRealyNativeInterstitial( ) {
        LogUtil.i("initRealyNativeInterstitial:loadAD");
        NativeAdFactory.getNativeAd(context, new NativeListener() {
            @Override
            public void onADLoaded(NativeADDataRef ad) {
                DialogHelper.createNativeDialog(context, ad);
                DialogHelper.showNativeDialog(dismissListener);
                LogUtil.i("initRealyNativeInterstitial:" + ad);

            }

            @Override
            public void onADLoaded(View ad) {
                DialogHelper.createNativeViewDialog(context, ad);
                DialogHelper.showNativeViewDialog(dismissListener);
                LogUtil.i("initRealyNativeInterstitial:" + ad);

            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.i("initRealyNativeInterstitial error:" + error );
            }

            @Override
            public void onLoadLowPriorityFail() {
                LogUtil.i("initRealyNativeInterstitial onLoadLowPriorityFail:");

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onADLoaded(NativeTempletAdViewRef ad) {
                DialogHelper.createNativeViewDialog(context, ad);
                DialogHelper.showNativeViewDialog(dismissListener);
            }
        }).loadAD();
    }


    /**
     * Banner state shared by both listeners, initBannerAd, onDestroy and resumeIfHasFocus: the
     * activity's content frame, the layout params, the SDK ad and its current view.
     */
    private static FrameLayout mFrameLayout;
    private static FrameLayout.LayoutParams mLayoutParams;
    private static BannerAdRef mSDKBanner;
    private static View mBannerView;
    /**
     * Listener for the native banner made in initBannerAd. onCreate adds the view to the content
     * frame. On onLoadLowPriorityFail it destroys that ad and swaps in a standard banner that uses
     * bannerAdListener.
     */
    private static BannerAdListener nativeBannerAdListener = new BannerAdListener() {


        @Override
        public void onCreate() {
            LogUtil.d("onCreate: ");
            mBannerView = mSDKBanner.getAdView();
            if (mBannerView != null) {
                // A View can have only one parent, and addView throws IllegalStateException if the
                // view is still attached elsewhere, so it is detached first.
                if (mBannerView.getParent()!=null) {
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    if (parent != null) {
                        parent.removeView(mBannerView);
                    }
                }
                // Unlike bannerAdListener this path does not set needAddBanner, so
                // resumeIfHasFocus does not attach a native banner again.
                mFrameLayout.addView(mBannerView, mLayoutParams);
            }
        }


        @Override
        public void onAdReady() {
            LogUtil.d("onAdReady");
        }



        @Override
        public void onAdClose() {
            LogUtil.d("onAdClosed");

        }


        @Override
        public void onAdShow() {
            LogUtil.d("onAdShow");


        }

        @Override
        public void onLoadLowPriorityFail () {
            if(mSDKBanner!=null) {
                mSDKBanner.destroyAd();
            }

            // Replacing mSDKBanner here means bannerAdListener.onCreate reads the view of this new
            // banner.
            mSDKBanner = BannerAdFactory.getBannerAd( context, bannerAdListener, false);
        }


        @Override
        public void onAdFailed(String reason) {
            LogUtil.d("reason: "+reason);
        }

        @Override
        public void onAdClick() {
            LogUtil.d("onAdClick");

        }
    };

    /**
     * Listener for the fallback standard banner. onCreate attaches its view and sets needAddBanner
     * so the banner comes back after focus returns; the other events only log.
     */
    private static BannerAdListener bannerAdListener = new BannerAdListener() {


        @Override
        public void onCreate() {
            LogUtil.d("onCreate: ");
            mBannerView = mSDKBanner.getAdView();
            if (mBannerView != null) {
                needAddBanner = true;
                ViewGroup parent =  (ViewGroup)mBannerView.getParent();
                if (parent != null) {
                    parent.removeView(mBannerView);
                }
                mFrameLayout.addView(mBannerView, mLayoutParams);
            }
        }


        @Override
        public void onAdReady() {
            LogUtil.d("onAdReady");
        }



        @Override
        public void onAdClose() {
            LogUtil.d("onAdClosed");

        }


        @Override
        public void onAdShow() {
            LogUtil.d("onAdShow");


        }

        @Override
        public void onLoadLowPriorityFail () {

        }


        @Override
        public void onAdFailed(String reason) {
            LogUtil.d("reason: "+reason);
        }

        @Override
        public void onAdClick() {
            LogUtil.d("onAdClick");

        }
    };
    /**
     * Touches views, so it must run on the UI thread, as channelBannerAd ensures. The banner sits
     * bottom-centre in android.R.id.content.
     */
    private static void initBannerAd() {
        mFrameLayout = context.getWindow().getDecorView().findViewById(android.R.id.content);
        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                .WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // setMargins takes pixels: 350 on the left and 400 on the right, with no top or bottom
        // margin.
        mLayoutParams.setMargins(350, 0, 400, 0);

        mSDKBanner = BannerAdFactory.getNativeBannerAd( context, 1, nativeBannerAdListener);
        mSDKBanner.setRefresh(30);
    }

    public static void redmobiBannerAd() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void redmobiBannerAdDestroy() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Runs initBannerAd on the UI thread, whatever thread Lua calls from.
     */
    public static void channelBannerAd() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBannerAd();
            }
        });
    }
    /**
     * Destroys the SDK banner, removes its view on the UI thread and clears needAddBanner so the
     * next focus gain does not re-add it. mBannerView itself keeps its last value.
     */
    public static void channelBannerAdDestroy() {
        if(mSDKBanner!=null)
        {
            mSDKBanner.destroyAd();
        }

        onDestroy();
        needAddBanner = false;
    }

    /**
     * Returns early when no banner view was ever created; otherwise removal is posted to the UI
     * thread.
     */
    private static void onDestroy() {
        Log.i(TAG, "on banner destrory");
        if (mBannerView == null) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.removeView(mBannerView);
            }
        });
    }

    /**
     * Returns true once any entry from getAllNetworkInfo is CONNECTED, and false when the service
     * or the array is null or nothing is connected. Both API-level branches run the same scan. The
     * context parameter hides the static field.
     */
    public static boolean isNetworkAvalible(Context context) {
        Log.e("isNetworkAvalible", "isNetworkAvalible00000");
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.e("isNetworkAvalible", "isNetworkAvalible11111");
        if (conn == null) {
            Log.e("isNetworkAvalible", "null");

            return false;
        } else {
            Log.e("isNetworkAvalible", "Nonull");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                Log.e("666SDK2311", "Build.VERSION.SDK_INT >= 23");
                NetworkInfo info[] = conn.getAllNetworkInfo();
                Log.e("isNetworkAvalible", "Nonull22222");
                if (info != null) {
                    Log.e("isNetworkAvalible", "!= null");
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }

            }
            else {
                Log.e("666SDK2322", "Build.VERSION.SDK_INT <= 23");

                NetworkInfo info[] = conn.getAllNetworkInfo();
                Log.e("isNetworkAvalible", "Nonull22222");
                if (info != null) {
                    Log.e("isNetworkAvalible", "!= null");
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }


            }

        }
        return false;
    }

    /**
     * delay is in milliseconds, as postDelayed uses it; chanel is only logged, and position goes
     * on to setInterstitialAd on the main thread.
     */
    public static void SetAdd(int chanel, final int position, int delay) {


        Log.e("广告来了", "chanel==" + chanel);
        Log.e("广告来了", "position==" + position);
        Log.e("OPPO广告来了", "position==" + position);



        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setInterstitialAd(position);
            }
        }, delay);
    }

    /**
     * Stores functionId before playing so the video callbacks answer the right Lua function; a
     * second call before the first result arrives replaces it. chanel and position are only
     * logged.
     */
    public static void SetNewAdd(final int chanel, final int position, int functionId) {
        Log.e("CallMethod", "SetNewAdd==" + "chanel：" + chanel + " position:" + position + " fId:" + functionId);
        CallMethod.functionId = functionId;

        context.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                playVideo();
            }
        });

    }

    /**
     * Every getter of this kind runs on the GL thread through queueEvent, calls fId once with the
     * current CmgameApplication value and then releases it, so each Lua function answers only one
     * request.
     */
    public static void GetSwitch(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetSwitch:" + CmgameApplication.switchStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.switchStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }

    public static void GetAdSwt(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetAdSwt:" + CmgameApplication.adSwitchStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.adSwitchStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }

    public static void GetDoubleBeginSwt(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetDoubleBeginSwt:" + CmgameApplication.switchDoubleStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.switchDoubleStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }

    public static void GetBeginPianSwt(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetBeginPianSwt:" + CmgameApplication.switchCheatStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.switchCheatStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }




    // 拉起好评
    public static void GetPushAns(final int fId) {
        // Chooses the package whose store page opens from CmgameApplication.pushId; any value
        // other than "2" or "3" falls back to the same package as "1".
        functionPushId = fId;
        String pushPkg = "com.jh.fkpy.nearme.gamecenter";
        if ("1".equals(CmgameApplication.pushId)) {
            pushPkg = "com.jh.fkpy.nearme.gamecenter";
        } else if ("2".equals(CmgameApplication.pushId)) {
            pushPkg = "com.ydty.ccjp.nearme.gamecenter";
        } else if ("3".equals(CmgameApplication.pushId)) {
            pushPkg = "com.xm.qqxqc.nearme.gamecenter";
        }
        // The caller parameter carries this app's own package name.
        String uriStr = "market://details?id=" + pushPkg + "&caller=" + context.getPackageName();
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        int type = 0;
        // Probes two store packages in turn; if the first is installed, type is 1 and the second
        // is never checked. type stays 0 when neither is found.
        try {
            packageManager.getApplicationInfo("com.oppo.market", 0);
            type = 1;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                packageManager.getApplicationInfo("com.heytap.market", 0);
                type = 2;
            } catch (PackageManager.NameNotFoundException e1) {
            }
        }

        if (2 == type) {//跳转到heytap应用商店评价
            intent.setPackage("com.heytap.market");
        } else if (1 == type) {//跳转到oppo应用商店评价
            intent.setPackage("com.oppo.market");
        }
        // With a store found, the answer is held for resumeIfHasFocus and sent once the game
        // regains focus after the store page; fId is released only then. The saved hasPush
        // preference makes only the first opening per install report "1".
        if (type != 0) {
            if (PreferenceHelper.getHasPush(context)) {
                callPushData = "2";
            } else {
                callPushData = "1";
                PreferenceHelper.setHasPush(context, true);
            }
            needCallPush = true;
            // eventId carries pushId converted by Utils.checkInt.
            statisticsEvent(108, 1, 1, Utils.checkInt(CmgameApplication.pushId));
            context.startActivity(intent);
        } else {
            // With no store installed, Lua gets "3" at once on the GL thread.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "GetPushAns:3");
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, "3");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
                }
            });
        }
    }


    // 取拉起好评的渠道id
    public static void GetPushId(final int fId) {
        // Sends CmgameApplication.pushId to Lua once and releases fId.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetPushId:" + CmgameApplication.pushId);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.pushId);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }

    // 好评开关
    public static void GetPushSwitch(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetPushSwitch:" + CmgameApplication.switchPushStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.switchPushStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }



    /**
     * Wraps the message in asterisks in the log so it stands out.
     */
    public static void printLog(String pString){
        Log.i(TAG,"********"+pString+"********");
    }

    // 获取广告表开关
    public static void GetAdTableSwt(final int fId) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetAdTableSwt:" + CmgameApplication.adTableStatus);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, CmgameApplication.adTableStatus);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }

    // 每日重置
    public static void SetNextDay(final int fId) {
        // The stored timestamp is replaced before the answer is sent, so the first call on a new
        // day gets "1" and later calls that day get "0". For example, a call at 08:00 after one at
        // 23:00 the day before answers "1", and another at 09:00 answers "0", whenever
        // PreferenceHelper.isSameDay treats those times that way.
        long nowTime = System.currentTimeMillis();
        long oldTime = PreferenceHelper.getTimeMillis(context);
        boolean isSameDay = PreferenceHelper.isSameDay(oldTime, nowTime);
        PreferenceHelper.setTimeMillis(context, nowTime);
        // Declared final so the GL-thread runnable below can capture it.
        final String result;
        if (isSameDay) {
            result = "0";
        } else {
            result = "1";
        }
        Log.d(TAG, "SetNextDay nowTime:" + nowTime + " oldTime:" + oldTime);
        Log.d(TAG, "SetNextDay:" + result);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SetNextDay:" + result);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fId, result);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(fId);
            }
        });
    }


    /**
     * Creates the first reward video and, when MobAdManager enables video interstitials, a second
     * one, both on the UI thread. Each call builds new ads and replaces the fields.
     */
    public static void LoadNewAdd() {
        Log.e(TAG, "LoadNewAdd");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                initVideo();
                if (MobAdManager.getInstance().useVideoInterstitial()) {
                    initVideo2();
                }
            }
        });
    }

    /// 视频广告


    private static RewardVideoAdRef mRewardVideoAd;
    /**
     * Each terminal event (complete, error, close) reports to functionId and then calls loadVideo,
     * so the next playVideo finds a fresh ad; onReward, onAdClose and onError only log.
     */
    private static void initVideo() {
        mRewardVideoAd = RewardVideoFactory.getRewardVideoAd(context,new RewardVideoListener(){

            @Override
            public void onLoadLowPriorityFail() {
                LogUtil.d("onLoadLowPriorityFail");

            }

            @Override
            public void onReward() {
                LogUtil.d("给用户发放奖励");
            }

            @Override
            public void onAdLoad() {
                LogUtil.d("请求视频广告成功");
            }


            @Override
            public void onAdShow() {
                LogUtil.d("onAdShow");
            }

            @Override
            public void onAdExpose() {
                LogUtil.d("onAdExpose");
            }

            @Override
            public void onAdClick() {
                LogUtil.d("onAdClick");
            }

            // Result codes sent to Lua for a video: "2" for completed, "1" for error or close, and
            // "0" (from playVideo) for no ad ready. Without focus, the code waits in callData; a close
            // keeps a code already parked there, as with focus Lua hears only the first code.
            @Override
            public void onVideoComplete() {
                LogUtil.d("onVideoComplete");
                // Playback usually covers the game window, so focus is often lost at this point
                // and the result is parked until resumeIfHasFocus.
                if (hasFocus) {
                    callLuaVideo(functionId, "2");
                } else {
                    needCall = true;
                    callData = "2";
                }
                loadVideo();
            }

            @Override
            public void onVideoError(String errorCode) {
                LogUtil.d("onVideoError");
                if (hasFocus) {
                    callLuaVideo(functionId, "1");
                } else {
                    needCall = true;
                    callData = "1";
                }
                loadVideo();
            }

            @Override
            public void onVideoClose(long time) {
                LogUtil.d("onVideoClose");
                if (hasFocus) {
                    callLuaVideo(functionId, "1");
                } else if (!needCall) {
                    needCall = true;
                    callData = "1";
                }
                loadVideo();
            }

            @Override
            public void onAdClose() {
                LogUtil.d("onAdClose");
            }

            @Override
            public void onError(AdError error) {
                LogUtil.d("AdError:  "+error);
            }
        });
        mRewardVideoAd.loadAd(3000);
    }

    //第二个视频
    private static RewardVideoAdRef mRewardVideoAd2;
    /**
     * The second video never answers Lua; every terminal event just logs and reloads it.
     */
    private static void initVideo2() {
        mRewardVideoAd2 = RewardVideoFactory.getRewardVideoAd(context,new RewardVideoListener(){

            @Override
            public void onLoadLowPriorityFail() {
                LogUtil.d("onLoadLowPriorityFail2");
            }

            @Override
            public void onReward() {
                LogUtil.d("给用户发放奖励2");
            }

            @Override
            public void onAdLoad() {
                LogUtil.d("请求视频广告成功2");
            }


            @Override
            public void onAdShow() {
                LogUtil.d("onAdShow2");
            }

            @Override
            public void onAdExpose() {
                LogUtil.d("onAdExpose2");
            }

            @Override
            public void onAdClick() {
                LogUtil.d("onAdClick2");
            }

            @Override
            public void onVideoComplete() {
                LogUtil.d("onVideoComplete2");
                loadVideo2();
            }

            @Override
            public void onVideoError(String errorCode) {
                LogUtil.d("onVideoError2");
                loadVideo2();
            }

            @Override
            public void onVideoClose(long time) {
                LogUtil.d("onVideoClose2");
                loadVideo2();
            }

            @Override
            public void onAdClose() {
                LogUtil.d("onAdClose2");
            }

            @Override
            public void onError(AdError error) {
                LogUtil.d("AdError2:  "+error);
            }
        });
        mRewardVideoAd2.loadAd(3000);
    }

    /**
     * Shared one-shot reply used for videos, purchases and reviews: it queues the call on the GL
     * thread, where the Lua state lives, and then releases the id, so a later call with the same
     * id has no function left to run.
     */
    private static void callLuaVideo(final int functionId, final String data) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "callLuaVideo:" + data);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionId, data);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(functionId);
            }
        });
    }

    /**
     * Recreates the ad through initVideo when LoadNewAdd never ran; otherwise it asks the existing
     * one to load again.
     */
    private static void loadVideo() {
        if (mRewardVideoAd != null) {
            LogUtil.d("请求加载视频广告");
            mRewardVideoAd.loadAd(3000);
        } else {
            Log.d(TAG, "未初始化!");
            initVideo();
        }
    }

    private static void loadVideo2() {
        if (mRewardVideoAd2 != null) {
            LogUtil.d("请求加载视频广告2");
            mRewardVideoAd2.loadAd(3000);
        } else {
            Log.d(TAG, "未初始化!2");
            initVideo2();
        }
    }

    /**
     * When no ad is ready, it starts a load and answers "0" right away, so Lua should retry later
     * rather than wait.
     */
    private static void playVideo() {
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd(context);
            Log.d(TAG, "播放视频广告.");
        } else {
            loadVideo();
            callLuaVideo(functionId, "0");
        }
    }

    /**
     * Shows the second ad when it is ready, otherwise only starts a reload.
     */
    private static void playVideo2() {
        if (mRewardVideoAd2 != null && mRewardVideoAd2.isReady()) {
            mRewardVideoAd2.showAd(context);
            Log.d(TAG, "播放视频广告2.");
        } else {
            loadVideo2();//没有广告，重新加载一个新广告
        }
    }

    /**
     * First delivers any parked results, then passes the resume event on to an interstitial if one
     * exists.
     */
    public static void onResume() {
        resumeIfHasFocus();
        if(mInterstitialAd!=null)
        {
            mInterstitialAd.onResume();
        }



    }

    /**
     * Stores the new focus state; on gaining focus it flushes whatever results were held while
     * focus was away.
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        CallMethod.hasFocus = hasFocus;
        resumeIfHasFocus();
    }

    /**
     * Each flag is cleared right after its call is queued, so every parked result is sent once.
     * The banner branch resolves the content frame and layout again, with the same gravity and
     * margins as initBannerAd, and moves the view there.
     */
    private static void resumeIfHasFocus() {
        if (hasFocus) {
            if (needCall) {
                callLuaVideo(functionId, callData);
                needCall = false;
            }
            if (needCallPush) {
                callLuaVideo(functionPushId, callPushData);
                needCallPush = false;
            }

            if (needAddBanner) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout
                                .LayoutParams
                                .WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                layoutParams.setMargins(350, 0, 400, 0);
                mFrameLayout = context.getWindow().getDecorView().findViewById(android.R.id.content);
                if (mBannerView != null) {
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    if (parent != null) {
                        parent.removeView(mBannerView);
                    }
                    mFrameLayout.addView(mBannerView,layoutParams);
                }

            }
        }
    }

    private void destroyVideo() {
        // Only writes a log line.
        Log.d(TAG, "释放视频广告资源.");
    }

    /**
     * Without a network, Lua gets "0" at once and billing is never started, so it cannot tell this
     * apart from a declined payment. With a network, for example even_id 2, billing receives
     * "tcs02", "180钻石" and 1500.
     */
    public static void LanrorioBuy(int even_id,int luaCallFunc) {
        Log.e("LanrorioBuy", "even_id=" + even_id);

        boolean hasNetwork = isNetworkAvalible(context);
        Log.e("LanrorioBuy", "even_id=" + even_id+"66="+hasNetwork);

        // Both values must be stored before oppoPay, which reads them from the static fields; a
        // second purchase started before the first callback overwrites them.
        evenId=even_id;
        CallMethod.luaCallFunc=luaCallFunc;
        if(hasNetwork) {
            Log.e("ssssss", "有网:");
            Log.e("LanrorioBuy", "LanrorioBuy:" + even_id);
            oppoPay();
        }
        else {
            Log.e("dddddd", "没网:");
            Log.e("666", "666:");

            callLuaVideo(luaCallFunc,"0");
        }

    }



}
