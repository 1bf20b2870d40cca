/*
 * Settings screen with a back button and title, app name, icon and version shown by SDK type, a
 * link to the agreement page and a logout entry. When no user is logged in, the logout row and
 * both dividers are hidden. Clicks are routed through `onClick`, which starts the agreement
 * activity or hands logout to a jump link.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.utils.BBSAppHelper;
import com.jalvotra.caimibbssdk.utils.ViewUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;

public class BBSSettingActivity extends BBSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_setting_act);

        setupViews();
    }

    private void setupViews() {
        setupActionBar();

        showAppInfo();
        bindListeners();

        // Logout is only offered to a logged-in user, and the two dividers go with it so no empty
        // separators remain.
        if (!BBSApplication.isLoggedIn()) {
            findViewById(R.id.bbs_more_logout).setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
            findViewById(R.id.divider2).setVisibility(View.GONE);
        }
    }

    private void setupActionBar() {
        // The whole custom action bar is hidden first; only the back area and the title are shown
        // again, with the title text also set as the window title.
        ViewUtils.hideRecursively(findViewById(R.id.llCusActionBar));
        ViewUtils.showRecursively(findViewById(R.id.llBack));
        findViewById(R.id.llBack).setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.tvTitle);
        ViewUtils.showRecursively(tv);
        tv.setText(getString(R.string.bbs_txtSetting));
        this.setTitle(getString(R.string.bbs_txtSetting));
    }

    private void bindListeners() {
        findViewById(R.id.llAgreement).setOnClickListener(this);
        findViewById(R.id.bbs_more_logout).setOnClickListener(this);
        findViewById(R.id.llBack).setOnClickListener(this);
    }


    private void showAppInfo() {

        // SDK type 75 gets its own logo and the installed app's label. Types 71 and 75 show the
        // version from `SDKManager`, and other types keep the layout's defaults.
        boolean viewSDK75 = BBSAppHelper.isSdkType75();

        if (viewSDK75) {
            ((ImageView) com.lanrovan.lib.common.utils.ViewUtils.findView(this, R.id.more_app_icon))
                    .setImageResource(R.drawable.bbs_lanrovan_credit_logo);

            ((TextView) com.lanrovan.lib.common.utils.ViewUtils.findView(this, R.id.more_app_name))
                    .setText(getAppLabel(this));
        }

        if (BBSAppHelper.isSdkType71() || viewSDK75) {
            ((TextView) findViewById(R.id.more_version))
                    .setText(getString(R.string.bbs_more_version_code,
                                       SDKManager.getInstance().getAppVersion()));
        }
    }

    @Override
    public void onClick(View v) {

        // The checks are separate `if` statements rather than `else if`, but a view has one id, so
        // at most one branch runs.
        int id = v.getId();
        if (id == R.id.llBack) {
            this.onBackPressed();
        }
        if (id == R.id.bbs_more_logout) {
            // The main fragment's reload flag is set before the logout link is opened.
            BBSMainFragment.setReloadOnResume(true);
            JumpLink.jump(this, "lanrovan://logout", null);
        }

        if (id == R.id.llAgreement) {
            Intent intent = new Intent(this, BBSCopyRightActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Looks up the label for the given context's package through this activity's package manager.
     * It returns an empty string when the context is null or the package cannot be found.
     */
    private String getAppLabel(Context context) {
        String applicationName = "";

        if (context != null) {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo =
                        getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return applicationName;
            }
            applicationName =
                    applicationInfo.loadLabel(getPackageManager()).toString();
        }

        return applicationName;
    }
}
