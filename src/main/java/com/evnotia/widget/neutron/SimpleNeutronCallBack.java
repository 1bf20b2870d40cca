/*
 * Implements both INeutronCallBack methods as no-ops, so anonymous subclasses override only the
 * one they need.
 */
package com.evnotia.widget.neutron;

import androidx.annotation.Nullable;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * 神经元 简单回调
 */
public class SimpleNeutronCallBack implements INeutronCallBack {
    @Override
    public void onDone(@Nullable final String s) {
    }

    @Override
    public void onError(@Nullable final NeutronError neutronError) {
    }
}
