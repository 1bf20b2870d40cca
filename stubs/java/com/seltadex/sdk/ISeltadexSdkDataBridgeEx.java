package com.seltadex.sdk;

import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

/** Stand-in for the fund-trading SDK (not available): the host's data bridge and event callbacks. */
public interface ISeltadexSdkDataBridgeEx {
    String getConsumerKey();

    String getConsumerSecret();

    String getAccessToken();

    String getAccessTokenSecret();

    SeltadexSdkConsumerUserInfo getConsumerUserInfo();

    void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs args);

    void onSdkEvtNotHandled(SeltadexSdkEventArgs args);

    void onSdkEvtCancelOrderSuccessed(SeltadexSdkCancelOrderEventArgs args);

    void onSdkEvtAddBankCardSuccessed(SeltadexSdkAddBankCardEventArgs args);

    void onSdkEvtCreateOrderSuccessed(SeltadexSdkCreateOrderEventArgs args);

    void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs args);

    void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs args);

    void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs args);

    void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs args);

    void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs args);

    void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs args);
}
