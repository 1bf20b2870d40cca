package com.lanrovan.android.financelib.tools.neutron;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * A route callback that ignores both outcomes; subclasses override the one they need.
 */
public class SimpleNeutronCallBack implements INeutronCallBack {
    @Override
    public void onDone(String result) {
    }

    @Override
    public void onError(NeutronError error) {
    }
}
