/*
 * Full-screen, title-less DialogFragment that shows a tip with an acknowledge button. Every
 * dismissal, whether from the button or from dismiss(), goes through dismissAllowingStateLoss.
 * onDismiss records in SpUtil that the tip has been shown, then notifies an optional listener. The
 * lifecycle overrides call super first and then report to the analytics fragment tracker.
 */
package com.quarevan.financial.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarevan.financial.R;
import com.quarevan.financial.util.SpUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

public class HomeTipDialog extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;
    protected Context activity;

    public HomeTipDialog() {
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Stores the hosting activity as returned by getActivity() at attach time.
        activity = getActivity();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the no-title and
        // full-screen settings to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_tip, container);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.iv_btn_i_know)).setOnClickListener(v -> closeTip(v));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @SensorsDataInstrumented
    private void closeTip(View view) {
        // Allowing state loss lets the tip close even after the host has saved its state, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        // Overridden so that callers of dismiss() get the same state-loss-tolerant behaviour as
        // the button.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The shown flag is written on every dismissal path, cancelation included, because all of
        // them end in onDismiss.
        SpUtil.setHadShowHomeTip(true);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
