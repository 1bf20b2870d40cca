/*
 * Holds a web button's icon URL, text and message read from a JSON object, and classifies the
 * button by which of the first two is set.
 */
package com.lanrovan.wacwebview.vo;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WebBtnData implements Serializable {

	String iconUrl;
	String text;
	String message;

	public WebBtnData() {
	}

	public WebBtnData(JSONObject jsonObject) {
		if(jsonObject != null) {
			this.iconUrl = jsonObject.optString("iconUrl");
			this.text = jsonObject.optString("text");
			this.message = jsonObject.optString("message");
		}
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getText() {
		return text;
	}

	public String getMessage() {
		return message;
	}

	public enum Type {
		IMAGE,
		TEXT,
		NULL
	}


	/**
	 * An icon URL wins over text: with both set the result is IMAGE, and with neither it is NULL.
	 */
	public Type getType() {
		if (!TextUtils.isEmpty(iconUrl)) {
			return Type.IMAGE;
		} else if (!TextUtils.isEmpty(text)) {
			return Type.TEXT;
		}
		return Type.NULL;
	}
}
