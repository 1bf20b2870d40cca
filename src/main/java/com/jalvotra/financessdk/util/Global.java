package com.jalvotra.financessdk.util;

import com.jalvotra.financessdk.finances.ActionListener;

public class Global {

	public static final int GO_TO_MAIN_HOME = 0;

	public static final int GO_TO_MY_ASSETS = 1;

	public static final int GO_TO_PRODUCT_LIST = 2;

	public static final int GO_TO_RECOMMEND = 3;

	public static int sGoFromWhere = GO_TO_RECOMMEND;

	public static ActionListener sActionListener;

	public static ActionListener.LoginResultListener sLoginResultListener;

	public static volatile String code = "";

	public static boolean sGesturesOpen;

	public static boolean mIsBack = false;

	public static int sPlatform = 0;
}
