/*
 * Converts dp to pixels with the screen density from the SDK context, rounding to nearest: 10dp at
 * density 2.75 gives 27.5 + 0.5, cast to 28.
 */
package com.finance.sdk.home.util;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 密度工具
 */

public class DensityUtil {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(float dpValue) {
		final float scale = SDKManager.getInstance().getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
