package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;

/** Calls the service method a route key stands for; returns what it gives (an Intent, a Fragment or null). */
public interface INeutronProxy {
    Object invoke(IBundle bundle);
}
