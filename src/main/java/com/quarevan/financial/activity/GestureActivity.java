/*
 * Runs a pattern-lock screen in one of four modes, read from the int extra "extra.type". onResume
 * clears the pattern view, sets the tip and buttons for the mode and hands the view that mode's
 * listener. A missing intent, a missing mode or an unknown mode closes the screen. Mode 4 only
 * proceeds while GestureSession reports locked, and it compares a cached date string with today to
 * decide whether to block input behind a dialog. The static helpers take the activity and act on
 * its fields, and every close goes through the overridden finish.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.widget.GesturesPwdView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AccountUtils;
import unnamed.AbstractSubscriber2;
import unnamed.AppUtils2;
import unnamed.ComponentHolder;
import unnamed.ConfirmClickListener;
import unnamed.ContextInitializer;
import unnamed.DialogClickListener;
import unnamed.DialogKeyListener;
import unnamed.FinanceDbManager;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import unnamed.GestureSession;
import unnamed.LockConfig;
import unnamed.MultiActionHandler;
import unnamed.NotifyDialogBuilder;
import unnamed.PasswordListener;
import unnamed.ServiceHub2;
import unnamed.ToastUtils2;

public class GestureActivity extends BaseActivity implements View.OnClickListener {

    public TextView tipTxt;
    public GesturesPwdView gesturesPwdView;
    public String storeGesturesPwd;
    public TranslateAnimation shakeAnimation;
    public NotifyDialogBuilder dialog;
    public String newGesturesPwd;
    /**
     * Set back to 0 in mode 1, and in mode 4 when a stale cached lock date is cleared.
     */
    public int mErrorTime = 0;
    public View loginCancel;
    public View loginSkip;
    public TextView loginModify;
    private Handler mHandle = new Handler();

    public String gesturesAccount;
    public int mUserTimeoutCount = 0;
    /**
     * -1 means the mode has not been read yet. Once set, it survives later resumes, and startLogin
     * forwards it as "requestCode".
     */
    public int mRequestType = -1;

    /**
     * One listener object per mode, each built with this activity. onResume picks exactly one and
     * installs it on the pattern view.
     */
    public final ServiceHub2 verifyListener = new ServiceHub2(this);
    public final MultiActionHandler setupListener = new MultiActionHandler(this, 6);
    public final ComponentHolder confirmListener = new ComponentHolder(this, 10);
    public final ContextInitializer modifyListener = new ContextInitializer((Object) this, 6);

    @Override public final boolean needsGestureLock() {
        return false;
    }

    @Override public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        // The extra is read only while unset. If it is 3 on the first resume, later resumes keep 3
        // without reading the intent again.
        if (mRequestType == -1) {
            mRequestType = intent.getIntExtra("extra.type", -1);
        }

        // An absent extra defaults to -1, which closes the screen.
        if (mRequestType == -1) {
            finish();
            return;
        }

        // Stays null in the default branch for any mode outside 1 to 4, and the check at the end
        // then finishes the screen.
        PasswordListener l = null;

        // Skip is hidden only in mode 1.
        loginSkip.setVisibility(mRequestType == 1 ? View.GONE : View.VISIBLE);

        gesturesPwdView.setClickable(true);
        // reset every point of the pattern view and redraw it
        for (int index = 0; index < gesturesPwdView.markedCells.length; index++) {
            gesturesPwdView.markedCells[index] = 0;
        }
        // attemptCount restarts at 1 on each resume, together with the cleared cells.
        gesturesPwdView.attemptCount = 1;
        gesturesPwdView.invalidate();
        switch(mRequestType) {
            // Setup mode clears the new, stored and account strings and the error count, so it
            // starts from nothing.
            case 1: {
                setButtonsVisible(false);
                newGesturesPwd = null;
                storeGesturesPwd = null;
                gesturesAccount = null;
                mErrorTime = 0;
                showTip(getString(R.string.acc_set_gesture), false);
                l = setupListener;
                break;
            }
            case 2: {
                setButtonsVisible(false);
                showTip(getString(R.string.acc_modify_gesture), false);
                l = confirmListener;
                break;
            }
            case 3: {
                setButtonsVisible(false);
                showTip(getString(R.string.acc_modify_gesture), false);
                l = modifyListener;
                break;
            }
            case 4: {
                // Nothing to verify unless the session is locked, so the screen closes.
                if (!GestureSession.INSTANCE.locked) {
                    finish();
                    return;
                }

                setButtonsVisible(true);
                Date dat = Calendar.getInstance().getTime();
                // A fixed pattern and locale give a stable yyyy-MM-dd string that can be compared
                // with the cached value.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dat);

                // Cached value equal to today: input is blocked behind the lock dialog. A
                // non-empty value from another day resets the error count and clears the cache. An
                // empty value is left alone.
                if (today.equals(EmptyRunnable.getCacheString(AppUtils2.getGestureLockKeyPrefix(), ""))) {
                    showLockDialog(gesturesPwdView);
                } else {
                    if (!TextUtils.isEmpty(EmptyRunnable.getCacheString(AppUtils2.getGestureLockKeyPrefix(), ""))) {
                        mErrorTime = 0;
                        EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix(), "");
                    }

                    // Re-enables input, removes any dialog left over from an earlier pass and
                    // blanks the tip.
                    gesturesPwdView.setClickable(true);
                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    showTip("", false);
                }

                l = verifyListener;
                break;
            }
            default: {
                break;
            }
        }

        if (null != l) {
            gesturesPwdView.setOnPasswordListener(l);
        } else {
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_gesture);
        gesturesPwdView = (GesturesPwdView) findViewById(R.id.lock_pwd_view);
        tipTxt = (TextView) findViewById(R.id.text_top_tips);
        // Read once here from key 7, the same key onVerifySuccess writes newGesturesPwd under.
        // Mode 1 nulls it on resume.
        storeGesturesPwd = AppUtils2.getStoredGestureKey(7);
        loginCancel = findViewById(R.id.cancel);
        loginCancel.setOnClickListener(this);
        loginSkip = findViewById(R.id.login_skip);
        loginSkip.setOnClickListener(this);
        loginModify = (TextView) findViewById(R.id.btn_modify);
    }

    /**
     * The two buttons are inverse. true shows modify and hides cancel, false does the opposite.
     * INVISIBLE keeps the hidden button's layout space.
     */
    public final void setButtonsVisible(boolean isVisible) {
        loginCancel.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        loginModify.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * shake true shows the text in red and plays the shake, false shows it in white.
     * clearAnimation stops a running shake before it restarts.
     */
    public final void showTip(String info, boolean shake) {
        if (tipTxt != null) {
            tipTxt.setText(info);
            tipTxt.setTextColor(getResources().getColor(shake ? R.color.finance_lock_text_red : R.color.finance_white_text));
            tipTxt.clearAnimation();

            if (shake) {
                if (shakeAnimation == null) {
                    // Built once on first use and reused. It moves from -10% to +10% of its own
                    // width, 100 ms a pass, reversing, with 3 repeats, so 4 passes take about 400
                    // ms.
                    shakeAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,
                            -0.1f, Animation.RELATIVE_TO_SELF, 0.1f,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0);

                    shakeAnimation.setDuration(100);
                    shakeAnimation.setRepeatMode(Animation.REVERSE);
                    shakeAnimation.setRepeatCount(3);
                }

                tipTxt.startAnimation(shakeAnimation);
            }
        }
    }

    @Override @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel closes with RESULT_CANCELED, and skip opens a two-button confirmation dialog. The
        // tracking call below runs for every click, matched or not.
        switch (v.getId()) {
            case R.id.cancel: {
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            }
            case R.id.login_skip: {
                NotifyDialogBuilder db = new NotifyDialogBuilder(this);
                db.title = getString(R.string.hint_reset_gesture_lock);
                String text = getString(R.string.cancel);

                final DialogClickListener dialogClickListener = new DialogClickListener(db, 12);
                db.negativeText = text;
                db.negativeListener = dialogClickListener;
                db.positiveText = getString(R.string.ok);

                final ConfirmClickListener confirmClickListener = new ConfirmClickListener(5, this, db);
                db.positiveListener = confirmClickListener;

                db.show();
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Disables pattern input and replaces any earlier dialog. The dialog cannot be cancelled, so
     * only its positive button and key listener can act on it.
     */
    public final void showLockDialog(final GesturesPwdView view) {
        view.setClickable(false);
        if (null != dialog) {
            dialog.dismiss();
        }
        dialog = new NotifyDialogBuilder(this);
        dialog.getWindow().setWindowAnimations(-1);
        dialog.setCancelable(false);
        dialog.title = getString(R.string.user_need_account_login);
        dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        String text = getString(R.string.ok);
        dialog.positiveText = text;
        dialog.positiveListener = new DialogClickListener(this, 11);
        dialog.show();
    }

    /**
     * Writes "0" under key 8 and clears statusBarDarkFlag. onVerifySuccess does the opposite,
     * writing "1" and setting the flag, and both end with RESULT_OK.
     */
    public final void finishWithResult(boolean showToast) {
        if (showToast) {
            FinanceDbManager.getInstance().showMessage(R.drawable.finance_toast_success, getString(R.string.modify_success));
        }

        AppUtils2.saveGestureValue(8, String.valueOf(0));
        FinanceUtils.statusBarDarkFlag = false;
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * Every close of this screen hides the soft keyboard first, including the ones in onResume.
     */
    @Override public final void finish() {
        ToastUtils2.hideKeyboard(this);
        super.finish();
    }

    @Override public final void onBackPressed() {
        // In mode 4, back never returns to the previous screen. It dismisses any showing dialog
        // and goes home instead.
        if (mRequestType == 4) {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }

            AbstractSubscriber2.goHome(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Logs out first. The callback goes into the static resultCallback field before startActivity,
     * so it is in place when the login screen starts.
     */
    public static void startLogin(GestureActivity act) {
        AccountUtils.logout();
        LockConfig callback = new LockConfig(act, 10);
        Intent intent = new Intent(act, UniversalLoginActivity.class);
        intent.putExtra("requestCode", act.mRequestType);
        UniversalLoginActivity.resultCallback = callback;
        act.startActivity(intent);
    }

    /**
     * Saves newGesturesPwd under key 7 and clears GestureSession.locked, so a later mode-4 resume
     * finishes at once.
     */
    public static void onVerifySuccess(GestureActivity act) {
        FinanceDbManager.getInstance().showMessage(R.drawable.finance_toast_success, act.getString(R.string.welcome_back));
        AppUtils2.saveGestureValue(8, String.valueOf(1));
        FinanceUtils.statusBarDarkFlag = true;
        AppUtils2.saveGestureValue(7, act.newGesturesPwd);
        act.setResult(RESULT_OK, null);
        GestureSession.INSTANCE.locked = false;
        FinanceUtils.debugEnabled = true;
        act.finish();
    }
}
