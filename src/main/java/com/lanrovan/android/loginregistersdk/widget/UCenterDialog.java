/*
 * A DialogFragment showing an optional title, message, and negative and positive buttons. It takes
 * its texts and content gravity from the argument bundle keys "title", "content", "negative",
 * "positive" and "contentGravity". A view becomes visible only when its text is non-empty, and the
 * spacer appears only when both buttons do. Each button click calls its listener, if one is set,
 * and then dismisses the dialog. The dialog implements DialogInterface so those listeners receive
 * it. The lifecycle overrides forward to the analytics auto-track helper, and showSafely shows the
 * dialog under the tag "dialog", replacing any fragment already there.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.loginregistersdk.R;

public class UCenterDialog extends DialogFragment implements View.OnClickListener, DialogInterface {

    public CharSequence title, content, negativeText, positiveText;
    /**
     * Gravity flags applied to the message; 0 when the argument is absent.
     */
    public int contentGravity;
    public TextView titleView, contentView;
    public Button cancelButton, okButton;
    public Space spacer;
    public View buttonLayout;
    /**
     * Set directly by the caller; when one is null, its button click only dismisses.
     */
    public DialogInterface.OnClickListener okListener, cancelListener;

    public UCenterDialog() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Lr_Dialog_2);

        if (getArguments() != null) {
            title = getArguments().getCharSequence("title");
            content = getArguments().getCharSequence("content");
            negativeText = getArguments().getCharSequence("negative");
            positiveText = getArguments().getCharSequence("positive");
            // Without arguments all texts stay null, and no title, message or button is made
            // visible in onViewCreated.
            contentGravity = getArguments().getInt("contentGravity", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lr_dialog, container);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        cancelButton = view.findViewById(R.id.btnCancel);
        okButton = view.findViewById(R.id.btnOk);
        spacer = view.findViewById(R.id.space);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setGravity(contentGravity);
            contentView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
            cancelButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
            okButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        // The spacer only appears when both buttons are visible.
        if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            spacer.setVisibility(View.VISIBLE);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Skipped when the activity is null or finishing, or while this dialog is already showing. Any
     * fragment tagged "dialog" is removed in the same transaction that show commits, so the new
     * dialog takes its place.
     */
    public final void showSafely(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (getDialog() == null || !getDialog().isShowing()) {
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fm.findFragmentByTag("dialog");
            if (null != fragment) {
                ft.remove(fragment);
            }
            show(ft, "dialog");
        }
    }

    @Override
    public final void cancel() {
        onCancel(this);
        this.dismissAllowingStateLoss();
    }

    @Override
    public final void onClick(View v) {
        // Each listener runs before dismissal. dismissAllowingStateLoss avoids the exception a
        // plain dismiss can throw once the activity has saved its state.
        if (v.getId() == R.id.btnCancel) {
            if (cancelListener != null) cancelListener.onClick(UCenterDialog.this, BUTTON_NEGATIVE);
            this.dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btnOk) {
            if (okListener != null) okListener.onClick(UCenterDialog.this, BUTTON_POSITIVE);
            this.dismissAllowingStateLoss();
        }
        // Every click is reported to the tracking helper, including clicks on views other than the
        // two buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
