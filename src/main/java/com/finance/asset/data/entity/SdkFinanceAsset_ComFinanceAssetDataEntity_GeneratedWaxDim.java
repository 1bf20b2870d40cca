package com.finance.asset.data.entity;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.data.entity to their module sdk-finance-asset.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetDataEntity_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDataEntity_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.data.entity.AdBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.AdReportBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.AnnounceBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.AssetDialogBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.FpClassifyBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.FpTabDataBean", waxInfo);
        registerWaxDim("com.finance.asset.data.entity.PositionClassifyBean", waxInfo);
    }
}
