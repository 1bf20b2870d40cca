/*
 * Registers the SignEvent class name with the WaxDim base under one WaxInfo holding this module's
 * name and version string; init receives 1, matching the single registration.
 */
package com.finance.home.presentation.internal.event;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationInternalEvent_GeneratedWaxDim extends WaxDim {
   public  SdkFinanceHome_ComFinanceHomePresentationInternalEvent_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");

        registerWaxDim(SignEvent.class.getName(), info);
   }
}
