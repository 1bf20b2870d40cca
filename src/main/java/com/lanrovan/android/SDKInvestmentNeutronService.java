package com.lanrovan.android;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.mellebex.module.investment.InvestmentFrag;

/** The investment shelf tab as a fragment (nt://sdk-wcb-investment/investment_shelf_page). */
public class SDKInvestmentNeutronService {

    @Target("sdk-wcb-investment_investment_shelf_page_1620614782617_1")
    public Fragment getHomeFrag(Activity activity, String param, INeutronCallBack callback) {
        return new InvestmentFrag();
    }
}
