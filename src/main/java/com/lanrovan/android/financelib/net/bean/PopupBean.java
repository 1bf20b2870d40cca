/*
 * Empty bean marked with KeepClass; it declares no fields or methods.
 */
package com.lanrovan.android.financelib.net.bean;

import unnamed.KeepClass;

@KeepClass
public class PopupBean {
}
