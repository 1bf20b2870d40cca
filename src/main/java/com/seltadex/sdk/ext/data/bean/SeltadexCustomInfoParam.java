/*
 * Trade parameter that carries a user's real name, ID number, email and phone number. Gson
 * serializes each field under its own name. The fields start as empty strings, and setParam
 * replaces all four at once.
 */
package com.seltadex.sdk.ext.data.bean;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * Title: 用户个人信息的参数
 * <p>
 * Description: 用户个人信息，包括真实姓名，身份证号，电子邮箱，手机号
 * <p>
 */
public class SeltadexCustomInfoParam extends SeltadexSdkTradeParamBase {
	// 真实姓名
	@SerializedName("realName")
	private String realName = "";
	// 身份证号
	@SerializedName("idNumber")
	private String idNumber = "";
	// 电子邮箱
	@SerializedName("emailAddr")
	private String emailAddr = "";
	// 手机号
	@SerializedName("phoneNum")
	private String phoneNum = "";

	/**
	 * Stores the arguments as given. A null replaces the empty default, and Gson by default leaves
	 * null fields out of its output.
	 */
	public void setParam(String realName, String idNumber, String emailAddr,
			String phoneNum) {
		this.realName = realName;
		this.idNumber = idNumber;
		this.emailAddr = emailAddr;
		this.phoneNum = phoneNum;
	}
}
