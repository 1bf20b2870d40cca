/*
 * Runs a form for adding a bank card account by hand, then sends it to the server. Each edit, pick
 * or checkbox change calls updateCommitButton, which enables commit only when every field is
 * filled and the agreement is checked. A commit goes through checkAndCommit (card number, amount
 * and duplicate-name checks), then a password dialog, then submitManualInsert, which sends the
 * request with the reportId header. AddCreditGuardHandle brings the reply onto the main thread and
 * either restores the button or finishes the activity. The fields bankId, repayMoney,
 * baolingPassword and reportId are set at earlier steps and read at later ones.
 */
package com.lanrovan.android.creditguardsdk.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgPwdDialog;
import com.lanrovan.android.creditguardsdk.dialog.CgSimpleTextDialog;
import com.lanrovan.android.creditguardsdk.dialog.CgSingleChoicePopupDialog;
import com.lanrovan.android.creditguardsdk.network.CgRemoteClient;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.ui.widget.CgSimpleTextWatcher;
import com.lanrovan.android.creditguardsdk.ui.widget.ProvinceCityChooser;
import com.lanrovan.android.creditguardsdk.utils.CgMsgPackStorageUtils;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.android.creditguardsdk.utils.TongDunHelper;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.android.creditguardsdk.utils.VerifyUtils;
import com.lanrovan.creditguard.protocol.request.CreditGuardManualInsertRequest;
import com.lanrovan.creditguard.protocol.result.CreditGuardDetailResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardToBeAddedResult;
import com.lanrovan.creditguard.protocol.vo.CreditGuardDetail;
import com.lanrovan.creditguard.protocol.vo.DepositBank;

import java.lang.ref.WeakReference;

/**
 * Acts as its own click handler for rows and buttons, and as the listener that receives the bank
 * chosen in DepositBankListFragment.
 */
@PageName(name = "ManuallyAddBankFragment")
public class ManuallyAddBankFragment extends CgBaseFragment implements View.OnClickListener, DepositBankListFragment.OnDepositBankClickListener {

