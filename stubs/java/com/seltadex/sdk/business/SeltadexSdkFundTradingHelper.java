package com.seltadex.sdk.business;

import android.os.Bundle;

import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/** Stand-in for the fund-trading SDK (not available): puts a trade's function and parameters in a Bundle. */
public class SeltadexSdkFundTradingHelper {
    public static final String KEY_FUNCTION = "seltadex_sdk_function";
    public static final String KEY_PARAM = "seltadex_sdk_param";

    public static void setupTradingBundle(Bundle bundle, SeltadexSdkFundTradingFunction function,
            SeltadexSdkTradeParamBase param) {
        bundle.putString(KEY_FUNCTION, function.name());
        bundle.putSerializable(KEY_PARAM, param);
    }
}
