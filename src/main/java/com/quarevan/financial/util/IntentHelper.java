/*
 * Starts the app's screens: the main activity on a chosen tab, gesture, guide, password-reset,
 * help, transaction-record and forum pages, and the system home screen. The tab and
 * transaction-record methods add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since
 * Android needs a task to start an activity from outside one. The three tab methods differ only in
 * the push_to_key value, plus a list key for the market tab.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.finance.asset.presentation.TransactionRecordActivity;
import com.quarevan.financial.activity.FAQActivity_;
import com.quarevan.financial.activity.FindPasswordActivity_;
import com.quarevan.financial.activity.GestureActivity_;
import com.quarevan.financial.activity.GuideActivity;
import com.quarevan.financial.activity.MainActivity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

public final class IntentHelper {

    public static void openRecommendTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // MainActivity picks its tab from push_to_key: "recommend", "market" or "asset".
        intent.putExtra("push_to_key", "recommend");
        context.startActivity(intent);
    }

    /**
     * financeKey travels as push_to_finance_list_key alongside the market tab selector.
     */
    public static void openMarketTab(Context context, int financeKey) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("push_to_finance_list_key", financeKey);
        intent.putExtra("push_to_key", "market");
        context.startActivity(intent);
    }

    public static void openAssetTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("push_to_key", "asset");
        context.startActivity(intent);
    }

    /**
     * type is passed to the gesture screen as extra.type.
     */
    public static void openGestureActivity(Context context, int type) {
        Intent intent = new Intent(context, GestureActivity_.class);
        intent.putExtra("extra.type", type);
        context.startActivity(intent);
    }


    /**
     * Opens the launcher's home screen only when some activity resolves the HOME intent; otherwise
     * nothing happens.
     */
    public static void goToHome(Context context) {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo ri = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ri!=null) {
            context.startActivity(intent);
        }
    }

    public static void openGuide(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /** The find-password service: the screen that resets a forgotten login password. */
    public static void openServicePage(Activity activity) {
        activity.startActivity(new Intent(activity, FindPasswordActivity_.class));
    }

    /** The help page (questions and feedback). */
    public static void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, FAQActivity_.class));
    }

    public static void openTransactionRecord(Context context) {
        Intent intent = new Intent(context, TransactionRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the forum home page through the Neutron router with a back button and no result
     * callback; a context that is not an Activity is ignored.
     */
    public static void openBbsHomepage(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String strPageUrl = "nt://sdk-bbs2/homepage?showBackButton=1";
            NeutronProviders.of(activity).open(strPageUrl, activity, (INeutronCallBack) null);
        }
    }

    /** The home screen, where Back leaves a forced update dialog for (the app stays behind it). */
    public static Intent createBackPressedIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Unlike Helper.createIntentForClass this adds no flags; LoginUtil builds its login intent
     * with it.
     */
    public static Intent createIntentForClass(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        return intent;
    }
}
