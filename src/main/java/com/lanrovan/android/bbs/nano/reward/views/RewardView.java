/*
 * Lets the user pick one of six preset copper amounts or type a custom one, checks it against the
 * limits from bindUserInfo, and hands it to the presenter as an answer or thread reward. Presets
 * and the text field exclude each other: typing unchecks the preset, checking a preset clears the
 * text, and selectedIndex records which source is live. Every change ends in updateSubmitButton,
 * which moves RewardSumbitView between UNABlE and ENABLE; a submit sets LOADING and
 * showSubmitError recomputes it. Close and success are reported through OnCloseListener.
 */
package com.lanrovan.android.bbs.nano.reward.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardViewBinding;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.noprofession.system.BbsUiUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.nano.reward.IRewardContract;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

import java.util.ArrayList;

public class RewardView extends LinearLayout implements IRewardContract.IRewardView {
    private BbsAnswerRewardViewBinding binding;
    private int contentType;
    private String threadId;
    private String answerId;
    private String replyUserId;
    /**
     * Fixed reward amounts; index i matches the i-th checkbox built in initViews and the i-th
     * entry of checkBoxes, so selectedIndex indexes both.
     */
    private static final int[] presetAmounts = {2, 8, 18, 66, 88, 168};
    /**
     * Index of the checked preset, or -1 when none is checked and the amount comes from the text
     * field.
     */
    private int selectedIndex = -1;
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Set through setPresenter; onSubmitClick dereferences it, so it must be set before the submit
     * button can be clicked while ENABLE.
     */
    private IRewardContract.IRewardPresenter presenter;
    private OnCloseListener closeListener;
    /**
     * Null until bindUserInfo; while null, limit checks are skipped and any parsable amount counts
     * as valid.
     */
    private RewardUserInfoEntity userInfo;

    public RewardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RewardView(Context context) {
        this(context, null);
    }

    /**
     * contentType 2 routes submits and tracking to the answer path; any other value uses the
     * thread path, where answerId is not sent.
     */
    public void setInfo(int contentType, String threadId, String replyUserId, String answerId) {
        this.contentType = contentType;
        this.threadId = threadId;
        this.answerId = answerId;
        this.replyUserId = replyUserId;
    }

