package com.lanrovan.android;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.finance.sdk.home.module.home.wcb.WcbHomeFrag;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

/** The wcb home tab as a fragment (nt://sdk-wcb-home/homepage). */
public class SDKWcbHomeNeutronService {

    @Target("sdk-wcb-home_homepage_1590132155543_1")
    public Fragment getHomeFrag(Activity activity, String param, INeutronCallBack callback) {
        return new WcbHomeFrag();
    }
}
