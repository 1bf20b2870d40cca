/*
 * No-op implementation of the router callback, so subclasses override only the results they need,
 * as LoginResultCallBack does with onDone.
 */
package com.quarevan.financial.util.neutron;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

public class SimpleNeutronCallBack implements INeutronCallBack {

    @Override
    public void onDone(String result) {

    }

    @Override
    public void onError(NeutronError neutronError) {

    }
}
