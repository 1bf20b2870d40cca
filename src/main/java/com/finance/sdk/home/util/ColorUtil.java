/*
 * Turns a color string into an Android color int, returning black for null or empty input and
 * adding a missing '#' before Color.parseColor.
 */
package com.finance.sdk.home.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色转化类
 */

public final class ColorUtil {

	private static final String prefix = "#";

	public static int parse(String color) {
		if (TextUtils.isEmpty(color)) {
			return Color.BLACK;
		} else {
			// Every '#' is stripped before the digits are counted, so "#f0a" and "f0a" both become
			// "#ff00aa"; six or eight digits are left as given.
			String hex = color.replace(prefix, "");
			final int colorLength = hex.length();
			// 简写形式（RGB / ARGB）展开为完整形式
			if (colorLength == 3 || colorLength == 4) {
				StringBuilder hexColorBuilder = new StringBuilder(prefix);
				for (int i = 0; i < colorLength; i++) {
					char value = hex.charAt(i);
					hexColorBuilder.append(value);
					hexColorBuilder.append(value);
				}
				color = hexColorBuilder.toString();
			}
			return Color.parseColor(color.startsWith(prefix) ? color : prefix + color);
		}
	}
}
