package com.jalvotra.caimibbssdk.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.widget.CustomProgressDialog;

/**
 * Base of the forum screens: the title bar's back button, a loading dialog and network checks.
 */
public class BBSBaseActivity extends FragmentActivity implements View.OnClickListener {
    private CustomProgressDialog loadingDialog;

    public static boolean isNetworkAvailable(Context context) {
        return BBSUIHelper.isNetworkAvailable(context);
    }

    /** Like isNetworkAvailable, and tells the user when there is no network. */
    public boolean checkNetwork(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        BBSUIHelper.showToast(context, getString(R.string.bbs_NetUnavailable));
        return false;
    }

    /** Shows the loading dialog (one at a time). */
    public void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(context);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The title bar's back button leaves the screen. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /** Opens the soft keyboard for the focused view. */
    public void showKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard. */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
