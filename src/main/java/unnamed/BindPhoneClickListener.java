package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.widget.FinanceDialog;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.quarevan.financial.network.HttpSiteConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Phone-binding clicks of three pages, told apart by the constructor:
 * - bind-phone page, kind 0 send the SMS code, 1 ask for a voice code, 2 bind, 3 clear the phone
 *   input (the codes go to the account server's /bind_mob/ calls, the voice one after a confirm dialog;
 *   the bind goes through the login SDK's nt://sdk-user route);
 * - account settings, the large-font notice's confirm: switches large font to the asked state;
 * - account info, the phone row: the bind page of the user site (change or bind a number).
 */
public final class BindPhoneClickListener implements View.OnClickListener {
    public final Object page;
    public final int kind;
    public final boolean flag;

    public BindPhoneClickListener(AccBindPhoneActivity page, int kind) {
        this.page = page;
        this.kind = kind;
        this.flag = false;
    }

    public BindPhoneClickListener(AccountSettingFrag page, boolean largeFont) {
        this.page = page;
        this.kind = 4;
        this.flag = largeFont;
    }

    public BindPhoneClickListener(boolean phoneBound, AccountInfoFrag page) {
        this.page = page;
        this.kind = 5;
        this.flag = phoneBound;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            AccountSettingFrag frag = (AccountSettingFrag) page;
            FeatureFlags2.INSTANCE.setEnabled(flag);
            frag.switchItemTwelfth.setChecked(flag);
        } else if (kind == 5) {
            String path = flag ? "/bind_mob_h5/getBindMobile?need_zinfo=1&wacaiclientnav=0&popup=1"
                    : "/reform/mob/bind_mob?popup=1&needVerify=0";
            FinanceLink.open(((AccountInfoFrag) page).activity, HttpSiteConfig.getUserUrl() + path);
        } else {
            onBindPageClick((AccBindPhoneActivity) page);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBindPageClick(AccBindPhoneActivity activity) {
        if (kind == 3) {
            activity.phoneInput.setText("");
            return;
        }
        if (!activity.isPhoneValid()) {
            return;
        }
        String phone = activity.phoneInput.getText().toString();
        if (kind == 2) {
            String code = activity.codeInput.getText().toString();
            if (TextUtils.isEmpty(code) || !activity.agreementCheckBox.isChecked()) {
                return;
            }
            activity.showDialogOnUi(activity.loadingDialog);
            ToastUtils2.getRouter(activity).open(activity,
                    "nt://sdk-user/bindMobileNumberWithVercode?mobNum=" + phone + "&vercode=" + code,
                    new ResponseCallback6(activity, phone, 0));
        } else if (kind == 1) {
            new FinanceDialog.Builder().setContent(activity.getString(R.string.txtGetVoiceVerifyWarn)).alignTextCenter()
                    .setPositiveButton(activity.getString(R.string.txtOk), new PhoneBindConfirmListener(activity, phone))
                    .setNegativeButton(activity.getString(R.string.app_account_cancel), null).build().show(activity, "dialog");
        } else {
            // A refusal asking for a picture code opens it (LoginErrorHandler2); the countdown starts once the code went out.
            PhoneBindApi.sendSms(phone, null, null, response -> activity.onResult(true), new LoginErrorHandler2(activity, phone, 0));
        }
    }
}