    private void initViews() {
        binding = BbsAnswerRewardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // One LayoutParams instance (81 by 40 dp, 11 dp bottom margin) is passed for every preset
        // checkbox added below.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(BBSDensityUtil.dpToPx(getContext(), 81), BBSDensityUtil.dpToPx(getContext(), 40));
        params.bottomMargin = BBSDensityUtil.dpToPx(getContext(), 11);
        for (int i = 0; i < presetAmounts.length; i++) {
            CheckBox checkBox = createAmountCheckBox(i);
            binding.amountContainer.addView(checkBox, params);
            checkBoxes.add(checkBox);
        }

        binding.submitView.setOnClickListener(this::onSubmitClick);
        // Starts disabled because nothing is chosen yet; updateSubmitButton enables it once a
        // valid amount exists.
        binding.submitView.setState(RewardSumbitView.SumbitState.UNABlE);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.amountInput.setFocusable(true);
        binding.amountInput.setFocusableInTouchMode(true);
        binding.amountInput.clearFocus();
        // The field stays focusable but shows no cursor until onInputClick, so it does not look
        // active before the user taps it.
        binding.amountInput.setCursorVisible(false);
        binding.amountInput.setOnClickListener(this::onInputClick);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text replaces a checked preset: clearCheckedAmount unchecks it, and
                // that listener resets selectedIndex to -1 before the checks below read it.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearCheckedAmount();
                    binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    binding.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
                // Runs on every edit, including the setText("") from onAmountChecked, where empty
                // text hides the error and updateSubmitButton reads the preset that selectedIndex
                // already points to.
                checkInputLimit();
                updateSubmitButton();
            }
        });
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        // Clicks while UNABlE or LOADING are dropped, so a pending request is not sent twice; the
        // click is still reported to the tracker.
        if(binding.submitView.getState() != RewardSumbitView.SumbitState.ENABLE) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        binding.amountInput.clearFocus();
        BbsUiUtils.hideSoftInput(getContext());
        if (2 == contentType) {
            PointSDK.trackEvent("answer_copper_reward_sure");
            BBSPointUtils.trackEvent("answer_detail_copper_reward_submit_click");
            // getCurrentNum reads the preset or parses the field; in ENABLE state that parse
            // succeeds because isInputValid required it.
            presenter.rewardAnswer(threadId, replyUserId, answerId, getCurrentNum());
        } else {
            PointSDK.trackEvent("article_copper_reward_sure");
            BBSPointUtils.trackEventWithParam("thread_detail_reward_sure_click", "thread_id", threadId);
            presenter.rewardThread(threadId, replyUserId, getCurrentNum());
        }
        // LOADING holds until showSubmitError recomputes the state; showSubmitSuccess leaves it
        // unchanged.
        binding.submitView.setState(RewardSumbitView.SumbitState.LOADING);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        if (2 == contentType) {
            PointSDK.trackEvent("answer_copper_reward_shut");
            BBSPointUtils.trackEvent("answer_detail_copper_reward_close_click");
        } else {
            PointSDK.trackEvent("article_copper_reward_shut");
            BBSPointUtils.trackEventWithParam("thread_detail_copper_reward_shut_click", "thread_id", threadId);
        }
        // The listener is optional; without one the close button only records tracking events.
        if (closeListener != null) closeListener.onDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInputClick(View v) {
        binding.amountInput.setCursorVisible(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets only the field's text color and error line for the typed amount, never the submit
     * button. Limits are tested single, then day, then total, and the first exceeded wins: with
     * single 100, day 50 and input 60, the day-limit message shows. Unparsable text (empty, or
     * beyond int range) just hides the error and leaves the color as it was.
     */
    private void checkInputLimit() {
        int num = 0;
        try {
            num = Integer.parseInt(binding.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            setErrorState(false, "");
            return;
        }

        // Without limit info a parsed amount leaves the error line and color as they were.
        if (userInfo == null || userInfo.getLimitInfo() == null) return;
        if (num > userInfo.getLimitInfo().getSingleLimit()) {
            setInputHighlight(true);
            setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_one_time_limit));
        } else if (num > userInfo.getLimitInfo().getDayLimit()) {
            setInputHighlight(true);
            setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_day_limit));
        } else if (num > userInfo.getLimitInfo().getTotalLimit()) {
            setInputHighlight(true);
            setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_total_limit));
        } else {
            setInputHighlight(false);
            setErrorState(false, "");
        }
    }

    /**
     * A preset wins over the text field; Integer.valueOf throws NumberFormatException on text that
     * does not parse, so this is called only from onSubmitClick once the state is ENABLE.
     */
    private int getCurrentNum() {
        if (selectedIndex != -1) {
            return presetAmounts[selectedIndex];
        }
        return Integer.valueOf(binding.amountInput.getText().toString());
    }

    /**
     * Error uses the primary color; otherwise the normal title text color.
     */
    private void setInputHighlight(boolean isError) {
        if (isError) {
            binding.amountInput.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, getContext()));
        } else {
            binding.amountInput.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_main_page_item_title_text_color, getContext()));
        }
    }

    @Override
    public void setPresenter(IRewardContract.IRewardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSubmitSuccess() {
        BBSToastGenerator.show("赞赏成功，谢谢鼓励！");
        if (closeListener != null) closeListener.onRewarded();
    }

    @Override
    public void showSubmitError(String msg) {
       // Recomputing from the current input replaces LOADING so the user can retry; an empty msg
       // keeps whatever error line was already shown.
       updateSubmitButton();
        if (!TextUtils.isEmpty(msg)) {
            setErrorState(true,msg);
        }
    }

    private void updateSubmitButton() {
        boolean enable = isInputValid();
        if (enable) {
            binding.submitView.setState(RewardSumbitView.SumbitState.ENABLE);
        } else {
            binding.submitView.setState(RewardSumbitView.SumbitState.UNABlE);
        }
    }

    /**
     * Same limit order as checkInputLimit but for whichever source is live, and a custom amount
     * that fails to parse is invalid. Example: with limits single 100, day 200, total 50, preset
     * 66 passes the first two checks and fails on total, so false.
     */
    private boolean isInputValid() {
        int num;
        if (selectedIndex == -1) {
            try {
                num = Integer.parseInt(binding.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            num = presetAmounts[selectedIndex];
        }
        if (userInfo == null || userInfo.getLimitInfo() == null) return true;
        if (num > userInfo.getLimitInfo().getSingleLimit()) {
            return false;
        } else if (num > userInfo.getLimitInfo().getDayLimit()) {
            return false;
        } else if (num > userInfo.getLimitInfo().getTotalLimit()) {
            return false;
        } else if (num <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void bindUserInfo(RewardUserInfoEntity info) {
        this.userInfo = info;
        binding.setLimitInfo(userInfo.getLimitInfo());
        binding.amountInput.setHint(String.format(getResources().getString(R.string.bbs_reward_one_time_limit_hint), String.valueOf(info.getLimitInfo().getSingleLimit())));
        binding.executePendingBindings();
    }

    private CheckBox createAmountCheckBox(int index) {
        // Inflated with a null parent, so its size comes from the LayoutParams passed in
        // initViews.
        CheckBox checkBox = (CheckBox) View.inflate(getContext(), R.layout.bbs_reward_checkbox_item, null);
        checkBox.setText(presetAmounts[index] + " " + "铜钱");
        // The lambda captures index, tying each box to its presetAmounts entry.
        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> onAmountChecked(index, compoundButton, checked));
        return checkBox;
    }

    @SensorsDataInstrumented
    private void onAmountChecked(int index, CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (selectedIndex != -1) {
                checkBoxes.get(selectedIndex).setChecked(false);
            }
            selectedIndex = index;
            binding.amountInput.clearFocus();
            binding.amountInput.setText("");
            if (userInfo == null || userInfo.getLimitInfo() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                return;
            }
            if (presetAmounts[index] > userInfo.getLimitInfo().getSingleLimit()) {
                setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_one_time_limit));
            } else if (presetAmounts[index] > userInfo.getLimitInfo().getDayLimit()) {
                setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_day_limit));
            } else if (presetAmounts[index] > userInfo.getLimitInfo().getTotalLimit()) {
                setErrorState(true, getResources().getString(R.string.bbs_reward_out_of_total_limit));
            } else {
                setErrorState(false, "");
            }
        } else {
            // Reached both when the user unchecks a box and when code unchecks it through
            // clearCheckedAmount or a new selection.
            selectedIndex = -1;
        }
        updateSubmitButton();
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    /**
     * msg is ignored when hiding; the field background switches between error and normal drawables
     * together with the error line.
     */
    private void setErrorState(boolean showError, String msg) {
        if (showError) {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText(msg);
            binding.amountInput.setBackgroundResource(R.drawable.bbs_reward_et_error_bg);
        } else {
            binding.errorText.setVisibility(View.GONE);
            binding.amountInput.setBackgroundResource(R.drawable.bbs_reward_et_bg);
        }
    }

    /**
     * setChecked(false) fires onAmountChecked, which resets selectedIndex and updates the button.
     */
    private void clearCheckedAmount() {
        if (selectedIndex != -1) {
            checkBoxes.get(selectedIndex).setChecked(false);
        }
    }

    public void setOnCloseClickListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * onDismiss follows a close-button click; onRewarded follows showSubmitSuccess.
     */
    public interface OnCloseListener {
        void onDismiss();

        void onRewarded();
    }
}
