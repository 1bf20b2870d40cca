package com.lanrovan.android.rn.bridge.neutron;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;

/** Routes of target type "rn" asked for as a fragment give a WacReactFragment of the page. */
public class RNRegisterFragmentCallback implements RegisterFragmentCallback {
    @Override
    public Fragment createFragment(IBundle bundle) {
        Bundle args = new Bundle();
        args.putString(WacReactActivity.EXTRA_URL, bundle.getUrl());
        args.putString(WacReactActivity.EXTRA_PARAMS, bundle.getParam());
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
