/*
 * Formats numbers as text with at most two fraction digits, with or without thousands grouping,
 * using shared DecimalFormat instances built with Chinese locale symbols.
 */
package com.finance.sdk.home.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 格式化小数
 */

public final class DecimalUtil {

	//
	// Filed ———————————————————————————————————————————————————————————————————————————————————————
	//

	/** 格式化小数 */
	private static final DecimalFormat decimalFormat
			= new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.CHINA));

	/**
	 * Groups every three integer digits, so 1234567.891 formats as "1,234,567.89", and trailing
	 * zero decimals are dropped, so 1200.0 gives "1,200".
	 */
	private static final DecimalFormat commaFormat
			= new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.CHINA));

	//
	// Construct ———————————————————————————————————————————————————————————————————————————————————
	//

	private DecimalUtil() { }

	//
	// Public ——————————————————————————————————————————————————————————————————————————————————————
	//

	/**
	 * 格式化金额，最多保留两位小数
	 *
	 * @param amount 金额
	 */
	public static String format(Object amount) {
		// Gives "3.46" for 3.456 and "3" for 3.0; a value that is not a Number makes the format
		// call throw IllegalArgumentException.
		return decimalFormat.format(amount);
	}

	/**
	 * 格式化金额，千分位，最多保留两位小数
	 *
	 * @param amount 金额
	 */
	public static String formatComma(Object amount) {
		return commaFormat.format(amount);
	}

}
