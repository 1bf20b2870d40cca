/*
 * Opens the main activity with extras telling it which tab to show, mapping each HomeChildTab to a
 * push key. Several tabs share a key: INVESTMENT and SHELF both send market, and SUBSCRIPTION and
 * FUND both send fund.
 */
package com.quarevan.financial.util.tab_switch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.activity.MainActivity;

public abstract class HomeTabSwitchHelper {
    public static void switchTab(Context context, HomeChildTab tab) {
        if (context == null) {
            return;
        }

        String pushKey;
        // A null tab throws NullPointerException at this switch; only a null context is guarded.
        switch (tab) {
            case INVESTMENT:
                pushKey = "market";
                break;
            case SUBSCRIPTION:
                pushKey = "fund";
                break;
            case DISCOVERY:
                pushKey = "discovery";
                break;
            case FUND:
                pushKey = "fund";
                break;
            case SHELF:
                pushKey = "market";
                break;
            case ASSET:
                pushKey = "asset";
                break;
            case RECOMMEND:
            default:
                pushKey = "recommend";
                break;
        }

        Intent intent = new Intent(context, MainActivity.class);
        // A non-Activity context has no task to join, so startActivity needs the new-task flag
        // from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("push_to_key", pushKey);
        // push_tab carries the tab's own name, which differs between tabs that share a push key.
        intent.putExtra("push_tab", tab.tabName);

        context.startActivity(intent);
    }
}
