/*
 * Shared IBaseView logic for views that delegate to it. Toasts go to the global Frame, and
 * destruction is judged from the wrapped object's Activity state.
 */
package com.quarevan.financial.module.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarevan.financial.Frame;

public class ViewBaseImpl implements IBaseView {
    private final IBaseView view;

    public ViewBaseImpl(@NonNull IBaseView view) {
        this.view = view;
    }

    @Override
    public void showToast(String msg) {
        Frame.getInstance().showToast(msg);
    }

    @Override
    public boolean isViewDestroyed() {
        // For an Activity, finishing already counts as destroyed.
        if (view instanceof Activity) {
            Activity activity = (Activity) view;

            return activity.isFinishing()
                    || activity.isDestroyed();
        }

        // A fragment with no host activity, or one that is being removed, counts as destroyed.
        if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            Activity activity = fragment.getActivity();

            if (activity == null) {
                return true;
            }

            return activity.isFinishing()
                    || activity.isDestroyed()
                    || fragment.isRemoving();
        }

        // Any view that is neither an Activity nor a Fragment is always reported as destroyed.
        return true;
    }
}
