/*
 * Shared implementation of IBaseView that BaseAct and BaseFrag create with themselves as the outer
 * view. The context comes from the outer view, and tips become short toasts. Keyboard hiding goes
 * through the activity window, and the destroyed check is chosen by the outer view's type.
 */
package com.finance.sdk.home.module2.base;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.finance.sdk.home.util.KeyBoardUtils;

public class ViewBaseImpl implements IBaseView {
    private final IBaseView mOuterBaseView;

    public ViewBaseImpl(@NonNull IBaseView outerBaseView) {
        mOuterBaseView = outerBaseView;
    }

    @Override
    public Context getContext() {
        return mOuterBaseView.getContext();
    }

    @Override
    public void hideKeyboard() {
        // A fragment's context is null before attach, and null fails instanceof, so the call
        // returns without doing anything.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        if (window != null) {
            KeyBoardUtils.hideKeybord(window.getDecorView());
        }
    }

    @Override
    public void tip(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void tip(int stringRes) {
        tip(getContext().getResources().getString(stringRes));
    }

    @Override
    public boolean isDestroy() {
        // An activity counts as destroyed when it is finishing or destroyed. A fragment with no
        // activity counts as destroyed; one with an activity also counts as destroyed while it is
        // being removed. Any other outer view is always reported destroyed.
        if (mOuterBaseView instanceof Activity) {
            Activity activity = (Activity) mOuterBaseView;
            return activity.isFinishing() || activity.isDestroyed();
        } else if (mOuterBaseView instanceof Fragment) {
            Fragment fragment = (Fragment) mOuterBaseView;
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return true;
            } else {
                return activity.isFinishing() || activity.isDestroyed() || fragment.isRemoving();
            }
        } else {
            return true;
        }
    }
}
