/*
 * Hosts a child fragment and an inline auth dialog inside its own layout, and checks the user's
 * auth status whenever it becomes visible or hidden. onResume, setUserVisibleHint and
 * onHiddenChanged all call refreshAuth. When the user is logged in, the fragment is active and
 * authInfo's status is not "AUTH", refreshAuth shows a loading dialog and subscribes to an auth
 * request. onConfirm and onCancel remove the auth dialog, clear authInProgress, and forward the
 * event to the child fragment and to every listener registered in AuthUiConfig. childFragment must
 * be set before onAttach, and the view must exist before refreshAuth does anything.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.auth.R;

import java.util.Iterator;

import unnamed.AuthCancelListener;
import unnamed.AuthConfirmListener;
import unnamed.AuthErrorCallback;
import unnamed.AuthData;
import unnamed.AuthManager;
import unnamed.AuthRequests;
import unnamed.AuthStatusResolver;
import unnamed.AuthSuccessCallback;
import unnamed.AuthUiConfig;
import unnamed.LoginState;
import unnamed.AppContext;
import unnamed.ParseUtils;

public class ContainerFragment extends Fragment implements AuthConfirmListener,AuthCancelListener{

    /**
     * Installed into R.id.child once, in onAttach, so it must be assigned before the fragment
     * attaches; it also receives confirm and cancel events if it implements the matching listener.
     */
    public Fragment childFragment;
    public FrameLayout container;
    public AssembleAuthDialogView authDialog;
    /**
     * Set when a request starts and, in this class, cleared only where authDialog is removed;
     * while it is true, refreshAuth starts no new request.
     */
    public boolean authInProgress = false;
    /**
     * Keeps the child transaction from running twice if onAttach is called again.
     */
    public boolean childAttached = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_sdk_fragment_container, container, false);
        // The field is shadowed by the parameter here; this.container is the inner FrameLayout
        // that hosts authDialog, and refreshAuth returns early until it is set.
        this.container = (FrameLayout) view.findViewById(R.id.container);
        return view;
    }

    /**
     * active is true on resume, equals the visible hint, and is the negation of hidden, so one
     * method serves all three lifecycle paths.
     */
    public final void refreshAuth(boolean active) {
        if (this.container == null) {
            return;
        }

        ((ParseUtils) AppContext.get().getAccountProvider()).getClass();
        if (LoginState.INSTANCE.isLoggedIn() && active) {
            if (null != this.authInfo && !authInProgress) {
                // An optional resolver replaces the stored status with a fresh one computed from
                // appId and token; without a resolver the stored status is used.
                if (AuthManager.INSTANCE.getStatusResolver() != null) {
                    this.authInfo.status = AuthManager.INSTANCE.getStatusResolver().resolve(this.authInfo.appId,this.authInfo.token);
                }
                // A status of "AUTH" needs no action; calling equals on the literal also handles a
                // null status without throwing.
                if ("AUTH".equals(this.authInfo.status)){
                    return;
                }

                // Set before the request goes out, so back-to-back triggers such as onResume
                // followed by setUserVisibleHint(true) do not start a second request.
                authInProgress = true;
                final FragmentActivity activity = getActivity();
                final LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.show(activity.getFragmentManager(), "LoadingDialog");

                // true sends appId and token, false sends secondaryId and secondaryToken; the
                // success and error callbacks both receive this fragment and the loading dialog.
                boolean changeFlag = AuthStatusResolver.usesPrimaryAuth(this.authInfo.status);
                (changeFlag ? AuthRequests.requestByPrimary(this.authInfo.appId,this.authInfo.token) : AuthRequests.requestBySecondary(this.authInfo.secondaryId,this.authInfo.secondaryToken))
                        .subscribe(new AuthSuccessCallback(1,this,loadingDialog),new AuthErrorCallback(this,activity,loadingDialog));
            }
        } else {
            // Logged out or inactive, e.g. onHiddenChanged(true) gives refreshAuth(false): the
            // dialog is torn down only if a flow is running and a dialog exists, otherwise
            // authInProgress stays as it is.
            if (authInProgress) {
                if (authDialog != null) {
                    authInProgress = false;
                    this.container.removeView(authDialog);
                    authDialog = null;
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (null != childFragment && !childAttached) {
            // commit immediately, not on the back stack
            getChildFragmentManager().beginTransaction().replace(R.id.child, childFragment, null).commitNowAllowingStateLoss();
            childAttached = true;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        refreshAuth(true);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshAuth(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshAuth(!hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public AuthData authInfo;
    @Override
    public final void onConfirm() {
        // On confirm the child is told first and the dialog removed second; onCancel does these in
        // the opposite order.
        if (childFragment instanceof AuthConfirmListener) {
            ((AuthConfirmListener) childFragment).onConfirm();
        }
        if (authDialog != null) {
            authInProgress = false;
            this.container.removeView(authDialog);
            authDialog = null;
        }
        // Entries are plain Objects; any that are not AuthConfirmListener are skipped.
        Iterator<?> iterator = AuthUiConfig.INSTANCE.confirmListeners.iterator();
        while (iterator.hasNext()) {
            Object listener = iterator.next();
            if (listener instanceof AuthConfirmListener) {
                ((AuthConfirmListener) listener).onConfirm();
            }
        }
    }

    @Override
    public final void onCancel() {
        if (authDialog != null) {
            authInProgress = false;
            this.container.removeView(authDialog);
            authDialog = null;
        }
        if (childFragment instanceof AuthCancelListener) {
            ((AuthCancelListener) childFragment).onCancel();
        }
        // As in onConfirm, entries that are not AuthCancelListener are skipped.
        Iterator<?> iterator = AuthUiConfig.INSTANCE.cancelListeners.iterator();
        while (iterator.hasNext()) {
            Object listener = iterator.next();
            if (listener instanceof AuthCancelListener) {
                ((AuthCancelListener) listener).onCancel();
            }
        }
    }

}
