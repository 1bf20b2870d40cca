package com.lanrovan.android.neutron;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.router.IBundle;

/** Builds the fragment for routes of one target type. */
public interface RegisterFragmentCallback {
    Fragment createFragment(IBundle bundle);
}
