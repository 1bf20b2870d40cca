/*
 * On construction, registers the four classes of this package by fully qualified name against one
 * shared WaxInfo. @Keep keeps this class from being removed or renamed when the code is shrunk.
 */
package com.finance.home.presentation.view.list.models.newerHead;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsNewerHead_GeneratedWaxDim extends WaxDim {

    public SdkFinanceHome_ComFinanceHomePresentationViewListModelsNewerHead_GeneratedWaxDim() {
        // The argument 4 equals the number of registerWaxDim calls below.
        super.init(4);
        {
            // One WaxInfo, built from two string labels, is shared by all four registrations.
            WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
            registerWaxDim(com.finance.home.presentation.view.list.models.newerHead.HeadNewerIMGView.class.getName(), waxInfo);
            registerWaxDim(com.finance.home.presentation.view.list.models.newerHead.HeadNewerIMGViewModelBuilder.class.getName(), waxInfo);
            registerWaxDim(com.finance.home.presentation.view.list.models.newerHead.HeadNewerIMGViewModel_.class.getName(), waxInfo);
            registerWaxDim(com.finance.home.presentation.view.list.models.newerHead.HeadNewerIMGView_ViewBinding.class.getName(), waxInfo);
        }
    }
}
