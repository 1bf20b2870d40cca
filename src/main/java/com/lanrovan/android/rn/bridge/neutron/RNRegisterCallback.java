package com.lanrovan.android.rn.bridge.neutron;

import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.neutron.RegisterCallBack;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;

/** Routes of target type "rn" open their React page in a WacReactActivity. */
public class RNRegisterCallback implements RegisterCallBack {
    @Override
    public Object createTarget(IBundle bundle) {
        Context context = bundle.getActivity() != null ? bundle.getActivity() : ReactBridgeSDK.getApplication();
        return new Intent(context, WacReactActivity.class)
                .putExtra(WacReactActivity.EXTRA_URL, bundle.getUrl())
                .putExtra(WacReactActivity.EXTRA_PARAMS, bundle.getParam());
    }
}