    /**
     * Its text is also compared with cached event names to detect a duplicate account before
     * submitting.
     */
    EditText accountNameInput;//账户名称输入
    /**
     * Counts as filled only through its text, which is set from the repayment-day popup and later
     * parsed as an integer in submitManualInsert.
     */
    TextView repayDateView;//还款日
    private EditText moneyCountInput;//账单金额
    private TextView bankNameView;//银行名称
    private EditText cardNumberInput;//卡号输入
    private ProvinceCityChooser provinceCityChooser;//省市选择器
    private CheckBox agreeCheckBox;//协议勾选
    TextView commitButton;//提交按钮
    /**
     * Hosts the DepositBankListFragment and is the view the show and hide animations run on.
     */
    private LinearLayout bankListContainer;
    private Animation showBankListAnimation;
    private Animation hideBankListAnimation;
    /**
     * Read by shouldInterceptBack to decide whether a back press should close the bank list
     * instead of leaving the page.
     */
    private boolean isBankListShown = false;
    /**
     * Held weakly, so the list fragment can be collected; obtainBankListFragment recreates it when
     * the reference is empty.
     */
    private WeakReference<DepositBankListFragment> bankListFragmentRef;
    /**
     * Set only in onDepositBankClick and stays 0 until a bank is picked; the commit button stays
     * disabled until then because bankNameView is still empty.
     */
    private long bankId;
    /**
     * Stored so that handleResult can compare the amount that was actually sent against its audit
     * threshold.
     */
    long repayMoney;
    /**
     * Computed once per view creation in initViews and sent as the "reportId" header with the
     * insert request.
     */
    private String reportId;
    /**
     * Filled by the password dialog just before submitManualInsert copies it into the request.
     */
    String baolingPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated, so initViews never runs and every view field
        // stays null.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.cg_frg_manual_add_bank, container, false);
        initViews(view);
        return view;
    }

    //初始化页面控件
    private void initViews(View view) {
        accountNameInput = (EditText) view.findViewById(R.id.et_add_name);
        // fieldTextWatcher is a field initializer, so it already exists when onCreateView attaches
        // it here.
        accountNameInput.addTextChangedListener(fieldTextWatcher);
        accountNameInput.requestFocus();
        view.findViewById(R.id.rl_repayment_date).setOnClickListener(this);
        repayDateView = (TextView) view.findViewById(R.id.tv_repayment_date);
        moneyCountInput = (EditText) view.findViewById(R.id.et_money_count);
        moneyCountInput.addTextChangedListener(fieldTextWatcher);
        view.findViewById(R.id.rl_repay_bank).setOnClickListener(this);
        bankListContainer = (LinearLayout) view.findViewById(R.id.ll_choose_bank);
        bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
        cardNumberInput = (EditText) view.findViewById(R.id.et_bank_number);
        cardNumberInput.addTextChangedListener(fieldTextWatcher);
        provinceCityChooser = (ProvinceCityChooser) view.findViewById(R.id.province_city_chooser);
        // Choosing a province or city can complete the form, so the commit state is evaluated
        // again.
        provinceCityChooser.setSelectedListener(new ProvinceCityChooser.SelectedListener() {
            @Override
            public void onSelected() {
                updateCommitButton();
            }
        });
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cbIsAgree);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCommitButton();
            }
        });
        view.findViewById(R.id.tv_lanrovan_protocol).setOnClickListener(this);
        commitButton = (TextView) view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        // The value is fixed here for the life of this view; a new one is produced only when the
        // view is recreated.
        reportId = new TongDunHelper().loadFingerprintPage();

    }

    /**
     * Reuses the fragment still held by the weak reference, or creates one when there is none yet
     * or it was collected. The click listener is set again on every call, so whichever instance is
     * returned reports back to this fragment.
     */
    private DepositBankListFragment obtainBankListFragment() {
        DepositBankListFragment fragment;
        if (bankListFragmentRef == null) {
            fragment = new DepositBankListFragment();
            bankListFragmentRef = new WeakReference<>(fragment);
        } else {
            fragment = bankListFragmentRef.get();
            if (fragment == null) {
                fragment = new DepositBankListFragment();
                // Drops the empty reference before a new one wraps the freshly created fragment.
                bankListFragmentRef.clear();
                bankListFragmentRef = new WeakReference<>(fragment);
            }
        }
        fragment.setOnDepositBankClickListener(this);
        return fragment;
    }

    @Override
    public void onDepositBankClick(DepositBank bank) {
        // A null bank leaves the previous choice unchanged but still closes the list below. A real
        // choice switches the text from placeholder colour to black.
        if (bank != null) {
            bankNameView.setTextColor(getResources().getColor(R.color.cg_txt_black));
            bankNameView.setText(bank.bankName);
            bankId = bank.bankId;
            updateCommitButton();
        }
        // Used only for its side effect of hiding the list when it is shown; the returned flag is
        // ignored here.
        shouldInterceptBack();
    }

    //显示银行列表选择器
    private void showBankList() {
        DepositBankListFragment fragment = obtainBankListFragment();
        // The fragment is added to the container on first use and shown again if it was hidden, so
        // repeated opens do not add it twice.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.ll_choose_bank, obtainBankListFragment(), DepositBankListFragment.class.getSimpleName());
            ft.commit();
        }
        if (fragment.isHidden()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(fragment);
            ft.commit();
        }
        // Set before the animation starts, so a back press during the slide-in already closes the
        // list.
        isBankListShown = true;
        // Loaded once and reused. Its listener disables the container while the animation runs and
        // enables it again when it ends.
        if (showBankListAnimation == null) {
            showBankListAnimation = AnimationUtils.loadAnimation(activity, R.anim.back_in);
            showBankListAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bankListContainer.setEnabled(false);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bankListContainer.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The container must be visible before the animation starts, or nothing would be drawn.
        bankListContainer.setVisibility(View.VISIBLE);
        bankListContainer.startAnimation(showBankListAnimation);
    }

    /**
     * Public so that code outside this fragment can also close the list. Clearing the flag first
     * makes later back presses fall through.
     */
    public void hideBankList() {
        isBankListShown = false;
        if (hideBankListAnimation == null) {
            hideBankListAnimation = AnimationUtils.loadAnimation(activity, R.anim.back_out);
            hideBankListAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bankListContainer.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bankListContainer.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The hide animation is started and the container is set to GONE straight after, in that
        // order.
        bankListContainer.startAnimation(hideBankListAnimation);
        bankListContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldInterceptBack() {
        // Returns true only when a shown bank list was closed, meaning the back press has been
        // consumed.
        boolean intercept = false;
        if (isBankListShown) {
            hideBankList();
            intercept = true;
        }
        return intercept;
    }

    //显示还款日选择器
    private void showRepayDatePicker() {
        // The index "which" maps directly into this array. The chosen text goes into
        // repayDateView, and submitManualInsert parses it as an integer.
        final String[] choices = getResources().getStringArray(R.array.cg_repay_load_date);
        CgSingleChoicePopupDialog.show(activity, activity.getString(R.string.cg_repayment_date), choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repayDateView.setTextColor(getResources().getColor(R.color.cg_txt_black));
                repayDateView.setText(choices[which]);
                dialog.dismiss();
                updateCommitButton();
            }
        });
    }

    /**
     * Shared by the name, amount and card inputs, so every keystroke in any of them re-checks the
     * form.
     */
    private TextWatcher fieldTextWatcher = new CgSimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCommitButton();
        }
    };

    //校验填写数据是否完整，并决定提交按钮交互状态
    final boolean updateCommitButton() {
        // All seven texts or selections must be non-empty and the agreement checked. For example,
        // a fully filled form with the box unchecked still gives false. The button is then set
        // enabled and blue, or disabled and gray.
        boolean commitAvailable = false;
        commitAvailable = !TextUtils.isEmpty(accountNameInput.getText())
                && !TextUtils.isEmpty(repayDateView.getText())
                && !TextUtils.isEmpty(moneyCountInput.getText())
                && !TextUtils.isEmpty(bankNameView.getText())
                && !TextUtils.isEmpty(cardNumberInput.getText())
                && !TextUtils.isEmpty(provinceCityChooser.getProvince())
                && !TextUtils.isEmpty(provinceCityChooser.getCity())
                && agreeCheckBox.isChecked();
        commitButton.setEnabled(commitAvailable);
        if (commitAvailable) {
            commitButton.setTextColor(getResources().getColor(R.color.cg_global_blue));
        } else {
            commitButton.setTextColor(getResources().getColor(R.color.cg_line_gray));
        }
        return commitAvailable;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both pickers call exitActivity first and then open the popup or slide in the bank list.
        if (id == R.id.rl_repayment_date) {
            exitActivity();
            showRepayDatePicker();
        } else if (id == R.id.rl_repay_bank) {
            exitActivity();
            showBankList();
        } else if (id == R.id.btn_commit) {
            checkAndCommit();
        } else if (id == R.id.tv_lanrovan_protocol) {
            // Opens the agreement page at the URL from CgConfig in a browser.
            UIHelper.startBrowser(activity, CgConfig.getAddBankAgreementUrl());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the listeners and drops both animations, so showBankList and hideBankList load
        // them again for the next view.
        super.onDestroyView();
        if (showBankListAnimation != null) {
            showBankListAnimation.setAnimationListener(null);
            showBankListAnimation = null;
        }
        if (hideBankListAnimation != null) {
            hideBankListAnimation.setAnimationListener(null);
            hideBankListAnimation = null;
        }
    }

    private void checkAndCommit() {
        // Checks run in order: card number by Luhn check, amount as numeric text, then a duplicate
        // name. The first failure shows a toast and stops the commit.
        if(!VerifyUtils.isValidLuhn(cardNumberInput.getText().toString())){
            CgApplication.showToast(R.string.cg_credit_car_wrong);
            return;
        }
        if (!VerifyUtils.isNumeric(moneyCountInput.getText().toString())) {
            CgApplication.showToast(R.string.cg_credit_money_wrong);
            return;
        }
        // With no cached result, or an empty list, the duplicate check is skipped. Otherwise the
        // name must match an eventName exactly, case included.
        CreditGuardDetailResult cachedResult = CgMsgPackStorageUtils.readFromCacheDir(CreditGuardDetailResult.class, "cache_file_no_5");
        if (cachedResult != null && !StorageUtils.isEmpty(cachedResult.creditGuardDetailList)) {
            String accountName = accountNameInput.getText().toString();
            for (CreditGuardDetail detail : cachedResult.creditGuardDetailList) {
                if (detail != null && accountName.equals(detail.eventName)) {
                    showDuplicateWarning();
                    return;
                }
            }
        }
        // Reached only when no cached account shares the entered name.
        showPasswordDialog();
    }

    private void showDuplicateWarning() {
        final CgSimpleTextDialog dialog = new CgSimpleTextDialog(activity);
        dialog.show();
        dialog.setTitle(R.string.cg_warm_prompt);
        dialog.setContent(getString(R.string.cg_same_hint));
        dialog.setLeftButtonText(getString(R.string.cg_use_still));
        dialog.setRightButtonText(getString(R.string.cg_edit_right_now));
        // The left button closes the dialog and returns focus to the name field for editing. The
        // right button closes it and continues to the password step anyway.
        dialog.setRLClickListener(new CgSimpleTextDialog.OnRLClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                accountNameInput.requestFocus();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                showPasswordDialog();
            }
        });
    }

    final void showPasswordDialog() {
        CgPwdDialog dialog = new CgPwdDialog(activity);
        dialog.show();
        dialog.setTitle(R.string.cg_input_baoling);
        // The hint fills cg_pwd_hint with the repayment-day text first and the amount text second.
        String hint = String.format(getString(R.string.cg_pwd_hint), repayDateView.getText().toString(), moneyCountInput.getText().toString());
        dialog.setInputHint(hint);
        dialog.setOnInputFinishListener(new CgPwdDialog.OnInputFinishListener() {
            @Override
            public void onInputFinished(String password, Object extra) {
                // Stored in the field before submitManualInsert reads it into the request.
                baolingPassword = password;
                submitManualInsert();
            }
        });
    }

    //提交手动输入
    final void submitManualInsert() {
        CreditGuardManualInsertRequest request = new CreditGuardManualInsertRequest();
        String repayDate = repayDateView.getText().toString();
        request.typeName = accountNameInput.getText().toString();
        // Pads single-digit days to two characters. For example, "5" is sent as "05", while "12"
        // is sent unchanged.
        request.repayDate = Integer.valueOf(repayDate) < 10 ? ("0" + repayDate) : repayDate;
        // Kept in the field as well as the request, because handleResult checks this exact value.
        repayMoney = NumberUtils.parseCents(moneyCountInput.getText().toString());
        request.repayMoney = repayMoney;
        // bankId is held as a long but the request takes an int.
        request.bankId = (int) bankId;
        request.cardNum = cardNumberInput.getText().toString();
        request.province = provinceCityChooser.getProvince();
        request.city = provinceCityChooser.getCity();
        request.baoling = baolingPassword;
        CgRemoteClient remoteClient = CgApplication.getRemoteClient();
        // The header is set on the shared client before the call, so it travels with this insert.
        remoteClient.putHeader("reportId", reportId);
        remoteClient.addManualInsert(request, new AddCreditGuardHandle());
        // Disables and relabels the button while the request is pending. Only the failure path in
        // handleResult restores its label and state.
        commitButton.setEnabled(false);
        commitButton.setText(R.string.cg_committing);
        commitButton.setTextColor(getResources().getColor(R.color.cg_line_gray));
        ActionEventLog.logEvent(2511);
    }

    class AddCreditGuardHandle extends CgResponseListener<CreditGuardToBeAddedResult> {

        @Override
        public void onResult(final boolean success, final CreditGuardToBeAddedResult result, final String message) {
            // Ignores replies that arrive after the fragment is destroyed. Runs handleResult
            // directly on the main thread, or posts it there otherwise, because it touches views
            // and dialogs.
            if (!isDestroyed()) {
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    handleResult(success, result, message);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(success, result, message);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean success, CreditGuardToBeAddedResult result, String message) {
            // Records the outcome before branching, so it is recorded for both success and
            // failure.
            CgUserProfile.recordDailyOpen(success);
            // Any missing piece, or addedResult false, counts as failure. The toast uses the given
            // message, else status.responseInfo, else cg_commit_fail. Calling updateCommitButton
            // re-enables the button if the form is still complete.
            if (!success || result == null || result.status == null || !result.addedResult) {
                if (TextUtils.isEmpty(message) && result != null && result.status != null) {
                    message = result.status.responseInfo;
                }
                CgApplication.showToast(TextUtils.isEmpty(message) ? CgApplication.getContext().getString(R.string.cg_commit_fail) : message);
                commitButton.setText(R.string.cg_commit);
                updateCommitButton();
                return;
            }
            // Set before any dialog appears, so the caller receives RESULT_OK whichever way the
            // activity later finishes.
            activity.setResult(Activity.RESULT_OK);
            // Amounts from parseCents greater than 5000000 get the audit dialog. Otherwise a
            // non-empty resultMsg gets a success dialog, and anything else gets a toast. Both
            // dialog paths finish the activity when dismissed, and the toast path finishes it at
            // once.
            if (repayMoney > 5000000) {
                final CgSimpleTextDialog dialog = new CgSimpleTextDialog(activity, true);
                dialog.show();
                dialog.setTitleResId(R.string.cg_need_audit_head);
                dialog.setTitleIcon(R.string.cg_need_audit_content);
                dialog.setSingleButtonText(getString(R.string.cg_get_it));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                });
            } else if (!TextUtils.isEmpty(result.resultMsg)) {
                final CgSimpleTextDialog dialog = new CgSimpleTextDialog(activity, true);
                dialog.show();
                dialog.setTitleResIdWithIcon(R.string.cg_open_success, R.drawable.cg_icon_right_round);
                dialog.setContent(result.resultMsg);
                dialog.setSingleButtonText(getString(R.string.cg_get_it));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                });
            } else {
                CgApplication.showToast(R.string.cg_commit_success);
                activity.finish();
            }
        }
    }
}
