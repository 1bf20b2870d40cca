/*
 * Classifies the current launch as a new install, unchanged or upgraded by comparing the version
 * saved in UserProfile with the installed package version. It then saves the installed version so
 * the next call compares against it.
 */
package com.quavovia;

import com.quavovia.util.Helper;

/**
 * 版本信息类
 */
public class PackageInfomation {
    // 新安装
    public static final int KEY_NEW_INSTALL = 0;
    // 无变化
    public static final int KEY_NO_CHANGE = 1;
    // 升级了
    public static final int KEY_UPDATE = 2;

    /**
     * 用于标识获取当前app升级类型信息。
     *
     * @return 0为新安装，1为无变化，2为升级了
     */
    public static int getAppUpdateType() {

        int cur = 0;
        int last = 0;
        String curdb = UserProfile
                .get(UserProfile.KEY_APP_VERSION);
        if (Helper.isInvalid(curdb))
		{
		    last = KEY_NEW_INSTALL;
		} else {
		    // Versions are compared as integers after the dots are dropped; for example, saved
		    // 1.2.3 gives 123 and installed 1.2.4 gives 124, so the result is KEY_UPDATE.
		    cur = Integer.valueOf(curdb.replace(".", ""));
		    last = KEY_NO_CHANGE;
		}
        String packinfo = GlobalInfo.getInstance().getAppVersion();
        if (!Helper.isInvalid(packinfo))
		{
		    int pcur = Integer.valueOf(packinfo.replace(".", ""));
		    if (last != KEY_NEW_INSTALL && pcur > cur)
			{
			    last = KEY_UPDATE;
			}
		    UserProfile.put(
                    UserProfile.KEY_APP_VERSION, packinfo);
		}

        return last;
    }

}
