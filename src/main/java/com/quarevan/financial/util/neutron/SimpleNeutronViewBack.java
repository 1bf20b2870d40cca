/*
 * No-op implementation of the router view callback, whose success result delivers a Fragment;
 * subclasses override only the methods they need.
 */
package com.quarevan.financial.util.neutron;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;

public class SimpleNeutronViewBack implements INeutronViewCallback {
    @Override
    public void onDone(Fragment fragment) {

    }

    @Override
    public void onError(NeutronError neutronError) {

    }
}
