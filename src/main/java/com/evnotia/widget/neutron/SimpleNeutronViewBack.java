/*
 * Implements both INeutronViewCallback methods as no-ops, so subclasses override only the callback
 * they care about.
 */
package com.evnotia.widget.neutron;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * 神经元 简单回调
 */
public class SimpleNeutronViewBack implements INeutronViewCallback {
    @Override
    public void onDone(final Fragment fragment) {
    }

    @Override
    public void onError(final NeutronError neutronError) {

    }
}
