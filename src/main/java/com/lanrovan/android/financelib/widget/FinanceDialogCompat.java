/*
 * Shows a confirm-style dialog built on the platform android.app.DialogFragment, with an optional
 * title, content and up to two buttons. Builder stores the texts and the content gravity in the
 * arguments Bundle, which onCreate reads back; the two click listeners are set straight on the
 * instance. onViewCreated fills and reveals only the parts whose text is non-empty. Every button
 * click calls its listener and then always dismisses. Lifecycle and click callbacks also report to
 * the analytics tracking helpers.
 */
package com.lanrovan.android.financelib.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.R;

public class FinanceDialogCompat extends DialogFragment implements View.OnClickListener,
        DialogInterface {

    /**
     * Keys shared by Builder.build and onCreate; a value round-trips only when both sides use the
     * same constant.
     */
    private static final String Bundle_Title = "title";
    private static final String Bundle_Content = "content";
    private static final String Bundle_Negative = "negative";
    private static final String Bundle_Positive = "positive";
    private static final String Bundle_ContentGravity = "contentGravity";

    private CharSequence title;
    private CharSequence content;
    private CharSequence negative;
    private CharSequence positive;
    private int contentGravity;

    /**
     * Listeners are held in fields, not in the arguments Bundle.
     */
    private OnClickListener negativeListener;

    private OnClickListener positiveListener;

    private View buttonLayout;
    private Space space;

    private TextView tvTitle, tvContent;

    private Button btnCancel, btnOk;

    /**
     * Public no-argument constructor; configuration comes from setArguments.
     */
    public FinanceDialogCompat() {}

    /**
     * DialogInterface.cancel is routed to the fragment's onCancel with the fragment itself as the
     * interface, and then closes the dialog.
     */
    @Override
    public void cancel() {
        onCancel(this);
        dismissAllowingStateLoss();
    }

    /**
     * False before the dialog exists or after it is gone, since getDialog() is null then.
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
        // The listener receives this fragment as the DialogInterface, then the dialog is dismissed
        // whatever the listener did; calling dismiss inside the listener as well leads to a second
        // dismiss call.
        if (v.getId() == R.id.btnCancel) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btnOk) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismissAllowingStateLoss();
        }
        // Tracking runs on every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.lib_finance_dialog);
        if (getArguments() != null) {
            title = getArguments().getCharSequence(Bundle_Title);
            content = getArguments().getCharSequence(Bundle_Content);
            negative = getArguments().getCharSequence(Bundle_Negative);
            positive = getArguments().getCharSequence(Bundle_Positive);
            // A missing gravity falls back to NO_GRAVITY; the Builder stores 0 unless
            // alignTextCenter was called.
            contentGravity = getArguments().getInt(Bundle_ContentGravity, Gravity.NO_GRAVITY);
        }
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
        // The explicit casts require these ids to be these view types in the layout, or a
        // ClassCastException follows.
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOk = (Button) view.findViewById(R.id.btnOk);
        space = (Space) view.findViewById(R.id.space);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Each part is filled and shown only for non-empty text; otherwise it keeps the layout's
        // own visibility. Either button alone reveals the button row.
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

        // The gap between the buttons shows only when both are present.
        if (!TextUtils.isEmpty(negative) && !TextUtils.isEmpty(positive)) {
            space.setVisibility(View.VISIBLE);
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setNegativeListener(OnClickListener listener) {
        this.negativeListener = listener;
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
     * Returns silently for a null or finishing activity, or while already showing or its show is
     * still pending (the tag is set as the transaction is committed). Any fragment
     * with the same tag is removed in the same transaction that shows this one.
     */
    public void show(Activity activity, String tag) {
        if (activity == null || activity.isFinishing() || isShowing() || getTag() != null) {
            return;
        }
        // Uses the activity's platform FragmentManager, to match the android.app DialogFragment
        // this class extends.
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // Adds this fragment under the tag and commits the same transaction that removed any
        // previous one.
        show(ft, tag);
    }

    /**
     * Offers no dismiss flags, outside-touch or back-press options, so clicks always dismiss and
     * back presses use the dialog's default handling.
     */
    public static final class Builder {

        private CharSequence title;
        private CharSequence content;
        private CharSequence negative;
        private CharSequence positive;
        private int contentGravity;

        private OnClickListener negativeListener;
        private OnClickListener positiveListener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeButton(CharSequence negative, OnClickListener listener) {
            this.negative = negative;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positive, OnClickListener listener) {
            this.positive = positive;
            this.positiveListener = listener;
            return this;
        }


        public Builder alignTextCenter() {
            this.contentGravity = Gravity.CENTER;
            return this;
        }

        /**
         * Each call creates a new dialog; null texts are stored as null and leave those parts
         * unfilled.
         */
        public FinanceDialogCompat build() {
            FinanceDialogCompat dialog = new FinanceDialogCompat();
            dialog.setNegativeListener(negativeListener);
            dialog.setPositiveListener(positiveListener);
            Bundle bundle = new Bundle();
            bundle.putCharSequence(Bundle_Title, title);
            bundle.putCharSequence(Bundle_Content, content);
            bundle.putCharSequence(Bundle_Negative, negative);
            bundle.putCharSequence(Bundle_Positive, positive);
            bundle.putInt(Bundle_ContentGravity, contentGravity);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
