/*
 * Registers MZHolderCreator and MZViewHolder with the WaxDim base, both tagged with the same
 * module WaxInfo, after init is given 2 to match.
 */
package com.finance.sdk.home.view.mzbanner.holder;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeViewMzbannerHolder_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeViewMzbannerHolder_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(MZHolderCreator.class.getName(), waxInfo);
        super.registerWaxDim(MZViewHolder.class.getName(), waxInfo);
    }
}
