/*
 * Request body for the dynamic settings call, serialized by Gson. For example,
 * createForLoginState(true) yields {"subModule":"clientconfig","key":["accountSettings_logged"]},
 * a list with a single key.
 */
package com.quarevan.financial.setting.data.net.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SettingsRequestParam {
	@SerializedName("subModule") private String subModule;//配置模块
	@SerializedName("key")	private List<String> keys;//配置id列表

	public static SettingsRequestParam createForLoginState(boolean isLogin) {
		SettingsRequestParam param = new SettingsRequestParam();
		param.subModule = "clientconfig";
		param.keys = new ArrayList<>();
		param.keys.add(isLogin ? "accountSettings_logged" : "accountSettings_unlogged");
		return param;
	}
}
