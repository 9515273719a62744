/*
 * Bridges Lua game code to a backend over HTTP. Init records the activity, the carrier code and
 * the device id, then fetches an IP-location page on a worker thread. Parsing that page fills in
 * province and city, and then the control request starts. GetURL waits for that request, saves the
 * status of control 14 to preferences and hands the control JSON to a Lua callback on the GL
 * thread. GetCodeURLCallBack redeems a code against a second endpoint and passes the reply to its
 * own Lua callback. All state lives in static fields shared by the worker, main and GL threads.
 */
package com.synotra.stage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanrorio.lua.CallMethod;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackStage {

	/**
	 * Set by Init, which has to run before GetURL, getDeviceIMEI or the preference write, since
	 * all of them use it.
	 */
	static Activity context;
	/**
	 * Lua function handle stored by GetURL and also used by LuaCallBack.
	 */
	private static int luaFunc;
	/**
	 * Written by both the address fetch and the code redemption, so BackResultClient and
	 * LuaCallBack see whichever body was stored last.
	 */
	private static String result;
	/**
	 * Region names that SetProvince takes as the whole province, leaving the city empty.
	 */
	private static String[] dizhiStrs = {"新疆","内蒙古","西藏","宁夏"};
	private static Address address = new Address();
	private static BackBean backBean = new BackBean();
	/**
	 * Each four-letter placeholder is swapped by URLStrReplace; the host comes from the
	 * backstage.host system property, with a fallback address.
	 */
	private  static String URL = "http://" + System.getProperty("backstage.host", "203.0.113.10") + "/sdk/api/control?appid=aaaa&version=bbbb&carrieroperator=cccc&channel=dddd&province=eeee&city=ffff";
	/**
	 * Same placeholder scheme as URL, filled by CodeURLStrReplace.
	 */
	private  static String CODEURL = "http://" + System.getProperty("backstage.host", "203.0.113.10") + "/sdk/api/cdkey_cash?appid=aaaa&userid=bbbb&code=cccc";
	/**
	 * Becomes true only after a non-empty address page was parsed; the two-second check in
	 * getMobileAddress only logs while it is still false.
	 */
	private  static boolean bAddress = false;
	private  static boolean bHttpBack = false;
	/**
	 * Control JSON body, or "" while no fetch has finished or after one failed; GetURL starts a
	 * fetch only while it is empty, so later calls reuse a non-empty reply.
	 */
	private  static String luaResult = "";
	/**
	 * Keeps its last value when a reply lacks control 14 or fails to parse, and that value is
	 * still written to preferences.
	 */
	private  static int id_14_status = 0;
	/**
	 * Latest control fetch thread, joined by GetURL before it answers Lua.
	 */
	private  static Thread urlThread;
	public static void Init(Context c)
	{
		// The cast throws ClassCastException unless the given context is an Activity.
		context = (Activity)c;
		backBean.setCarrieroperator(getProvidersName(context));
		backBean.setUserid(getDeviceIMEI());
		// Once the page parses, the address fetch also chains into the control fetch.
		getMobileAddress();
	}
	
	
	public static void GetURL(int luaCallBackFun)
	{
        Log.e("GetURLuuuuuuuuGetURL",luaResult);
        Log.e("GetURL99999999977",GetProvince());
        Log.e("GetURL99999999988",GetCity());
		luaFunc = luaCallBackFun;
		// A fetch starts only when no reply is cached and the network is up; otherwise the waiter
		// below answers with the cached or empty result.
		if(luaResult == "") {
			if (CallMethod.isNetworkAvalible(context)) {
				Log.e("7877878555", "有网");
				GetURLCallBack();
			} else {
				Log.e("78878787878", "没网");
			}
		}
		// Lua hears the controls only once the request started for them has come back
		final Thread fetching = urlThread;
		new Thread() {
			@Override
			public void run() {
				try {
					// The join blocks only this helper thread, not the caller, and makes the fetch
					// thread's write to luaResult visible here.
					if (fetching != null) fetching.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
					@Override
					public void run() {
			            Log.e("返回LUA-luaResult",luaResult);
						SharedPreferences sharedPreferences= context.getSharedPreferences("backstage", Context.MODE_PRIVATE); //私有数据
				        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器

						try {
							// An empty or non-JSON reply throws here; the catch keeps the previous
							// id_14_status, and Lua still receives luaResult.
							JSONObject jsonObject = new JSONObject(luaResult);
							//得到数组的方法
							JSONArray controls = jsonObject.getJSONArray("controls");
							//遍历
							for(int i=0; i < controls.length(); i++){
								Log.e("array==","i="+i+"=="+controls.getString(i));
		                        JSONObject control = new JSONObject(controls.getString(i));
		                        int id = control.getInt("id");
		                        int status = control.getInt("status");
		                        if(id==14) {
		                            id_14_status = status;
		                            Log.e("id=14status==",String.valueOf(status));
		                        }
							}
						} catch (JSONException e) {
							Log.e("JSONException","JSONException="+e);
							e.printStackTrace();
						}
						// Placed after the catch so the store runs whether or not parsing
						// succeeded.
						editor.putInt("id_14_status", id_14_status); // 存储下发的id=14的status
						editor.commit();//提交修改
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, luaResult);
						// Releasing the handle after one call means each GetURL call answers Lua
						// once.
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
					}
				});
			}
		}.start();
	}

	public static void getMobileAddress()
	{
    	Log.e("getMobileAddress","getMobileAddress");
    	bAddress = false;
        // A Handler built with no Looper argument binds to the calling thread's Looper, so this
        // needs a thread that has one, such as the main thread.
        Handler timeoutHandler = new Handler();
		// The timer only logs; it does not cancel the request.
		timeoutHandler.postDelayed(new Runnable() {
			 @Override
			 public void run() {
				 if(bAddress == false) {
					 Log.e("第1个请求无数据","666");
				 }
			 }
		 }, 2000);
		
    	// Cleared before the fetch so that an older body is not read as the page.
    	result = "";
		Thread newThread = new Thread() {
			
			@SuppressLint("NewApi")
			@Override
			public void run() {
				try {
					Log.e("第1个请求","try");
					// The page URL comes from the backstage.address.url property, with a public IP
					// lookup page as the default.
					URL url = new URL(System.getProperty("backstage.address.url", "https://ip.cn/"));
					HttpURLConnection connection = 
							(HttpURLConnection) url.openConnection();
						InputStream inputStream = 
								new BufferedInputStream(
										connection.getInputStream());
						result = readInStream(inputStream);
						if(!result.isEmpty())
						{
							// Parsing throws when the page lacks the expected markers; the empty
							// catch below swallows that, leaving bAddress false and starting no
							// control fetch.
							SetNewAddress(result);
							bAddress = true;
							// Chained here so that the control request carries the parsed province
							// and city.
							GetURLCallBack();
						}
					}
				 catch (Exception ex) {
				}
			}
		};
		newThread.start();
	}
	
	private static void SetNewAddress(String page)
	{
        String addressStart = "所在地理位置：<code>";
        String addressEnd = "</code></p><p>GeoIP";
		// The location is the text between the two markers, e.g. "<code>A省B市 X</code></p><p>GeoIP"
		// gives "A省B市 X"; without the start marker afterStart has one element and index 1 throws.
		String[] afterStart = page.split(addressStart);
        String[] addressParts = afterStart[1].split(addressEnd);
        SetProvince(addressParts[0]);
	}
	
	private static String readInStream(InputStream inputStream) {
		  // The "\\A" delimiter matches only at the start of input, so next() returns the whole
		  // stream as one token, and an empty stream gives "".
		  Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
		  return scanner.hasNext() ? scanner.next() : "";
		 }

	private static void SetProvince(String place)
	{
		String province="";
		String city="";
		boolean bDizhi = false;
        // Only the first space-separated word is used.
        String[] words = place.split(" ");
		for(int j=0;j<dizhiStrs.length;j++)
		{
			if(words[0].indexOf(dizhiStrs[j])!=-1) {
				province = dizhiStrs[j];
				city = "";
				bDizhi = true;
				break;
			}
		}
		if(bDizhi==false) {
			// Example: "A省B市" gives province "A省" and city "B市"; a word with no 省 gives index -1,
			// so province is "" and city is the whole word.
			int i = words[0].indexOf("省");
			province = words[0].substring(0, i+1);
			city = words[0].substring(i+1);
		}
		
		// An empty province takes the city's value, so "C市" ends up as the province with an empty
		// city.
		if(province.length()<=0) {
			province = city;
			city = "";
		}

		Log.e("province1",province);
		Log.e("city1",city);
		try {
			// Encoded here because URLStrReplace inserts these values unencoded.
			province = URLEncoder.encode(province, "UTF-8");
			city = URLEncoder.encode(city, "UTF-8");
		}catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		Log.e("province2",province);
		Log.e("city2",city);


		backBean.setProvince(province);
		backBean.setCity(city);
	}
	
	
	
	//获取当前运营商
	public static String getProvidersName(Context ctx) {
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// "wk" is returned when the permission is missing, the IMSI is null or no prefix matches.
		String mProvidersName = "wk";
		if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return mProvidersName;
		}
		String IMSI = telephonyManager.getSubscriberId();
		// IMSI号前面3位460是国家，紧接着后面2位
		//00、02、07是中国移动，01、06是中国联通，03、11是中国电信
		if(null == IMSI) {
			return mProvidersName;
		}
		else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
			mProvidersName = "yd";
		}else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
			mProvidersName = "lt";
		}else if (IMSI.startsWith("46003") || IMSI.startsWith("46011")) {
			mProvidersName = "dx";

		}
		Log.e("TAG_IMSI","==== 当前卡为："+mProvidersName);
		return mProvidersName;
	}

	public static String getDeviceIMEI() {
		// Relies on context set by Init; the returned value becomes userid, and CodeURLStrReplace
		// turns a null there into "".
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		String IMEI = telephonyManager.getDeviceId();
		if(null == IMEI) {
			return null;
		}
		Log.e("IMEI","==== 当前卡为："+IMEI);
		return IMEI;
	}
	
	public static void SetAppid(String p)
	{
		backBean.setAppid(p);
	}
	
	public static String GetAppid()
	{
		return backBean.getAppid();
	}
	
	public static void SetVersion(String p)
	{
		Log.e("setVersion",p);
		backBean.setVersion(p);
	}

	public static String GetVersion()
	{
		return backBean.getVersion();
	}
	
	public static void SetChannel(String p)
	{
		Log.e("SetChannel",p);
		backBean.setChannel(p);
	}
	
	public static String GetChannel()
	{
		return backBean.getChannel();
	}

	
	public static void SetCode(String p)
	{
		Log.e("SetCode","SetCode");
		backBean.setCode(p);
	}
	
	public static String GetCode()
	{
		return backBean.getCode();
	}
	
	public static String GetProvince()
	{
		return backBean.getProvince();
	}
	
	public static String GetCity()
	{
		return backBean.getCity();
	}

	public static void GetURLCallBack()
	{
    	Log.e("GetURLCallBack","GetURLCallBack");
    	// Cleared first so GetURL sees "" until the new body arrives; a failed request leaves it
    	// "".
    	luaResult = "";
		Thread newThread = new Thread() {
			
			@SuppressLint("NewApi")
			@Override
			public void run() {
				try {
					Log.e("GetURLCallBack666",GetProvince());
					Log.e("GetURLCallBack777",GetCity());
					URL url = new URL(URLStrReplace());
					HttpURLConnection connection = (HttpURLConnection) url.openConnection(); 
					InputStream inputStream = new BufferedInputStream(connection.getInputStream());
					luaResult = readInStream(inputStream); 
					Log.e("GetURLCallBack-luaResult9999",luaResult+"666");
					if(luaResult.isEmpty())
						luaResult = "";

				}
				catch (Exception ex) {
					luaResult = "";
					Log.e("GetURLCallBackluaResult222",luaResult);
				}
			}
		};
		// Stored before start so that a later GetURL can join this fetch.
		urlThread = newThread;
		newThread.start();
	}
	
	public static String URLStrReplace()
	{
		// Province and city arrive already URL-encoded from SetProvince; appid, version, carrier
		// and channel go in as stored.
		return URL.replace("aaaa", backBean.getAppid())
				.replace("bbbb", backBean.getVersion())
				.replace("cccc", backBean.getCarrieroperator())
				.replace("dddd", backBean.getChannel())
				.replace("eeee", backBean.getProvince())
				.replace("ffff", backBean.getCity());
	}
	
	public static void LuaCallBack()
	{
    	Log.e("LuaCallBack","LuaCallBack");
		// Sends result, which holds the last address page or code reply, to luaFunc on the GL
		// thread and then releases the handle.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				Log.e("LuaCallBackrun","run");
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, result);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			}
		});
	}

	public static void GetCodeURLCallBack(final int callBack)
	{
    	// Every path below, whether a non-empty body, an empty body or an exception, calls
    	// callBack once on the GL thread and releases it; an exception passes "".
    	result = "";
		Thread newThread = new Thread() {
			
			@SuppressLint("NewApi")
			@Override
			public void run() {
				Log.e("666666666666666666666","666666666666666666666");
				try {
					Log.e("777777777777777","777777777777777");
					URL url = new URL(CodeURLStrReplace());
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					InputStream inputStream = new BufferedInputStream(connection.getInputStream());
					// Copied into a final local so the queued Runnable sends this reply even if
					// result is overwritten later.
					final String reply = readInStream(inputStream);
					result = reply;
					Log.e("result",result);

					if(!result.isEmpty()) {
						Log.e("!result.isEmpty","!result.isEmpty");
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

							@Override
							public void run() {
								Log.e("LuaCallBackrun", "run");
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, reply);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
							}
						});
					}
					else
					{
						Log.e("88888888888888888","88888888888888888");
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

							@Override
							public void run() {
								Log.e("LuaCallBackrun","run");
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, reply);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
							}
						});
					}

				}
				catch (Exception ex) {
					Log.e("Exceptionresult",result);
					Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						@Override
						public void run() {
							Log.e("LuaCallBackrunException","run");
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, "");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
						}
					});
				}
			}
		};
		newThread.start();
	}


	public static String CodeURLStrReplace()
	{
		// 兑换码由用户输入，放入查询参数前先编码
		String code = backBean.getCode();
		try {
			code = URLEncoder.encode(code, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A null userid becomes "", and appid is inserted unencoded.
		String urlStr = CODEURL.replace("aaaa", backBean.getAppid())
				.replace("bbbb", backBean.getUserid() == null ? "" : backBean.getUserid())
				.replace("cccc", code);
		Log.e("urlStr==",urlStr);
		return urlStr;
	}

	public static String BackResultClient()
	{
		// Returns the shared result, which may be the address page or a code reply, depending on
		// which was written last.
		return result;
	}

}
