/*
 * Base fragment that tracks whether it is interactive, owns a lazily created subscription
 * container, and forwards lifecycle events to the Sensors analytics helper and to
 * AbstractSubscriber2. Resume, hidden changes, pause, stop, detach and destroy all feed
 * changedInteractionStatus, which calls onFragmentShow or onFragmentHide only when the flag
 * actually flips. Subclasses supply their view through onSuperCreateView. onCreateView keeps that
 * root for findViewById and stores the child fragment manager. Hidden-state changes are passed
 * down to every non-null child fragment so nested fragments follow their parent.
 */
package com.lanrovan.android.financelib.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import unnamed.AbstractSubscriber2;
import unnamed.CompositeSubscription2;
import unnamed.DispatchHandler;

public abstract class BaseFragment extends Fragment implements IFragmentInteraction {
    private View mViewRoot;
    /**
     * Last reported interaction state. It starts false, so the first true transition calls
     * onFragmentShow.
     */
    private boolean interactionStatue = false;
    protected CompositeSubscription2 mSubscription;
    protected FragmentManager fragmentManager;

    /**
     * Unsubscribes and drops the container so that a later getSubscription call builds a fresh
     * one. Both methods are synchronized on this fragment and so see the same field.
     */
    public synchronized void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void changedInteractionStatus(boolean statue) {
        // Only a real change fires a callback. The repeated false calls from onPause, onStop,
        // onDetach and onDestroy therefore call onFragmentHide at most once.
        if (interactionStatue != statue) {
            interactionStatue = statue;
            if (interactionStatue) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }
    }

    public View findViewById(int resId) {
        // Returns null before onCreateView, after onDestroyView, or for a non-positive id.
        if (mViewRoot != null && resId > 0) {
            return mViewRoot.findViewById(resId);
        }
        return null;
    }

    public synchronized CompositeSubscription2 getSubscription() {
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription2();
        }
        return mSubscription;
    }

    public void hideSoftInput() {
        Activity activity = getActivity();

        try {
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Requires an active input method and a focused view, because
                // hideSoftInputFromWindow needs that view's window token. Any exception is only
                // printed.
                if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFragmentAddedAndShown() {
        return (mViewRoot != null) && isAdded() && !isHidden();
    }

    public boolean isInteraction() {
        Fragment parent = getParentFragment();
        boolean interaction;
        // A nested fragment is interactive when both it and its parent are visible. A top-level
        // fragment must be both resumed and visible.
        if (parent != null) {
            final boolean parentVisible = parent.isVisible();
            final boolean myVisible = isVisible();
            interaction = parentVisible && myVisible;
        } else {
            final boolean resumed = isResumed();
            final boolean visible = isVisible();
            interaction = resumed && visible;
        }
        return interaction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass view becomes the root used by findViewById and isFragmentAddedAndShown.
        mViewRoot = onSuperCreateView(inflater, container, savedInstanceState);
        fragmentManager = getChildFragmentManager();
        return mViewRoot;
    }

    public abstract View onSuperCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // Fires onFragmentHide if the fragment is still shown, then releases its subscriptions
        // before the framework teardown.
        changedInteractionStatus(false);
        cancelSubscription();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes findViewById return null and isFragmentAddedAndShown return
        // false once the view is gone.
        mViewRoot = null;
        onSuperDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        changedInteractionStatus(false);
        super.onDetach();
        try {
            // After detaching, reflectively clears Fragment's private mChildFragmentManager field.
            // A missing field or denied access is handed to DispatchHandler.wrapInRuntime.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            DispatchHandler.wrapInRuntime(e);
        } catch (IllegalAccessException e) {
            DispatchHandler.wrapInRuntime(e);
        }
    }


    @Override
    public void onFragmentHide() {

    }

    @Override
    public void onFragmentShow() {

    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes interaction from current visibility instead of relying on the hidden flag
        // alone.
        if (isInteraction()) {
            changedInteractionStatus(true);
        } else {
            changedInteractionStatus(false);
        }
        // Hidden reports through inspectPageClass and shown through inspectPage, the same pair
        // that onPause and onResume use.
        if (hidden) {
            AbstractSubscriber2.inspectPageClass(this);
        } else {
            AbstractSubscriber2.inspectPage(this);
        }

        // Takes the child manager here if onCreateView has not set it yet.
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        // Propagates the hidden state to each non-null child so nested fragments update their own
        // interaction status and tracking.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    fragment.onHiddenChanged(hidden);
                }
            }

        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @SensorsDataInstrumented
    @Override
    public void onPause() {
        // Marks the fragment non-interactive before super.onPause runs.
        changedInteractionStatus(false);
        super.onPause();
        AbstractSubscriber2.inspectPageClass(this);
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Only ever switches to interactive here; losing interaction is handled by onPause and
        // onStop.
        if (isInteraction()) {
            changedInteractionStatus(true);
        }
        AbstractSubscriber2.inspectPage(this);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStop() {
        changedInteractionStatus(false);
        super.onStop();
    }

    /**
     * Hook called from onDestroyView after the root is cleared and before super.onDestroyView; it
     * is empty by default.
     */
    public void onSuperDestroyView() {

    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
