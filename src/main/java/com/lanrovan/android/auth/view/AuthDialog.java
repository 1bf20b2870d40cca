/*
 * Hosts the authorization pages in a full-screen dialog fragment with no title. Callers set
 * authData and authInfo before it is shown. onCreateView hands both to a new
 * AssembleAuthDialogView and registers this fragment as its action and cancel target. Outcomes are
 * passed on to listener or cancelListener, and the dialog then dismisses itself. The remaining
 * lifecycle overrides call super and report to the analytics tracking helper.
 */
package com.lanrovan.android.auth.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ActionListener;
import unnamed.AuthData;
import unnamed.CancelListener;
import unnamed.ResourceInfo;

public class AuthDialog extends DialogFragment implements ActionListener, CancelListener, DialogInterface.OnKeyListener {

    public AuthData authData;
    public ResourceInfo authInfo;

    public CancelListener cancelListener;
    public ActionListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener(this);

        AssembleAuthDialogView view = new AssembleAuthDialogView(getActivity());
        // setData reads authData.authType immediately, so authData must be set before the view is
        // created.
        view.setData(authData, authInfo, this, this);

        return view;

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // ColorDrawable(0) is fully transparent, so only the page content is drawn. The window is
        // configured here, once the dialog exists, so that it fills the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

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

    // Swallow the back key so the dialog cannot be dismissed with it.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4;
    }

    @Override
    public final void onAction() {
        if (listener != null) {
            listener.onAction();
        }

        // Dismissal comes after forwarding, so the listener runs while the dialog is still
        // attached.
        dismiss();
    }

    @Override
    public final void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        } else if (getActivity() != null) {
            getActivity().finish();
        }

        dismiss();
    }
}
