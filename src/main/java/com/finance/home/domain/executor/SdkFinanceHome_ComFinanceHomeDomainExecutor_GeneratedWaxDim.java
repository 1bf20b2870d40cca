/*
 * Registers the fully qualified names of PostExecutionThread and ThreadExecutor with the WaxDim
 * base class under one shared WaxInfo; @Keep protects it from code shrinking.
 */
package com.finance.home.domain.executor;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDomainExecutor_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDomainExecutor_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");

        registerWaxDim(PostExecutionThread.class.getName(), waxInfo);
        registerWaxDim(ThreadExecutor.class.getName(), waxInfo);
    }
}
