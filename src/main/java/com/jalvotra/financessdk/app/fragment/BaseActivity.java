/*
 * Base for SDK activities: it hides the action bar, fills in a default title bar and cancels
 * registered request callbacks on destroy. Two static fields, shared by every subclass, track
 * trips to the background. onStop sets them when no process of this package is in the foreground.
 * The next onResume of any subclass then turns the sandbox off after a long absence and runs a
 * RedDotQueryTask, and it may also ask the host for the local password.
 */
package com.jalvotra.financessdk.app.fragment;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.mode.task.ChainTaskManage;
import com.jalvotra.financessdk.mode.task.RedDotQueryTask;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.GlobalHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的 activity ，主要提供本地密码功能
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Any absence longer than this many milliseconds turns the sandbox off on return.
     */
    public static final int EXIT_DURATION_TIME = 60 * 1000;
    /**
     * Static and initially true, so the first onResume in the process also takes the
     * return-from-background path.
     */
    public static boolean mIsBack = true;
    /**
     * Zero means no exit has been recorded, so the first launch never resets the sandbox.
     */
    private static long sLastExitTime = 0;

    private List<ResponseHandle> responseHandles = new ArrayList<ResponseHandle>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().hide();
        }
    }

    /* (non-Javadoc)
    * @see android.app.Activity#onResume()
    */
    @Override
    protected void onResume() {
        if (mIsBack) {
            mIsBack = false;
            // Example: onStop at 100000 ms and a resume at 161000 ms give a gap of 61000, which is
            // above 60000, so the timestamp is cleared and the sandbox disabled. A gap of 30000
            // keeps it.
            if (sLastExitTime > 0 && Math.abs(sLastExitTime - System.currentTimeMillis()) > EXIT_DURATION_TIME) {
                sLastExitTime = 0;

                JalvotraFundEnv.setSandboxEnabled(false);
            }

            // Runs once per return, since mIsBack was cleared above.
            ChainTaskManage taskManage = new ChainTaskManage();
            taskManage.addTask(new RedDotQueryTask());
            taskManage.start(null);
        }

        // Checked on every resume, not only after a return. Subclasses opt out by overriding
        // isNeedLocalPassword.
        if (!JalvotraFundEnv.isSandboxEnabled() && isNeedLocalPassword() && JalvotraFundEnv.isTestEnvEnabled()) {
            JalvotraFundEnv.getFinanceCallbackWrap().requestLocalPassword(this);
        }

        super.onResume();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        // A background exit is marked only when the app has left the foreground, so moving between
        // the app's own activities does not count.
        if (!isAppOnForeground()) {
            mIsBack = true;
            sLastExitTime = System.currentTimeMillis();
        }
    }

    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
        Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null)
            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        cancelCallback();
        super.onDestroy();
    }

    public void hideSoftInput() {
        GlobalHelper.hideKeyboard(this);
    }

    public boolean isNeedLocalPassword() {
        return true;
    }

    protected void addResponseHandle(ResponseHandle handle) {
        responseHandles.add(handle);
    }

    private void cancelCallback() {
        for (ResponseHandle cb : responseHandles) {
            if (!cb.getCallback().isCancel()) {
                cb.getCallback().cancel();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // vTitle gets the activity title only when its text is empty, and vLeft finishes the
        // activity. Either view may be absent.
        if(needDefaultTitle()) {
            TextView vTitle = (TextView) findViewById(R.id.vTitle);
            if (vTitle != null && TextUtils.isEmpty(vTitle.getText().toString())) {
                vTitle.setText(getTitle());
            }

            TextView vLeftTxt = (TextView) findViewById(R.id.vLeft);
            if (vLeftTxt != null) {
                vLeftTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    protected boolean needDefaultTitle(){
        return true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every call resets the configuration of the returned Resources to defaults before handing
        // it out.
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
