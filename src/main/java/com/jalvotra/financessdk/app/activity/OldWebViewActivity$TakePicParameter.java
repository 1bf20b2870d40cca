/*
 * Holds the photo options parsed from a takephoto link's query. Token, tips and upload url are
 * kept as given. Size, mode and tip seconds are parsed as integers and default to 200, 2 and 8.
 */
package com.jalvotra.financessdk.app.activity;

import android.net.Uri;

class OldWebViewActivity$TakePicParameter{
	final OldWebViewActivity activity;
	private int size, mode;
	private String token,tips,uploadUrl;
	private int tipSeconds;
	public OldWebViewActivity$TakePicParameter(OldWebViewActivity anActivity,Uri uri){
		activity = anActivity;
		this.size = 200;
		this.mode = 2;
		tipSeconds = 8;
		this.token = uri.getQueryParameter("token");
		// A missing or non-numeric value makes parseInt throw, which keeps the default; for
		// example, size=abc leaves 200.
		try {
			size =Integer.parseInt(uri.getQueryParameter("size"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mode =Integer.parseInt(uri.getQueryParameter("mode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			tipSeconds =Integer.parseInt(uri.getQueryParameter("tipSeconds"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.tips = uri.getQueryParameter("tips");
		this.uploadUrl = uri.getQueryParameter("uploadUrl");
	}
	public String getToken() {
		return token;
	}
	public int getSize() {
		return size;
	}
	public int getMode() {
		return mode;
	}
	public String getTips() {
		return tips;
	}
	public String getUploadUrl() {
		return uploadUrl;
	}
	public int getTipSeconds() {
		return tipSeconds;
	}
}
