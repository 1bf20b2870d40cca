/*
 * Shows a confirm-style dialog built on the androidx DialogFragment, with an optional title,
 * content and up to two buttons. Builder puts the texts and flags into the arguments Bundle, which
 * onCreate reads back; the click listeners and the back-press handler are set straight on the
 * instance. onViewCreated fills and reveals only the parts whose text is non-empty. onClick calls
 * the matching listener and then dismisses only if that button's flag is set. Lifecycle and click
 * callbacks also report to the analytics tracking helpers.
 */
package com.lanrovan.android.financelib.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.R;

public class FinanceDialog extends DialogFragment implements View.OnClickListener,
        DialogInterface {

    /**
     * Keys shared by Builder.build and onCreate; both sides must use the same constant for a value
     * to round-trip.
     */
    private static final String Bundle_Title = "title";
    private static final String Bundle_Content = "content";
    private static final String Bundle_Negative = "negative";
    private static final String Bundle_Positive = "positive";
    private static final String Bundle_ContentGravity = "contentGravity";
    private static final String Bundle_CanceledOnTouchOutside = "canceledOnTouchOutside";
    private static final String Bundle_Positive_Click_Dismiss = "positive_click_dismiss";
    private static final String Bundle_Negative_Click_Dismiss = "negative_click_dismiss";

    private CharSequence title;
    private CharSequence content;
    private CharSequence negative;
    private CharSequence positive;
    private int contentGravity;
    private boolean isCanceledOnTouchOutside;
    /**
     * When false, a click only calls the listener, and the dialog stays open until the listener
     * closes it.
     */
    private boolean positiveClickDismiss;
    private boolean negativeClickDismiss;

    /**
     * Held in fields, not in the arguments Bundle, so only values set on this instance are seen.
     */
    private OnClickListener negativeListener;

    private OnClickListener positiveListener;

    private View buttonLayout;
    private Space space;

    private TextView tvTitle, tvContent;

    private Button btnCancel, btnOk;

    private OnBackPressedListener onBackPressed;

    /**
     * Public no-argument constructor; configuration arrives through setArguments, as Builder.build
     * does.
     */
    public FinanceDialog() {}

    /**
     * DialogInterface.cancel is routed to the fragment's onCancel, passing the fragment itself as
     * the interface, and then closes the dialog.
     */
    @Override
    public void cancel() {
        onCancel(this);
        dismissAllowingStateLoss();
    }

    /**
     * False before the dialog is created or once it is gone, since getDialog() is null then.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Buttons are told apart by view id; the listener gets this fragment as the
        // DialogInterface, so calling dismiss() or cancel() on it closes this dialog.
        if (v.getId() == R.id.btnCancel) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            // Dismiss runs after the listener, so the listener still sees a showing dialog; the
            // state-loss variant does not throw after the state has been saved.
            if (negativeClickDismiss) {
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.btnOk) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            if (positiveClickDismiss) {
                dismissAllowingStateLoss();
            }
        }
        // Tracking runs on every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme is in place before onCreateDialog reads getTheme().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.lib_finance_dialog);
        if (getArguments() != null) {
            title = getArguments().getCharSequence(Bundle_Title);
            content = getArguments().getCharSequence(Bundle_Content);
            negative = getArguments().getCharSequence(Bundle_Negative);
            positive = getArguments().getCharSequence(Bundle_Positive);
            // Missing keys fall back to NO_GRAVITY and false; a Builder that never called
            // alignTextCenter stores 0, the same as NO_GRAVITY.
            contentGravity = getArguments().getInt(Bundle_ContentGravity, Gravity.NO_GRAVITY);
            isCanceledOnTouchOutside = getArguments().getBoolean(Bundle_CanceledOnTouchOutside);
            positiveClickDismiss = getArguments().getBoolean(Bundle_Positive_Click_Dismiss, false);
            negativeClickDismiss = getArguments().getBoolean(Bundle_Negative_Click_Dismiss, false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog subclass lets the optional OnBackPressedListener veto a back press: true
        // consumes it, while false or no listener falls through to the default handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (onBackPressed == null) {
                    super.onBackPressed();
                } else {
                    boolean interrupt = onBackPressed.onBackPressed();
                    if (interrupt) {
                        return;
                    }
                    super.onBackPressed();
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                    @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_finance_dialog, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnOk = view.findViewById(R.id.btnOk);
        space = view.findViewById(R.id.space);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Each part is filled and shown only when its text is non-empty; otherwise it keeps the
        // visibility the layout declares. Either button alone makes the button row visible.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setGravity(contentGravity);
            tvContent.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
            btnCancel.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positive)) {
            btnOk.setText(positive);
            btnOk.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // The gap appears only when both buttons are shown, e.g. a negative text with an empty
        // positive text gives one button and no space.
        if (!TextUtils.isEmpty(negative) && !TextUtils.isEmpty(positive)) {
            space.setVisibility(View.VISIBLE);
        }

        Dialog dialog = getDialog();
        // With no Dialog there is no outside-touch setting to apply, but tracking still runs on
        // both paths.
        if (dialog == null) {
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        // Default false, so taps outside the dialog do not cancel it unless the Builder enabled
        // this.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setNegativeListener(OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setOnBackPressed(OnBackPressedListener backPressed) {
        onBackPressed = backPressed;
    }

    public void setPositiveListener(OnClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Returns silently for a null or finishing activity, or while this dialog is already showing
     * or its show is still pending (the tag is set as the transaction is committed).
     */
    public void show(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || isShowing() || getTag() != null) {
            return;
        }
        FragmentManager childFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // drop a previous fragment with the same tag before showing this one
        Fragment prev = childFragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // Adds this fragment under the tag and commits the same transaction, so the removal above
        // and the add land together.
        show(ft, tag);
    }

    /**
     * Return true to consume the back press and keep the dialog open; false lets the dialog handle
     * it as usual.
     */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Each build() call creates a new dialog from the Builder's current values.
     */
    public static final class Builder {

        private CharSequence title;
        private CharSequence content;
        private CharSequence negative;
        private CharSequence positive;
        private int contentGravity;

        private OnClickListener negativeListener;
        private OnClickListener positiveListener;

        private boolean isCanceledOnTouchOutside;
        private boolean negativeClickDismiss;
        private boolean positiveClickDismiss;

        private OnBackPressedListener onBackPressedListener;


        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * dismissAllowingStateLoss here is the dismiss-on-click flag, not a call; the shorter
         * overloads pass true.
         */
        public Builder setNegativeButton(CharSequence negative,
                        boolean dismissAllowingStateLoss, OnClickListener listener) {
            this.negative = negative;
            this.negativeClickDismiss = dismissAllowingStateLoss;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, OnClickListener listener) {
            return setNegativeButton(negative, true, listener);
        }

        public Builder setPositiveButton(CharSequence positive, OnClickListener listener) {
            return setPositiveButton(positive, true, listener);
        }

        public Builder setPositiveButton(CharSequence positive,
                        boolean dismissAllowingStateLoss, OnClickListener listener) {
            this.positive = positive;
            this.positiveClickDismiss = dismissAllowingStateLoss;
            this.positiveListener = listener;
            return this;
        }


        /**
         * The only way to set content gravity; without it the content uses NO_GRAVITY.
         */
        public Builder alignTextCenter() {
            this.contentGravity = Gravity.CENTER;
            return this;
        }

        /**
         * A null text is stored as null, reads back as empty in onViewCreated, and leaves that
         * part unfilled.
         */
        public FinanceDialog build() {
            FinanceDialog dialog = new FinanceDialog();
            dialog.setNegativeListener(negativeListener);
            dialog.setPositiveListener(positiveListener);
            dialog.setOnBackPressed(onBackPressedListener);
            Bundle bundle = new Bundle();
            bundle.putCharSequence(Bundle_Title, title);
            bundle.putCharSequence(Bundle_Content, content);
            bundle.putCharSequence(Bundle_Negative, negative);
            bundle.putCharSequence(Bundle_Positive, positive);
            bundle.putInt(Bundle_ContentGravity, contentGravity);
            bundle.putBoolean(Bundle_CanceledOnTouchOutside, isCanceledOnTouchOutside);
            bundle.putBoolean(Bundle_Positive_Click_Dismiss, positiveClickDismiss);
            bundle.putBoolean(Bundle_Negative_Click_Dismiss, negativeClickDismiss);
            dialog.setArguments(bundle);
            return dialog;
        }

        public Builder setOnBackPressedListener(OnBackPressedListener listener) {
            this.onBackPressedListener = listener;
            return this;
        }
    }
}
