/*
 * Static helpers that build intents carrying FLAG_ACTIVITY_NO_USER_ACTION, read the device API
 * level, check the global user state and run simple string tests.
 */
package com.jalvotra.fund.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.quavovia.GlobalInfo;

public class Helper {

	public static Intent getLanrovanIntent(Context ctx, Class<?> classObj) {
		Intent next = new Intent(ctx, classObj);
		next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		return next;
	}
	
	public static Intent getLanrovanIntent() {
		Intent next = new Intent();
		next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		return next;
	}
	
	public static Intent getLanrovanIntent(String action, Uri data) {
		Intent next = new Intent(action, data);
		next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		return next;
	}
	
	public static int getDeviceAPILevel() {
		return Build.VERSION.SDK_INT;
	}
	
	public static boolean isValidUser() {
		return GlobalInfo.getInstance().isValidUser();
	}
	
	/**
	 * Returns the text between the first what and the next end after it, or else an empty string.
	 * With content a[x]b, what [ and end ], the start is 1+1=2, end is found at 3, and x is
	 * returned. For a[]b the end index equals the start, so the result is empty.
	 */
	public static String getSubStr(String content, String what, String end) {
		if (content == null)
			return "";
		
		int index = content.indexOf(what);
		if (index > -1) {
			index += what.length();
			int endIndex = content.indexOf(end, index);
			if (endIndex > index)
				return content.substring(index, endIndex);
		}
		
		return "";
	}
	
	public static boolean isValidString(String str) {
		return str != null && str.length() > 0;
	}
	
	public static boolean isInvalid(String str) {
		return !isValidString(str);
	}
}
