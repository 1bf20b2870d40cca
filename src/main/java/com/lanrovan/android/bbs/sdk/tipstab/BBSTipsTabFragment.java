package com.lanrovan.android.bbs.sdk.tipstab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;

/**
 * The Q&A tab. The argument ARG_HOME_TAB says whether it is a host's home tab (badge, sign status
 * and ad) or a page of its own (banner).
 */
public class BBSTipsTabFragment extends BBSBaseFragment {
    public static final String ARG_HOME_TAB = "tips_home_tab";
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            BBSTipsTabViewImpl view = new BBSTipsTabViewImpl(getActivity());
            boolean homeTab = getArguments() != null && getArguments().getBoolean(ARG_HOME_TAB, false);
            BBSTipsTabContract.BBSTipsTabPresent present =
                    new BBSTipsTabPresentImpl(this, view, new BBSTipsTabRepositoryImpl(), homeTab);
            root = view.bind(present);
            present.start();
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    @Override
    protected String getPageName() {
        return "bbs_tips_tab_page";
    }
}
