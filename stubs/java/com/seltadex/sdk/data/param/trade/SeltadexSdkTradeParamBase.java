package com.seltadex.sdk.data.param.trade;

import java.io.Serializable;

/** Stand-in for the fund-trading SDK (not available): a trade's parameters, carried in a Bundle. */
public abstract class SeltadexSdkTradeParamBase implements Serializable {
}
