/*
 * Base fragment that turns lifecycle and visibility changes into onFragmentShow and onFragmentHide
 * calls. It reports page resume and pause to ViewPage, and releases callbacks and RxJava
 * subscriptions on destroy. Subclasses supply their view through onSuperCreateView, and the root
 * is kept so findViewById and isFragmentAddedAndShown work until onDestroyView.
 * changedInteractionStatus stores the last status and fires the hooks only when it flips, so the
 * repeated false calls from onPause, onStop, onDetach and onDestroy fire onFragmentHide at most
 * once.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.IFragmentInteraction;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.point.page.ViewPage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements IFragmentInteraction {

    private View mViewRoot;
    /**
     * Last status passed to changedInteractionStatus. It starts false, so the first true fires
     * onFragmentShow.
     */
    private boolean interactionStatue = false;

    private List<ResponseHandle> responseHandles = new ArrayList<ResponseHandle>();

    protected CompositeSubscription mSubscription;

    public abstract View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so findViewById can search it, and cleared in onDestroyView.
        mViewRoot = onSuperCreateView(inflater, container, savedInstanceState);
        return mViewRoot;
    }

    @Override
    public void onDestroyView() {
        mViewRoot = null;
        onSuperDestroyView();
        super.onDestroyView();
    }

    public void onSuperDestroyView(){}

    @Override
    public void onResume() {
        super.onResume();
        // Only reports shown when isInteraction holds; a false result leaves the stored status as
        // it was.
        if(this.isInteraction()) {
            changedInteractionStatus(true);
        }
        ViewPage.onPageResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-evaluated on every hide or show, and the hooks fire only if the result differs from
        // the stored status.
        if(this.isInteraction()) {
            changedInteractionStatus(true);
        } else {
            changedInteractionStatus(false);
        }

        if (hidden) {// 不在最前端显示
            ViewPage.onPagePause(this);
        } else {// 重新显示到最前端中
            ViewPage.onPageResume(this);
        }
    }

    @Override
    public void onPause() {
        changedInteractionStatus(false);
        super.onPause();
        ViewPage.onPagePause(this);
    }

    @Override
    public void onStop() {
        changedInteractionStatus(false);
        super.onStop();
    }

    @Override
    public void onDetach() {
        changedInteractionStatus(false);
        super.onDetach();
        // After detaching, the support Fragment's private mChildFragmentManager field is cleared
        // through reflection. If the field is missing or inaccessible, the exception is rethrown
        // unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        changedInteractionStatus(false);
        // Callbacks and subscriptions are released before super.onDestroy runs.
        cancalCallback();
        cancelSubscription();
        super.onDestroy();
    }

    public View findViewById(int resId) {
        // Returns null after onDestroyView, or for a resId of zero or below.
        if (mViewRoot != null && resId > 0)
            return mViewRoot.findViewById(resId);
        return null;
    }

    protected void addResponseHandle(ResponseHandle handle) {
        responseHandles.add(handle);
    }

    private void cancalCallback() {
        for (ResponseHandle cb : responseHandles) {
            // Handles whose callback is null or already cancelled are skipped.
            if (cb.getCallback() != null && !cb.getCallback().isCancel()) {
                cb.getCallback().cancel();
            }
        }
    }

    public boolean isFragmentAddedAndShown() {
        // True only from onCreateView to onDestroyView while the fragment is added and not hidden.
        // Subclasses use it to drop late async results.
        return mViewRoot != null && isAdded() && !isHidden();
    }

    protected void toastAppError() {
        JalvotraFundEnv.getUserToast().show(getString(R.string.fin_sdk_appErr));
    }

    public void hideSoftInput() {
        GlobalHelper.hideKeyboard(getActivity());
    }

    @Override
    public void changedInteractionStatus(boolean status) {
        if(interactionStatue != status) {
            interactionStatue = status;
            if(interactionStatue) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }
    }

    public boolean isInteraction() {
        boolean res;
        Fragment parentFragment = this.getParentFragment();
        // A child fragment depends on its parent being visible rather than on its own resumed
        // state.
        if(parentFragment != null) {
            res = parentFragment.isVisible() && this.isVisible();
        } else {
            res = this.isResumed() && this.isVisible();
        }
        return res;
    }

    @Override
    public void onFragmentShow() {}

    public void onFragmentHide() {}

    /**
     * Creates the composite lazily. synchronized ensures concurrent callers share one instance.
     */
    protected synchronized CompositeSubscription getSubscription(){
        if(mSubscription ==  null) {
            mSubscription = new CompositeSubscription();
        }
        return mSubscription;
    }

    protected synchronized  void cancelSubscription(){
        if(mSubscription != null){
            mSubscription.unsubscribe();
            // A CompositeSubscription that has been unsubscribed cancels anything added to it
            // later. Nulling it lets the next getSubscription create a fresh one.
            mSubscription = null;
        }
    }
}
