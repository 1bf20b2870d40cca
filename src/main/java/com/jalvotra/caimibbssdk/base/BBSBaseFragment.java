package com.jalvotra.caimibbssdk.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvotra.caimibbssdk.widget.CustomProgressDialog;

/**
 * Base of the forum fragments: a layout, a data load once the view exists, a loading dialog and
 * leaving the page.
 */
public abstract class BBSBaseFragment extends Fragment implements View.OnClickListener {
    private CustomProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    public abstract void initData();

    protected View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Leaves the page: finishes the hosting activity. */
    public void exitPage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
