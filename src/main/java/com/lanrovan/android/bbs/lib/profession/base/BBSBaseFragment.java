package com.lanrovan.android.bbs.lib.profession.base;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.jalvotra.point.page.ViewPage;

/**
 * Base of the forum's pages: a page may colour the host's status bar while it shows, and reports
 * its page name to the page-view points.
 */
public abstract class BBSBaseFragment extends Fragment {
    private boolean statusBarEnabled;

    /** Whether this page sets the status bar colour. */
    public void setStatusBarEnabled(boolean enabled) {
        statusBarEnabled = enabled;
    }

    /** Colours the host's status bar, when enabled for this page. */
    public void setStatusBarColor(int color) {
        Activity activity = getActivity();
        if (statusBarEnabled && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** The page's name in page-view points. */
    protected abstract String getPageName();

    @Override
    public void onResume() {
        super.onResume();
        ViewPage.onPageResume(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewPage.onPagePause(getPageName());
    }
}
