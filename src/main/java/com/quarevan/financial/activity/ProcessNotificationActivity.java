/*
 * Handles a notification tap. If the user is not logged in and the cached "is_guide_showed" flag
 * is false, it opens the guide. Otherwise it records a push-click action and opens the url from
 * the "notification_url" extra, or else the intent's data URI. The screen finishes in every path.
 */
package com.quarevan.financial.activity;

import android.content.Intent;

import com.quarevan.financial.financesdk.FinanceSDK;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AccountUtils;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import unnamed.UrlDispatchTask;

public class ProcessNotificationActivity extends BaseActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AccountUtils.isLoggedIn()
                && !EmptyRunnable.getCacheBoolean("is_guide_showed", false)) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
            finish();
        } else {
            synchronized (FinanceUtils.class) {}
            FinanceSDK.getActionRecord().recordAction("client_push_click");
            try {
                String value1 = getIntent().getStringExtra("notification_url");
                String value2 = getIntent().getData() == null?null:
                        getIntent().getData().toString();
                // Proceeds when either value is non-empty and prefers the extra. With an empty
                // extra and data present, the data string is opened.
                if (!(TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2))) {

                    UrlDispatchTask task = new UrlDispatchTask(this,
                            TextUtils.isEmpty(value1) ? value2 : value1);
                    task.openUrl();

                } else {
                    finish();
                }
            } catch (Exception e) {
                e .printStackTrace();
            } finally {
                // finally closes the screen after a dispatch, after the empty branch, and when
                // openUrl throws.
                finish();
            }
        }
    }

}
