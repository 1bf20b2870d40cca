/*
 * Builds and starts explicit Intents for the SDK's screens. Every starter goes through
 * createIntent(Context, Class), which sets the target component on a blank Intent; some starters
 * then add one extra before startActivity. The three browser starters share the key
 * "extra-start-url" and differ only in where the URL comes from: a caller argument, CgConfig's
 * charge URL or CgConfig's account URL. Page navigation reuses CreditGuardActivity with a page
 * code instead of opening a separate screen class.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.activity.CgBrowserActivity;
import com.lanrovan.android.creditguardsdk.activity.CgConfirmBankActivity;
import com.lanrovan.android.creditguardsdk.activity.CgIntroduceActivity;
import com.lanrovan.android.creditguardsdk.activity.CgMoreBankActivity;
import com.lanrovan.android.creditguardsdk.activity.CgRechargeResultActivity;
import com.lanrovan.android.creditguardsdk.activity.CgSettingActivity;
import com.lanrovan.android.creditguardsdk.activity.CgTradeDetailActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

/**
 * UI 相关的辅助功能函数
 */
public final class UIHelper {

    private UIHelper() {
        // 工具类不需要创建实例对象
    }

    /**
     * Single creation point for every Intent built in this class.
     */
    public static Intent createIntent() {
        return new Intent();
    }

    public static Intent createIntent(Context context, Class<? extends Activity> cls) {
        Intent intent = createIntent();
        intent.setClass(context, cls);
        return intent;
    }

    /**
     * Targets CreditGuardActivity with FLAG_ACTIVITY_CLEAR_TOP. When an instance is already in the
     * task, the activities above it are finished and it receives this intent. The int stored under
     * "extra_to_page_code" selects the page to show.
     */
    public static Intent createPageIntent(Context context, int pageCode) {
        Intent intent = createIntent(context, CreditGuardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_to_page_code", pageCode);
        return intent;
    }

    public static void startPage(Activity activity, int pageCode) {
        activity.startActivity(createPageIntent(activity, pageCode));
    }

    /**
     * The only starter that accepts any Context. The intent sets no flags, and Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an Activity.
     */
    public static void startCreditGuard(Context context) {
        context.startActivity(createIntent(context, CreditGuardActivity.class));
    }

    public static void startSettings(Activity activity) {
        activity.startActivity(createIntent(activity, CgSettingActivity.class));
    }

    public static void startIntroduce(Activity activity) {
        activity.startActivity(createIntent(activity, CgIntroduceActivity.class));
    }

    public static void startTradeDetail(Activity activity) {
        activity.startActivity(createIntent(activity, CgTradeDetailActivity.class));
    }

    /**
     * The URL is passed exactly as given, including null. Its hyphenated key differs from the
     * underscored keys used by the other extras here.
     */
    public static void startBrowser(Activity activity, String url) {
        Intent intent = createIntent(activity, CgBrowserActivity.class);
        intent.putExtra("extra-start-url", url);
        activity.startActivity(intent);
    }

    public static void startDefaultBrowser(Activity activity) {
        Intent intent = createIntent(activity, CgBrowserActivity.class);
        intent.putExtra("extra-start-url", CgConfig.getChargeUrl());
        activity.startActivity(intent);
    }

    public static void startRechargeResult(Activity activity, String pId) {
        Intent intent = createIntent(activity, CgRechargeResultActivity.class);
        intent.putExtra("extra_key_pid", pId);
        activity.startActivity(intent);
    }

    public static void startAlternateBrowser(Activity activity) {
        Intent intent = createIntent(activity, CgBrowserActivity.class);
        intent.putExtra("extra-start-url", CgConfig.getAccountUrl());
        activity.startActivity(intent);
    }

    public static void startMoreBank(Activity activity) {
        activity.startActivity(createIntent(activity, CgMoreBankActivity.class));
    }

    /**
     * Stores resultVo in the intent through CgMsgPackStorageUtils under "extra_key_bank_byte"
     * instead of calling putExtra directly.
     */
    public static void startConfirmBank(Activity activity, CreditGuardListToBeAdded resultVo) {
        Intent intent = createIntent(activity, CgConfirmBankActivity.class);
        CgMsgPackStorageUtils.putIntoIntent(intent, resultVo, "extra_key_bank_byte");
        activity.startActivity(intent);
    }

    public interface PageCode {
    }

}
