/*
 * Handles clicks for the bind-phone screen and a few other views with one listener class. The
 * owner's type is checked first: an AuthActivity is finished, an AgreeDialogView confirms, and a
 * ConfirmDialog is dismissed. Otherwise action picks the bind-phone step: 0 requests a
 * verification code, 1 offers speech verification, 2 submits the binding, and any other value
 * clears the phone field. Every path ends with one SensorsDataAutoTrackHelper.trackViewOnClick
 * call for the clicked view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrovan.android.auth.act.AuthActivity;
import com.lanrovan.android.auth.view.AgreeDialogView;
import com.jalvotra.point.PointSDK;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.widget.FinanceDialog;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the bind-phone step in onClick and is read only when owner matches none of the
     * checked types.
     */
    public final int action;
    public final AccBindPhoneNewAct activity;
    /** The view or screen the button belongs to when it is not the bind-phone screen. */
    public final Object owner;

    public ClickHandler(AccBindPhoneNewAct activity, int action) {
        this.action = action;
        this.activity = activity;
        this.owner = activity;
    }

    public ClickHandler(Object owner, int action) {
        this.action = action;
        this.activity = null;
        this.owner = owner;
    }

    /**
     * Only a valid phone number opens the confirm dialog. Its positive button is a
     * SpeechConfirmListener and its negative button has no listener, so that button just closes
     * the dialog; the two click events are recorded only in this case.
     */
    private final void onSpeechVerificationClick(View view) {
        AccBindPhoneNewAct act = this.activity;
        int state = AccBindPhoneNewAct.DEFAULT_STATE;
        if (act.isPhoneValid()) {
            new FinanceDialog.Builder().setContent(act.getString(2131821309)).alignTextCenter()
                    .setPositiveButton(act.getString(2131821325), new SpeechConfirmListener(act, 0))
                    .setNegativeButton(act.getString(2131821294), null).build().show(act.activity, "dialog");
            synchronized (FinanceUtils.class) {}
            PointSDK.onEvent("BindMobileSpeechVerificationClick");
            EmptyRunnable.trackEventWithDefaults("finance_wcb_bindmobile_verificationspeech_click", false);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs the binding checks in order and stops at the first failure: a missing code field, an
     * empty code, agreement text still reading "我已同意" (which also refetches the agreements), then
     * an unchecked agreement box. Only a checked box calls bindMobile and returns without the
     * failure events.
     */
    private final void onBindOkClick(View view) {
        AccBindPhoneNewAct act = this.activity;
        int state = AccBindPhoneNewAct.DEFAULT_STATE;
        if (act.isPhoneValid()) {
            EditText codeInput = act.codeInput;
            if (codeInput == null) {
                FinanceDbManager.getInstance().showErrorToast(act.getString(2131820586));
            } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
                FinanceDbManager.getInstance().showErrorToast(act.getString(2131820692));
            } else if ("我已同意".equals(act.agreementText.getText())) {
                FinanceDbManager.getInstance().showErrorToast(act.getString(2131820809));
                act.presenter.fetchAgreements();
            } else {
                if (act.agreementCheckBox.isChecked()) {
                    act.bindMobile();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                FinanceDbManager manager = FinanceDbManager.getInstance();
                manager.showMessage(0, FinanceDbManager.getAppContext().getResources().getString(2131821032));
            }
        }

        // Reached on every path except a successful bindMobile, including an invalid phone number,
        // so the OK click is logged with result "0".
        synchronized (FinanceUtils.class) {}
        PointSDK.onEvent("BindMobileOKClick", "0");
        AppUtils2.trackSingleEvent("finance_wcb_bindmobile_ok_click", "lc_result", "0");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void onClick(View view) {
        // The auth screen's back button closes it, the agreement view's button confirms it, and
        // the confirm dialog's default button closes the dialog.
        if (owner instanceof AuthActivity) {
            ((AuthActivity) owner).finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (owner instanceof AgreeDialogView) {
            ((AgreeDialogView) owner).onAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (owner instanceof ConfirmDialog) {
            ((ConfirmDialog) owner).dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With no matching owner type, action decides the step; case 0 requests a code with null
        // and false arguments, and only when the phone number is valid.
        switch (this.action) {
            case 0:
                AccBindPhoneNewAct act = this.activity;
                int state = AccBindPhoneNewAct.DEFAULT_STATE;
                if (act.isPhoneValid()) {
                    act.requestVerifyCode(null, null, false, false);
                    synchronized (FinanceUtils.class) {}
                    PointSDK.onEvent("BindMobileVerificationCodeClick");
                    EmptyRunnable.trackEventWithDefaults("finance_wcb_bindmobile_verificationcode_click", false);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                this.onSpeechVerificationClick(view);
                break;
            case 2:
                this.onBindOkClick(view);
                break;
            default:
                // Any action other than 0, 1 or 2 clears the phone input.
                this.activity.phoneInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
