package com.seltadex.sdk;

/** Stand-in for the fund-trading SDK (not available): the trade functions a host can open. */
public enum SeltadexSdkFundTradingFunction {
    Purchase, NormalRedeem, QuickRedeem
}
