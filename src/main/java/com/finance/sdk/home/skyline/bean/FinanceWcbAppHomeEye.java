package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeEye {
}
