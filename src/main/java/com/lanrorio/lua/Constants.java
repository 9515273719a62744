/*
 * Holds fixed game and ad-platform identifiers as static strings, so other code reads the game id,
 * channel, version and each ad placement id from one place.
 */
package com.lanrorio.lua;

/**
 * @desc 游戏及广告平台 id 统一管理
 */
public final class Constants {

	/**
	 * Numeric ids pass through String.valueOf, so callers always get text rather than an int.
	 */
	public static final String GAME_ID = String.valueOf(1029);  // 游戏唯一标识
	public static final String APP_ID = "YOUR_APP_ID";              // 广告平台id
	public static final String GAME_CHANNEL = String.valueOf(1108);  // 游戏渠道号
	public static final String GAME_VERSION = "1.4";            // 游戏版本号

	public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
	public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
	public static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
	public static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
	public static final String NATIVE_ONE_POS_ID = "YOUR_NATIVE_ONE_POS_ID";
	public static final String MIX_BANNER_POS_ID = "YOUR_MIX_BANNER_POS_ID";
	public static final String MIX_INTERSTITIAL_POS_ID = "YOUR_MIX_INTERSTITIAL_POS_ID";
	public static final String MIX2_INTERSTITIAL_POS_ID = "YOUR_MIX2_INTERSTITIAL_POS_ID";

	// 腾讯广告id
	public static String GDT_APPID = "YOUR_GDT_APPID";
	/**
	 * These ad-platform fields are not final, so unlike the constants above they can be reassigned
	 * at runtime.
	 */
	public static String GDT_SPLASH = "YOUR_GDT_SPLASH_ID";
	public static String GDT_VEDIO = "YOUR_GDT_VIDEO_ID";
	/**
	 * Two ids separated by a comma share this one string.
	 */
	public static String GDT_NATIVE = "YOUR_GDT_NATIVE_ID_1,YOUR_GDT_NATIVE_ID_2";

}
