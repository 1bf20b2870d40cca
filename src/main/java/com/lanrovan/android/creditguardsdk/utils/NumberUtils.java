/*
 * Converts decimal amount strings to long cent values and formats cents as a plain string with two
 * decimals. formatCents builds the digits, pads them and inserts the point, then
 * getTruncatedLength trims or pads the fraction to the given precision.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.text.TextUtils;

/**
 * <p>
 * 金额相关计算工具类
 */
public final class NumberUtils {

    private NumberUtils() {

    }

    /**
     * 分析字符串，将其转化成 cent 数值.
     * <ul>
     * <li>最多支持2位小数，超出部分做四舍五入处理</li>
     * <li>千分位处的“ , ”排除在外</li>
     * </ul>
     */
    public static long parseCents(String amount) {
        long value = 0;

        if (!TextUtils.isEmpty(amount)) {
            try {
                // The amount is scaled by 100 and rounded half up, e.g. "12.5" → 1250; any text
                // Double.parseDouble rejects, such as one containing a comma, is logged and yields
                // 0.
                value = Math.round(Double.parseDouble(amount) * 100.0);
            } catch (NumberFormatException e) {
                WLog.info(e.toString());
            }
        }

        return value;
    }

    public static long longOrZero(Long num) {
        // Null is treated as 0, so formatMoney(null) gives "0.00".
        return num == null ? 0 : num;
    }

    public static String formatMoney(Long cents) {
        return formatCents(longOrZero(cents));
    }

    /**
     * 对传入的 cent 数值进行格式化
     *
     * @param cents 数值
     * @return 返回格式化后的字符串，不带货币符号
     */
    public static String formatCents(long cents) {
        int cent_digits = 2;

        int sign = 1;
        // The sign is removed first and added back at the end, so padding works on digits only.
        if (cents < 0) {
            sign = -1;
            cents *= -1;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(cents);
        int length = buffer.length();

        // Pads with leading zeros to at least three digits so one digit stays before the point: 5
        // becomes "005", then "0.05"; -123456 needs no padding and becomes "1234.56", then
        // "-1234.56".
        int prependCount = cent_digits + 1 - length;
        while (prependCount-- > 0 && length-- <= cent_digits) {
            buffer.insert(0, "0");
        }

        buffer.insert(buffer.length() - cent_digits, ".");

        if (sign == -1) {
            buffer.insert(0, "-");
        }

        // With cutTrailingDecimalZeros false, trailing zeros are kept, so the result has exactly
        // two decimals and no thousands separators.
        return buffer.substring(0, getTruncatedLength(buffer, cent_digits,
                false));
    }

    /**
     * @param precision               小数位数
     * @param cutTrailingDecimalZeros 是否去掉尾部的00
     */
    private static int getTruncatedLength(StringBuffer buffer,
                                          int precision, boolean
                                                  cutTrailingDecimalZeros) {
        int truncatedLength = 0;

        // A null buffer, or one of length 0 or 1, gives 0; without a point the full length is
        // kept.
        if (null != buffer && buffer.length() > 1) {
            int dotIndex = buffer.indexOf("."); // 小数点位置
            if (dotIndex < 0) {
                truncatedLength = buffer.length();
            } else {
                if (precision > 0) {
                    // 小数点后 precision 位数字
                    int truncateParam = dotIndex + precision + 1;
                    if (truncateParam < buffer.length()) {
                        buffer.delete(dotIndex + precision + 1, buffer
                                .length());
                    } else {
                        int gap = truncateParam - buffer.length();
                        for (int i = gap; i > 0; i--) {
                            buffer.append("0");
                        }
                    }

                    int valueLength = buffer.length();
                    // 如果数值以 0 或者 . 结尾就截掉这些字符，注意循环结束时末位字符一定不是0或者.(防止.全被截掉的情况)
                    for (int i = valueLength - 1; cutTrailingDecimalZeros &&
                            i >= dotIndex; i--) {

                        char interestedChar = buffer.charAt(i);
                        if (interestedChar == '0') {
                            truncatedLength++;
                        } else {
                            if (interestedChar == '.') {
                                truncatedLength++;
                            }
                            break;
                        }
                    }

                    truncatedLength = valueLength - truncatedLength;
                } else {
                    truncatedLength = buffer.length();
                }
            }
        }

        return truncatedLength;
    }
}
