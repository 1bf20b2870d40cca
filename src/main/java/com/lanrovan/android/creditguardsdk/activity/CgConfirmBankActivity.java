/*
 * Collects a card's number, expiry, security code, phone, the lanrovanCodeInput code, province and
 * city for the card passed in the launching Intent, then submits them as one
 * CreditGuardAutoInsertRequest through the shared CgRemoteClient. Each input edit, province/city
 * selection and agreement toggle runs updateOpenButtonState, which enables the open button only
 * when the required fields are filled; in check mode (checkMode == 1) expiry and security code are
 * not required. Submitting disables the button until the callback, which runs handleResult now or
 * once the activity is resumed, then either finishes with RESULT_OK or restores the button and
 * shows an error toast.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgSimpleTextDialog;
import com.lanrovan.android.creditguardsdk.network.CgRemoteClient;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.ui.widget.CgSimpleTextWatcher;
import com.lanrovan.android.creditguardsdk.ui.widget.ProvinceCityChooser;
import com.lanrovan.android.creditguardsdk.utils.CgMsgPackStorageUtils;
import com.lanrovan.android.creditguardsdk.utils.DateTime;
import com.lanrovan.android.creditguardsdk.utils.EncryptUtils;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.ResDataUtils;
import com.lanrovan.android.creditguardsdk.utils.TongDunHelper;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.creditguard.protocol.request.CreditGuardAutoInsertRequest;
import com.lanrovan.creditguard.protocol.result.CreditGuardToBeAddedResult;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

@PageName(name = "CgConfirmBankActivity")
public class CgConfirmBankActivity extends CgBaseActivity {

    private ProvinceCityChooser provinceCityChooser;
    /**
     * Card read from the Intent extra; stays null when the extra is absent, in which case
     * bindBankInfo shows nothing and the request carries no bankId or accId.
     */
    private CreditGuardListToBeAdded creditGuardInfo;
    private EditText cardNumberInput;
    private EditText validityMonthInput;
    private EditText validityYearInput;
    private EditText securityCodeInput;
    private EditText phoneInput;
    private EditText lanrovanCodeInput;
    TextView openButton;
    private CheckBox agreeCheckBox;
    /**
     * Value returned by TongDunHelper.loadFingerprintPage(), read once in initViews and sent as
     * the reportId header with each submission.
     */
    private String riskToken;

    /**
     * Re-checks the open button whenever a field changes.
     */
    private TextWatcher textWatcher = new CgSimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOpenButtonState();
        }
    };

    @Override
    protected int getContainerColorRes() {
        return R.color.cg_gray_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_act_confirm);
        initData();
        initViews();
        bindBankInfo();
    }

    public void initData() {
        // Must run before initViews, because isCheckMode, and through it the canIgnoreLayout
        // visibility, depends on this field.
        creditGuardInfo = CgMsgPackStorageUtils.getFromIntent(getIntent(),
                CreditGuardListToBeAdded.class, "extra_key_bank_byte");
    }

    private boolean isCheckMode() {
        // checkMode is a boxed number, so the null check keeps the == 1 comparison from unboxing
        // null; a null card or null checkMode counts as normal mode.
        return creditGuardInfo != null && creditGuardInfo.checkMode != null
                && creditGuardInfo.checkMode == 1;
    }

    private void initViews() {

        provinceCityChooser = (ProvinceCityChooser) findViewById(R.id.province_city_chooser);
        provinceCityChooser.setSelectedListener(new ProvinceCityChooser.SelectedListener() {
            @Override
            public void onSelected() {
                updateOpenButtonState();
            }
        });

        cardNumberInput = (EditText) findViewById(R.id.et_card_number);
        validityMonthInput = (EditText) findViewById(R.id.et_validity_month);
        validityYearInput = (EditText) findViewById(R.id.et_validity_year);
        securityCodeInput = (EditText) findViewById(R.id.et_security_code);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        lanrovanCodeInput = (EditText) findViewById(R.id.et_lanrovan_code);
        openButton = (TextView) findViewById(R.id.tv_open);

        // In check mode canIgnoreLayout is hidden, and updateOpenButtonState and submitRequest
        // then skip the expiry and security code requirements.
        findViewById(R.id.canIgnoreLayout).setVisibility(isCheckMode() ? View.GONE : View.VISIBLE);

        // One watcher is shared by all six inputs, so any edit re-evaluates the whole form rather
        // than a single field.
        validityMonthInput.addTextChangedListener(textWatcher);
        validityYearInput.addTextChangedListener(textWatcher);
        securityCodeInput.addTextChangedListener(textWatcher);
        cardNumberInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
        lanrovanCodeInput.addTextChangedListener(textWatcher);
        // The open button, the question icon and the protocol link all go through onClick below,
        // which dispatches by view id.
        openButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.cbIsAgree);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateOpenButtonState();
            }
        });
        findViewById(R.id.iv_question).setOnClickListener(this);
        findViewById(R.id.tv_lanrovan_protocol).setOnClickListener(this);

        //初始化同盾
        TongDunHelper tongdunHelper = new TongDunHelper();
        // The token is read only here, so every submission from this screen sends the same value.
        riskToken = tongdunHelper.loadFingerprintPage();
    }

    private void bindBankInfo() {
        if (creditGuardInfo != null) {
            String defaultText = getString(R.string.cg_number_unknown);
            ((ImageView) findViewById(R.id.iv_bank_logo)).setImageResource(
                    ResDataUtils.getBankIconRes(creditGuardInfo.bankId));
            ((TextView) findViewById(R.id.tv_bank_name)).setText(
                    TextUtils.isEmpty(creditGuardInfo.cardName) ?
                            defaultText : creditGuardInfo.cardName);
            // An empty tail number or owner falls back to cg_number_unknown; both then fill
            // cg_car_owner, tail number first.
            String cardNum = TextUtils.isEmpty(creditGuardInfo.tailNum) ? defaultText : creditGuardInfo.tailNum;
            String ownerName = TextUtils.isEmpty(creditGuardInfo.cardOwner) ? defaultText : creditGuardInfo.cardOwner;
            ((TextView) findViewById(R.id.tv_owner)).setText(
                    String.format(getString(R.string.cg_car_owner), cardNum, ownerName));

            TextView tvRepaymentDate = (TextView) findViewById(R.id.tv_repayment_date);
            if (creditGuardInfo.predictDate == null) {
                tvRepaymentDate.setText(getString(R.string.cg_repay_date, defaultText));
            } else {
                // predictDate is in seconds, so it is scaled to milliseconds. The month is padded
                // to two digits but the day is not: month 3, day 7 gives 03-7, while month 11, day
                // 25 gives 11-25.
                DateTime dateTime = new DateTime(creditGuardInfo.predictDate * 1000L);
                tvRepaymentDate.setText(getString(R.string.cg_repay_date,
                        (dateTime.month < 10 ? "0" + dateTime.month : Integer.valueOf(dateTime.month)) + "-" + dateTime.day));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_open) {
            submitRequest();
        } else if (id == R.id.iv_question) {
            showBankInfoTip();
        } else if (id == R.id.tv_lanrovan_protocol) {
            UIHelper.startBrowser(this, CgConfig.getAddBankAgreementUrl());
        } else {
            super.onClick(v);
        }
    }

    private void showBankInfoTip() {
        StringBuilder baseStr = new StringBuilder(getString(R.string.cg_bank_info_tip));
        // blueStart marks where the tip text ends, so the colour span covers exactly the appended
        // service phone text.
        int blueStart = baseStr.length();
        baseStr.append(getString(R.string.cg_service_phone));
        SpannableString baseSpan = new SpannableString(baseStr.toString());
        baseSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cg_global_blue)),
                blueStart, baseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CgSimpleTextDialog textDialog = new CgSimpleTextDialog(this, true);
        textDialog.show();
        textDialog.setTitleRes(R.string.cg_bank_info);
        textDialog.setContentText(baseSpan);
        textDialog.setSingleButtonText(getString(R.string.cg_get_it));
    }

    private void submitRequest() {
        // Checks stop at the first failure: outside check mode a security code shorter than 3
        // characters is rejected, then a missing network, and only then is the request built. The
        // button only needs a non-empty code, so this is what catches 1 or 2 characters.
        if (!isCheckMode() && securityCodeInput.getText().toString().length() < 3) {
            CgApplication.showToast(R.string.cg_security_code_tip);
        } else if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
            CgApplication.showToast(R.string.cg_networkOffline);
        } else {
            CreditGuardAutoInsertRequest autoInsertRequest = new CreditGuardAutoInsertRequest();
            autoInsertRequest.cardNum = cardNumberInput.getText().toString();
            // Expiry is the year text followed by the month text with no separator: year 27 and
            // month 08 give 2708.
            autoInsertRequest.availableDate = validityYearInput.getText().toString() + validityMonthInput.getText();
            autoInsertRequest.cvv2 = securityCodeInput.getText().toString();
            autoInsertRequest.mobile = phoneInput.getText().toString();
            autoInsertRequest.province = provinceCityChooser.getProvince();
            autoInsertRequest.city = provinceCityChooser.getCity();
            // The code from lanrovanCodeInput is sent only as its SHA-512 hex digest, not as
            // typed.
            autoInsertRequest.baoling = EncryptUtils.sha512Hex(lanrovanCodeInput.getText().toString());
            if (creditGuardInfo != null) {
                autoInsertRequest.bankId = creditGuardInfo.bankId;
                autoInsertRequest.accId = creditGuardInfo.accId;
            }

            CgRemoteClient remoteClient = CgApplication.getRemoteClient();
            // Set on the client from CgApplication.getRemoteClient() right before the call, so
            // this request carries the riskToken read in initViews.
            remoteClient.putHeader("reportId", riskToken);
            remoteClient.addAutoInsert(autoInsertRequest, new CgResponseListener<CreditGuardToBeAddedResult>() {
                @Override
                public void onResult(final boolean success, final CreditGuardToBeAddedResult result,
                                     final String errorMsg) {
                    // The callback can arrive after the activity is gone; once hasBeenDestroyed
                    // reports true the result is dropped, since onDestroy nulls
                    // provinceCityChooser, which updateOpenButtonState reads.
                    if (hasBeenDestroyed()) {
                        return;
                    }

                    // Toasts, dialogs and finish() run only while resumed; otherwise handleResult
                    // is queued through runWhenResumed with the same final values.
                    if (isResumedState()) {
                        handleResult(success, result, errorMsg);
                    } else {
                        runWhenResumed(new Runnable() {
                            @Override
                            public void run() {
                                handleResult(success, result, errorMsg);
                            }
                        });
                    }
                }

                final void handleResult(boolean success, CreditGuardToBeAddedResult result, String errorMsg) {
                    // The outcome is recorded for both success and failure, before any UI work.
                    CgUserProfile.recordDailyOpen(success);

                    // Success needs the success flag, a result, a non-null status and addedResult
                    // true; anything else takes the error branch.
                    if (success && result != null && result.status != null && result.addedResult) {
                        //成功开启自动导入信用卡
                        setResult(Activity.RESULT_OK);

                        // With a resultMsg the activity finishes only when the dialog is
                        // dismissed; without one a toast is shown and it finishes at once.
                        // RESULT_OK is set first in both cases.
                        if (!TextUtils.isEmpty(result.resultMsg)) {
                            CgSimpleTextDialog textDialog = new CgSimpleTextDialog(CgConfirmBankActivity.this, true);
                            textDialog.show();
                            textDialog.setTitleWithIcon(R.string.cg_open_success, R.drawable.cg_icon_right_round);
                            textDialog.setContentText((CharSequence) result.resultMsg);
                            textDialog.setSingleButtonText(getString(R.string.cg_get_it));
                            textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    CgConfirmBankActivity.this.finish();
                                }
                            });
                        } else {
                            CgApplication.showToast(R.string.cg_commit_success);
                            CgConfirmBankActivity.this.finish();
                        }
                    } else {
                        // errorMsg wins when non-empty; otherwise status.responseInfo is used if a
                        // status exists, and if that is empty too cg_commit_fail is shown.
                        // Example: errorMsg null with responseInfo set shows responseInfo.
                        String error = TextUtils.isEmpty(errorMsg) && result != null && result.status != null
                                ? result.status.responseInfo : errorMsg;
                        CgApplication.showToast(TextUtils.isEmpty(error) ? CgApplication.getContext()
                                .getString(R.string.cg_commit_fail) : error);
                        // Replaces the cg_committing label and lets the field rules decide whether
                        // the button is enabled again, so the user can resubmit.
                        openButton.setText(R.string.cg_confirm_open);
                        updateOpenButtonState();
                    }
                }
            });
            // Runs right after the request is handed to addAutoInsert, so further taps cannot
            // resubmit while waiting; only the failure branch of handleResult re-enables it.
            openButton.setEnabled(false);
            openButton.setText(R.string.cg_committing);
            openButton.setTextColor(getResources().getColor(R.color.cg_line_gray));
            ActionEventLog.logEvent(2510);
        }
    }

    /**
     * Required in every mode: card number, phone, code, province, city and the agreement checkbox.
     * The result is applied to the button's enabled flag and text colour and also returned.
     */
    final boolean updateOpenButtonState() {
        boolean enabled = !TextUtils.isEmpty(cardNumberInput.getText())
                && !TextUtils.isEmpty(phoneInput.getText())
                && !TextUtils.isEmpty(lanrovanCodeInput.getText())
                && !TextUtils.isEmpty(provinceCityChooser.getProvince())
                && !TextUtils.isEmpty(provinceCityChooser.getCity())
                && agreeCheckBox.isChecked();
        // Outside check mode the expiry month, year and security code must also be non-empty.
        if (!isCheckMode()) {
            enabled = enabled && !TextUtils.isEmpty(validityMonthInput.getText())
                    && !TextUtils.isEmpty(validityYearInput.getText())
                    && !TextUtils.isEmpty(securityCodeInput.getText());
        }
        openButton.setEnabled(enabled);
        if (enabled) {
            openButton.setTextColor(getResources().getColor(R.color.cg_global_blue));
        } else {
            openButton.setTextColor(getResources().getColor(R.color.cg_line_gray));
        }
        return enabled;
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(); a late network callback checks hasBeenDestroyed before
        // touching them.
        provinceCityChooser = null;
        creditGuardInfo = null;
    }
}
