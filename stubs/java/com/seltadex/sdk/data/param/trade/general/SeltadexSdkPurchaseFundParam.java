package com.seltadex.sdk.data.param.trade.general;

import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/** Stand-in for the fund-trading SDK (not available): the fund to buy. */
public class SeltadexSdkPurchaseFundParam extends SeltadexSdkTradeParamBase {
    private String buyAction;
    private String fundCode;
    private String fundName;
    private int fundType;
    private String riskLevel;
    private String shareType;
    private String chargeType;

    public void setParam(String buyAction, String fundCode, String fundName) {
        this.buyAction = buyAction;
        this.fundCode = fundCode;
        this.fundName = fundName;
    }

    public void setParam(String fundCode, String fundName, int fundType, String riskLevel, String shareType,
            String chargeType) {
        this.fundCode = fundCode;
        this.fundName = fundName;
        this.fundType = fundType;
        this.riskLevel = riskLevel;
        this.shareType = shareType;
        this.chargeType = chargeType;
    }
}
