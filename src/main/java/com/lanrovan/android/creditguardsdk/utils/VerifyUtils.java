package com.lanrovan.android.creditguardsdk.utils;

public class VerifyUtils {

    public static boolean isValidLuhn(String cardNo) {
        if (cardNo != null) {
            int length = cardNo.length();
            if (length >= 8) {
                int firstD = cardNo.charAt(0) - '0';
                if (firstD > 0 && firstD < 10) {
                    int sum0 = 0;
                    int sum1 = 0;
                    for (int i = length - 1; i >= 0; --i) {
                        int d = cardNo.charAt(i) - '0';
                        if (d < 0 || d >= 10) {
                            return false;
                        } else {
                            int n = length - i;
                            int even = n & 1;
                            if (even == 0) {
                                d <<= 1;
                                if (d > 9) {
                                    d -= 9;
                                }
                            }
                            if (even == 0) {
                                sum1 += d;
                            } else {
                                sum0 += d;
                            }
                        }
                    }
                    return (sum0 + sum1) % 10 == 0;
                }
                return false;
            }
            return false;
        }
        return false;
    }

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
