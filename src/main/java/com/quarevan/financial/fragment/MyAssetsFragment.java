/*
 * Hosts the SDK's AssetsFragment inside this fragment's ll_container: the child is added once the
 * view is created, and the show and hide callbacks this fragment receives are passed on to it when
 * it is a BaseFragment.
 */
package com.quarevan.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.app.fragment.AssetsFragment;
import com.jalvotra.financessdk.app.fragment.BaseFragment;
import com.quarevan.financial.R;

public class MyAssetsFragment extends BaseFragment {

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_assets, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAssetsFragment();
    }

    /**
     * replace removes any child already in the container, and commitAllowingStateLoss lets the
     * commit go through even after state has been saved.
     */
    private void setupAssetsFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.ll_container, new AssetsFragment());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentShow() {
        // findFragmentById returns null before the queued transaction has run, so forwarding is
        // then skipped.
        Fragment assetsFragment = getChildFragmentManager().findFragmentById(R.id.ll_container);
        if (assetsFragment instanceof BaseFragment) {
            ((BaseFragment) assetsFragment).onFragmentShow();
        }
    }

    @Override
    public void onFragmentHide() {
        Fragment assetsFragment = getChildFragmentManager().findFragmentById(R.id.ll_container);
        if (assetsFragment instanceof BaseFragment) {
            ((BaseFragment) assetsFragment).onFragmentHide();
        }
    }
}
