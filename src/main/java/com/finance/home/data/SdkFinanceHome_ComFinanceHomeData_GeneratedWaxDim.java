/*
 * Registers five home data classes with WaxDim, including the two executors and their factories.
 * They share one "sdk-finance-home" WaxInfo, and init is called with the count first.
 */
package com.finance.home.data;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeData_GeneratedWaxDim extends WaxDim {

    /**
     * Equals the five registerWaxDim calls below.
     */
    private static final int totalCount = 5;

    public SdkFinanceHome_ComFinanceHomeData_GeneratedWaxDim() {
        super.init(totalCount);
        WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim(Constants.class.getName(), info);
        registerWaxDim(FinanceJob.class.getName(), info);
        registerWaxDim(FinanceJob_Factory.class.getName(), info);
        registerWaxDim(JobExecutor.class.getName(), info);
        registerWaxDim(JobExecutor_Factory.class.getName(), info);
    }
}
