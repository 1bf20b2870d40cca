/*
 * Hides the soft keyboard for the window the given view is attached to, using the
 * application-level InputMethodManager and doing nothing if the service is unavailable.
 */
package com.finance.sdk.home.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public class KeyBoardUtils {

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeybord(@NonNull View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
