/*
 * Stateless input checks: a Luhn checksum test for card numbers and a numeric-string test built on
 * Double.parseDouble.
 */
package com.lanrovan.android.creditguardsdk.utils;

public class VerifyUtils {

    /**
     * Returns false for null, for fewer than 8 characters, for a first character outside 1–9, and
     * for any non-digit such as a space or dash; there is no upper length limit. Digits are walked
     * from the right, with position 1 at the last digit. Digits at even positions are doubled and
     * reduced by 9 when above 9. Example "79927398713": odd positions sum 3+7+9+7+9+7=42, doubled
     * positions give 2+7+6+4+9=28, total 70, so it passes.
     */
    public static boolean isValidLuhn(String cardNo) {
        if (cardNo != null) {
            int length = cardNo.length();
            if (length >= 8) {
                int firstD = cardNo.charAt(0) - '0';
                if (firstD > 0 && firstD < 10) {
                    int oddSum = 0;
                    int evenSum = 0;
                    for (int i = length - 1; i >= 0; --i) {
                        int digit = cardNo.charAt(i) - '0';
                        if (digit < 0 || digit >= 10) {
                            return false;
                        } else {
                            int position = length - i;
                            int even = position & 1;
                            if (even == 0) {
                                digit <<= 1;
                                if (digit > 9) {
                                    digit -= 9;
                                }
                            }
                            if (even == 0) {
                                evenSum += digit;
                            } else {
                                oddSum += digit;
                            }
                        }
                    }
                    return (oddSum + evenSum) % 10 == 0;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Accepts anything Double.parseDouble accepts, so "1e5", " 3.5 ", "NaN" and "Infinity" all
     * count as numeric. A null argument throws NullPointerException instead of returning false,
     * because only NumberFormatException is caught.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            WLog.log(nfe.toString());
            return false;
        }
        return true;
    }
}
