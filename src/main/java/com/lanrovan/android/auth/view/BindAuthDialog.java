/*
 * Shows a small dialog fragment with the bind layout that cannot be cancelled and does not dim
 * what lies behind it, and it schedules a DispatchRunnable two seconds after each start. The other
 * lifecycle overrides call super and report to the analytics tracking helper.
 */
package com.lanrovan.android.auth.view;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.auth.R;

import unnamed.DispatchRunnable;

public class BindAuthDialog extends DialogFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Neither the back key nor touches outside the dialog close it, so closing is left to
        // code.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        setStyle(STYLE_NO_TITLE, 0);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature is requested while building the view, before its content is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.auth_sdk_view_bind_auth, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        FragmentTrackHelper.trackOnHiddenChanged(this, hide);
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
    public final void onStart() {

        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dimAmount of 0 keeps the screen behind the dialog fully visible.
        lp.dimAmount = 0f;
        window.setAttributes(lp);

        // Handler() binds to the looper of the calling thread, here the thread running onStart.
        Handler handler = new Handler();
        // Posted on every onStart, so a restart schedules it again; the delay is 2000 ms.
        handler.postDelayed(new DispatchRunnable(this, 2), 2000);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
