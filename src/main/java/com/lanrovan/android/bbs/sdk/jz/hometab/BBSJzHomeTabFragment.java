package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;

/** The bookkeeping ("jz") home tab, a host's tab (get-home-page _3) or a screen of its own. */
public class BBSJzHomeTabFragment extends BBSBaseFragment {
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            BBSHomeTabViewImpl view = new BBSHomeTabViewImpl();
            BBSHomeTabContract.BBSTipsTabPresent present =
                    new BBSHomeTabPresentImpl(this, view, new BBSHomeTabRepositoryImpl());
            view.setPresenter(present);
            root = view.createView();
            present.start();
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    @Override
    protected String getPageName() {
        return "bbs_jz_home_page";
    }
}
