/*
 * Entry points that open the SDK's MainFundActivity at one of four starting pages. Each public
 * goTo method passes a fixed page code to goToActivity: 0 for home, 1 for my products, 2 for the
 * product list and 3 for recommend. goToActivity stores that code, the platform and the listener
 * in static Global fields and then starts the activity with an intent that carries no extras.
 */
package com.jalvotra.financessdk;

import android.content.Context;
import android.content.Intent;

import com.jalvotra.financessdk.finances.ActionListener;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.financessdk.util.Global;

public class FinanceSDK {
    public static final int PLATFORM_LANROVAN_BAO = 0;
    public static final int PLATFORM_LANROVAN = 1;
    /**
     * 钱管家
     */
    public static final int PLATFORM_QIAN_GUAN_JIA = 2;

    public static void goToMainHome(Context context, int platform, ActionListener actionListener) {
        goToActivity(context, platform, 0, actionListener);
    }

    public static void goToMyProduct(Context context, int platform, ActionListener actionListener) {
        goToActivity(context, platform, 1, actionListener);
    }

    public static void goToProductList(Context context, int platform, ActionListener actionListener) {
        goToActivity(context, platform, 2, actionListener);
    }

    public static void goToRecommend(Context context, int platform, ActionListener actionListener) {
        goToActivity(context, platform, 3, actionListener);
    }

    private static void goToActivity(Context context, int platform, int goFromWhere, ActionListener actionListener) {
        Intent intent = new Intent(context, MainFundActivity.class);
        // These static fields are overwritten on each call, so the values from the most recent
        // launch replace any earlier ones.
        Global.sGoFromWhere = goFromWhere;
        Global.sActionListener = actionListener;
        Global.sPlatform = platform;
        context.startActivity(intent);
    }

    /**
     *设置手势密码是否打开
     */
    public static void setGesturesOpen(boolean isGesturesOpen) {
        // LaunchActivity sets this flag from the user profile during startup.
        Global.sGesturesOpen = isGesturesOpen;
    }

}
