/*
 * Base fragment that records whether it is destroyed (from onDestroy until the next onCreate) and
 * whether it is resumed (from onResume until onPause). Subclasses and their asynchronous callbacks
 * use these flags to skip UI work at the wrong time. It also reports resume and stop to ViewPage
 * and expects its host to be a CgBaseActivity.
 */
package com.lanrovan.android.creditguardsdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.point.page.ViewPage;
import com.lanrovan.android.creditguardsdk.activity.CgBaseActivity;

public class CgBaseFragment extends Fragment {

    protected CgBaseActivity activity;
    private boolean destroyed = false;
    private boolean resumed = false;

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isForeground() {
        return resumed;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity type.
        this.activity = (CgBaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewPage.onPageStop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        ViewPage.onPageResume(this);
    }

    protected void exitActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.hideKeyboard();
        }
    }

    public boolean shouldInterceptBack() {
        return false;
    }

}
