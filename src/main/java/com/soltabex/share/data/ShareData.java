package com.soltabex.share.data;

import java.io.Serializable;

/**
 * What to share: text, link and a local image, for one platform type; token and openId carry an
 * earlier authorization where the platform needs one.
 */
public class ShareData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private String content;
	private String url;
	private String localImagePath;
	private String token;
	private String openId;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocalImagePath() {
		return localImagePath;
	}

	public void setLocalImagePath(String localImagePath) {
		this.localImagePath = localImagePath;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
