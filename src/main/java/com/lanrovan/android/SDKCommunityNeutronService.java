package com.lanrovan.android;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evnotia.module.page.DiscoveryFrag;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

/** The discovery tab as a fragment (nt://sdk-wcb-community/homepage). */
public class SDKCommunityNeutronService {

    @Target("sdk-wcb-community_homepage_1")
    public Fragment getHomeFrag(Activity activity, String param, INeutronCallBack callback) {
        return new DiscoveryFrag();
    }
}
