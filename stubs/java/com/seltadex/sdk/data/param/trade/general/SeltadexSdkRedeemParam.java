package com.seltadex.sdk.data.param.trade.general;

import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/** Stand-in for the fund-trading SDK (not available): the holding to redeem. */
public class SeltadexSdkRedeemParam extends SeltadexSdkTradeParamBase {
    private String fundCode;
    private String fundName;
    private String tradeAccount;
    private String shareType;
    private double usableShare;
    private String bankName;
    private String bankCardNo;

    public void setParam(String fundCode, String fundName, String tradeAccount, String shareType,
            double usableShare, String bankName, String bankCardNo) {
        this.fundCode = fundCode;
        this.fundName = fundName;
        this.tradeAccount = tradeAccount;
        this.shareType = shareType;
        this.usableShare = usableShare;
        this.bankName = bankName;
        this.bankCardNo = bankCardNo;
    }
}
