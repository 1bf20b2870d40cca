package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;

/** Builds the target (usually an Intent) for routes of one target type. */
public interface RegisterCallBack {
    Object createTarget(IBundle bundle);
}
