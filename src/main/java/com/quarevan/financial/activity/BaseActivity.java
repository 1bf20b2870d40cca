/*
 * Shared base for this module's pages. It counts live pages, keeps each page on the EventBus
 * between onCreate and onDestroy, and owns a subscription container and a list of response handles
 * that are cleaned up on destroy. A gesture-lock check spans onStop and onResume. onStop records
 * the stop time and raises needLockCheck; the next onResume locks the GestureSession when more
 * than a minute has passed. A locked session then opens GestureActivity if the stored gesture
 * state is 1. The setContentView overloads add title-bar setup and system-window fitting, and the
 * two dialog helpers run on the UI thread.
 */
package com.quarevan.financial.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.finance.sdk.home.R;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityClickListener;
import unnamed.AppUtils2;
import unnamed.CompositeSubscription2;
import unnamed.DevConfig;
import unnamed.DevSettings;
import unnamed.ErrorLogger;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import com.quarevan.financial.event.EmptyEvent;
import unnamed.GestureSession;
import unnamed.SdkHelper;
import unnamed.ToastHelper;
import unnamed.ViewTouchListener;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one flag is shared by every page. It starts true, so the first resume in the
     * process runs the check.
     */
    public static boolean needLockCheck = true;
    /**
     * Milliseconds from System.currentTimeMillis() at the last counted stop. A value of 0 means
     * there is nothing to compare against.
     */
    public static long lastStopTime;
    public BaseActivity activity;
    public CompositeSubscription2 subscriptions;
    /**
     * Counts the pages between onCreate and onDestroy across all subclasses.
     */
    public static final AtomicInteger activityCount = new AtomicInteger();

    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code reached from super sees it.
        activity = this;
        SdkHelper.fixSavedStateClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        if (!(this instanceof BlinkActivity)) {
            FinanceUtils.setStatusBarLightMode(getWindow());
        }

        activityCount.addAndGet(1);
        // Every register here is matched by unregister in onDestroy. greenrobot EventBus 2 rejects
        // classes with no onEvent method, which onEvent(EmptyEvent) satisfies.
        EventBus.getDefault().register(this);
        subscriptions = new CompositeSubscription2();
    }

    @Override
    public void onDestroy() {
        // Resets the lock state only when this was the last live page and it is not being
        // recreated for a configuration change. Example: with two pages open, destroying one
        // leaves 1 and nothing resets; destroying the last leaves 0 and the gesture lock is
        // re-armed.
        if (activityCount.addAndGet(-1) < 1 && !isChangingConfigurations()) {
            needLockCheck = true;
            GestureSession.INSTANCE.locked = true;
            FinanceUtils.debugEnabled = false;
        }

        try {
            subscriptions.unsubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only callbacks that exist and are not yet cancelled get cancelled.
        for (com.jalvotra.financessdk.service.ResponseHandle handle : responseHandles) {
            if (handle.getCallback() != null && !handle.getCallback().isCancel()) {
                handle.getCallback().cancel();
            }
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EmptyEvent event) {
    }

    @Override
    public void onResume() {
        GestureSession session = GestureSession.INSTANCE;
        if (needLockCheck) {
            needLockCheck = false;
            long stopTime = lastStopTime;
            // 离开超过一分钟后重新要求手势解锁
            if (stopTime > 0L && Math.abs(stopTime - System.currentTimeMillis()) > 60000L) {
                lastStopTime = 0L;
                session.locked = true;
                FinanceUtils.debugEnabled = false;
            }

            if (EmptyRunnable.debugMode) {
                DevSettings settings = DevSettings.INSTANCE;
                if (settings.mConfig == null) {
                    // The dev config is created lazily, on the first resume in debug mode.
                    settings.mConfig = new DevConfig(13, false);
                }

                DevConfig config = settings.mConfig;
                String infoText = (String) config.source;
                if (!TextUtils.isEmpty(infoText)) {
                    config.source = infoText;
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2005, 40, -3);
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    // The window type depends on the SDK level: above N, one type is used;
                    // otherwise the other.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        params.type = 2002;
                    } else {
                        params.type = 2005;
                    }
                    // The overlay TextView is created once and kept in config.holder. Later
                    // resumes only update its text.
                    if ((TextView) config.holder == null) {
                        View view = new TextView(ToastHelper.getContext());
                        config.holder = view;
                        view.setClickable(false);
                        ((TextView) config.holder).setTextColor(Color.parseColor("#02C727"));
                        ((TextView) config.holder).setOnTouchListener(new ViewTouchListener(1));
                    }
                    ((TextView) config.holder).setText(infoText);
                }
            }
        }

        if (session.locked && this.needsGestureLock()) {
            int gestureState;

            try {
                // Any failure to read or parse the stored value, including null, falls back to 0,
                // so no gesture page opens.
                gestureState = Integer.valueOf(AppUtils2.getStoredGestureKey(8));
            } catch (Exception e) {
                e.printStackTrace();
                gestureState = 0;
            }

            // Only state 1 starts GestureActivity, with "extra.type" set to 4.
            if (gestureState == 1) {
                Intent intent = new Intent(this, GestureActivity.class);
                intent.putExtra("extra.type", 4);
                this.startActivity(intent);
            }
        }

        // super.onResume runs after the lock check, at the end.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When skipStopCheck is set, this stop neither arms the lock check nor records a stop
        // time.
        if (!ErrorLogger.skipStopCheck) {
            needLockCheck = true;
            lastStopTime = System.currentTimeMillis();
            if (EmptyRunnable.debugMode) {
                DevConfig config = DevSettings.INSTANCE.mConfig;
            }
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The title bar is initialised before the fitting step. In this overload, only the first
        // child of the content frame is made to fit system windows.
        this.initTitleBar();
        if (ErrorLogger.isEnabled()) {
            ErrorLogger.apply(this);
        } else {
            ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
            // BlinkActivity is skipped, and so is an empty content frame.
            if (content.getChildCount() > 0 && !(this instanceof BlinkActivity)) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (ErrorLogger.isEnabled()) {
            ErrorLogger.apply(this);
        } else if (!(this instanceof BlinkActivity)) {
            view.setFitsSystemWindows(true);
        }

        this.initTitleBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (ErrorLogger.isEnabled()) {
            ErrorLogger.apply(this);
        } else if (!(this instanceof BlinkActivity)) {
            view.setFitsSystemWindows(true);
        }

        this.initTitleBar();
    }

    public final void initTitleBar() {
        TextView titleView = (TextView) this.findViewById(R.id.vTitle);
        // The title is filled from getTitle() only when the layout left it empty, so layout text
        // takes precedence.
        if (titleView != null && TextUtils.isEmpty(titleView.getText().toString())) {
            titleView.setText(this.getTitle());
        }

        // The left view, when present, gets ActivityClickListener kind 7.
        View leftView = (TextView) this.findViewById(R.id.vLeft);
        if (leftView != null) {
            leftView.setOnClickListener(new ActivityClickListener(this, 7));
        }
    }

    public boolean needsGestureLock() {
        // Subclasses may override this. By default, every page except BlinkActivity takes part in
        // the gesture lock.
        return !(this instanceof BlinkActivity);
    }

    /**
     * Filled through addResponseHandle and only read in onDestroy.
     */
    private final java.util.ArrayList<com.jalvotra.financessdk.service.ResponseHandle> responseHandles = new java.util.ArrayList<>();

    /** A fund SDK request of this page: its callback is cancelled when the page is destroyed. */
    protected void addResponseHandle(com.jalvotra.financessdk.service.ResponseHandle handle) {
        responseHandles.add(handle);
    }

    public final void dismissDialog(Dialog dialog) {
        // Through runOnUiThread, so background callbacks may call this and showDialogOnUi.
        this.runOnUiThread(dialog::dismiss);
    }

    public final void showDialogOnUi(Dialog dialog) {
        this.runOnUiThread(dialog::show);
    }


}
