/*
 * Prompts the user to log in again after an expired login, in a dialog with cancel and re-login
 * buttons that cannot be dismissed by an outside touch. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so onEvent can close it when a LoginEvent with code -1
 * arrives. Pressing back logs out and starts the main screen before the default back handling.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.financelib.widget.FinanceDialog;

import de.greenrobot.event.EventBus;

import unnamed.AbstractSubscriber2;
import unnamed.AccountUtils;
import unnamed.AppContext;
import unnamed.EmptyRunnable;
import unnamed.LoginBackPressListener;
import unnamed.LoginDialogClickListener;
import unnamed.LoginEvent;

public class NotifyLoginActivity extends FragmentActivity {
    @Override public final void onBackPressed() {
        // Logs out before the main screen is launched, and only then runs the default back
        // handling.
        AccountUtils.logout();
        AbstractSubscriber2.startMainActivity(AppContext.getInstance().getContext());
        super.onBackPressed();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_app_home_tokenexpired", false);
        // Paired with the unregister in onDestroy. EventBus finds onEvent by its method name.
        EventBus.getDefault().register(this);
        new FinanceDialog.Builder()
                .alignTextCenter()
                .setCanceledOnTouchOutside(false)
                .setContent("您的登录已过期请重新登录")
                .setNegativeButton("取消", new LoginDialogClickListener(this, 1))
                .setPositiveButton("重新登录", false, new LoginDialogClickListener(this, 0))
                .setOnBackPressedListener(new LoginBackPressListener(this))
                .build().show(this, "notify_login");
    }

    @Override public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoginEvent event) {
        // Only code -1 closes the screen. A null event or any other code is ignored.
        if (null != event && event.code == -1) {
            finish();
        }
    }
}
