/*
 * Base fragment that tracks whether the page is interactive and runs onFragmentShow each time that
 * state turns on. It also owns a lazily created subscription container and the root view.
 * Subclasses supply their layout through onSuperCreateView, because onCreateView is final and
 * stores the result for findViewById. Pause, stop, detach and destroy clear the interactive flag,
 * while resume and a hidden change set it again when isInteraction holds. Hidden changes are
 * passed on to child fragments, and page events go to the analytics and page-inspection helpers.
 */
package com.quarevan.financial.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AbstractSubscriber2;
import unnamed.CompositeSubscription2;

public abstract class BaseFragment extends Fragment {
    public CompositeSubscription2 subscription;
    public boolean interactionActive = false;
    public FragmentManager childFragmentManager;
    public FragmentActivity hostActivity;
    public View rootView;

    /**
     * Acts only on a real change, so onFragmentShow runs once for each false-to-true switch. For
     * example, onResume, onHiddenChanged(false), onPause and onResume fire it twice, not three
     * times.
     */
    public final void changedInteractionStatus(boolean flag) {
        if (this.interactionActive != flag) {
            this.interactionActive = flag;
            if (this.interactionActive) {
                onFragmentShow();
            }
        }
    }

    @Override
    public final void onDestroy() {
        changedInteractionStatus(false);
        // Locked on the same monitor as getSubscription, so a lazy creation cannot interleave with
        // this teardown. The next getSubscription call after this builds a fresh container.
        synchronized (this) {
            if (this.subscription != null) {
                this.subscription.unsubscribe();
                this.subscription = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        changedInteractionStatus(false);
        super.onDetach();
    }

    public void onFragmentShow() {
    }

    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same as passing isInteraction() directly: a shown fragment regains interaction only if
        // the visibility checks in isInteraction pass.
        if (isInteraction()) {
            changedInteractionStatus(true);
        } else {
            changedInteractionStatus(false);
        }
        if (hidden) {
            AbstractSubscriber2.inspectPageClass(this);
        } else {
            AbstractSubscriber2.inspectPage(this);
        }
        // Normally set in onCreateView, and fetched here if a hidden change arrives before that.
        if (this.childFragmentManager == null) {
            this.childFragmentManager = getChildFragmentManager();
        }
        if (this.childFragmentManager.getFragments().size() > 0) {
            for (Fragment child : this.childFragmentManager.getFragments()) {
                if (child != null) {
                    child.onHiddenChanged(hidden);
                }
            }
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public final View findViewById(int id) {
        // Returns null before the view exists, after onDestroyView, and for any id of 0 or below.
        return (this.rootView == null || id <= 0) ? null : this.rootView.findViewById(id);
    }

    public final boolean isInteraction() {
        Fragment parentFragment = getParentFragment();
        // With a parent fragment, the parent and this fragment must both be visible. Without one,
        // this fragment must be resumed and visible.
        return parentFragment != null ? parentFragment.isVisible() && isVisible() : isResumed() && isVisible();
    }

    @SensorsDataInstrumented
    public void onPause() {
        changedInteractionStatus(false);
        super.onPause();
        AbstractSubscriber2.inspectPageClass(this);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Checked after super.onResume so that isResumed() already returns true.
        if (isInteraction()) {
            changedInteractionStatus(true);
        }
        AbstractSubscriber2.inspectPage(this);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public final void onStop() {
        changedInteractionStatus(false);
        super.onStop();
    }

    public abstract View onSuperCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Creates the container on first use; onDestroy unsubscribes it and sets it back to null.
     */
    public final synchronized CompositeSubscription2 getSubscription() {
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription2();
        }
        return this.subscription;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached for subclasses, which use it for example as the Context when building views in
        // onViewCreated.
        this.hostActivity = getActivity();
    }

    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = onSuperCreateView(inflater, container, savedInstanceState);
        // Cached so that onHiddenChanged can reach the child fragments.
        this.childFragmentManager = getChildFragmentManager();
        return this.rootView;
    }
}
