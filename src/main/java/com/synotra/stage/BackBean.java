/*
 * Plain holder of the eight strings BackStage sends to its server. Each starts as an empty string
 * rather than null, and the setters store what they are given with no checking.
 */
package com.synotra.stage;

/**
 * What BackStage sends to the server; each value starts empty.
 */
public class BackBean {
	/**
	 * Because of the empty defaults, a getter can return null only after its setter was given
	 * null.
	 */
	private String appid = "";
	private String userid = "";
	private String version = "";
	private String carrieroperator = "";
	private String channel = "";
	private String code = "";
	private String province = "";
	private String city = "";

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCarrieroperator() {
		return carrieroperator;
	}

	public void setCarrieroperator(String carrieroperator) {
		this.carrieroperator = carrieroperator;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
