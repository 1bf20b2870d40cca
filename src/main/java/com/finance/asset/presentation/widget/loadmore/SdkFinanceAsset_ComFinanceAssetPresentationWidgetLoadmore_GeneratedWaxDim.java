/*
 * Registers six load-more widget classes with the WaxDim base, all tagged with one shared WaxInfo
 * for the "sdk-finance-asset" module. The constructor calls init with the count before any
 * registration, then passes each class's name and the same info object.
 */
package com.finance.asset.presentation.widget.loadmore;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationWidgetLoadmore_GeneratedWaxDim extends WaxDim {

    /**
     * Equals the number of registerWaxDim calls in the constructor, six here.
     */
    private static final int totalCount = 6;

    public SdkFinanceAsset_ComFinanceAssetPresentationWidgetLoadmore_GeneratedWaxDim() {
        super.init(totalCount);
        WaxInfo info = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim(LoadMoreContainer.class.getName(), info);
        registerWaxDim(LoadMoreContainerBase.class.getName(), info);
        registerWaxDim(LoadMoreDefaultFooterView.class.getName(), info);
        registerWaxDim(LoadMoreHandler.class.getName(), info);
        registerWaxDim(LoadMoreListViewContainer.class.getName(), info);
        registerWaxDim(LoadMoreUIHandler.class.getName(), info);
    }
}
