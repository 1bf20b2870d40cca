package com.jalvotra.fund;

import android.app.Activity;

import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.task.TaskProcessor;
import com.seltadex.sdk.ISeltadexSdkDataBridgeEx;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

/**
 *<pre>
 *  class:  com.jalvotra.fund.FundTradeCallback.java
 * 
 *	explain: 数米SDK数据桥接口
 */
public class FundTradeCallback implements ISeltadexSdkDataBridgeEx {

    /**
     * 申请的账号
     */
    public static final String SELTADEX_CONSUMER_KEY = "YOUR_SELTADEX_CONSUMER_KEY", SELTADEX_CONSUMER_SECRET = "YOUR_SELTADEX_CONSUMER_SECRET";
    
    /**
     * Activity
     */
    private Activity mActivity;
    
    /**
     * 数米数据授权
     */
    private ThirdData mAuthData;
    
    /**
     * @param context
     */
    public FundTradeCallback (Activity context) {
    	mAuthData = ThirdData.initBySourceSystem(101);
    	
    	mActivity = context;
    }
    
    @Override
    public String getConsumerKey() {
        return SELTADEX_CONSUMER_KEY;
    }

    @Override
    public String getConsumerSecret() {
        return SELTADEX_CONSUMER_SECRET;
    }

    @Override
    public String getAccessToken() {
        // return the stored token
        return Helper.isInvalid(mAuthData.getToken()) ? null : mAuthData.getToken();
    }

    @Override
    public String getAccessTokenSecret() {
        // return the stored token secret
        return Helper.isInvalid(mAuthData.getTokenSecret()) ? null : mAuthData.getTokenSecret();
    }

    @Override
    public SeltadexSdkConsumerUserInfo getConsumerUserInfo() {
    	// 有没有实名，取决于是否有姓名
    	SeltadexSdkConsumerUserInfo u = null;
    	if (!Helper.isInvalid(UserProfile.get(13))) {
            u = new SeltadexSdkConsumerUserInfo ();
            u.setIdNumber(UserProfile.get(14));
            u.setPhoneNum(UserProfile.get(15));
            u.setRealName(UserProfile.get(13));
            u.setEmailAddr(UserProfile.get(16));
    	}

        return u;
    }

    @Override
    public void onSdkEvtAuthorized(
            SeltadexSdkAuthorizedEventArgs seltadexSdkAuthorizedEventArgs) {
    	try {
            mAuthData.setToken(seltadexSdkAuthorizedEventArgs.getAccessToken());
            mAuthData.setTokenSecret(seltadexSdkAuthorizedEventArgs.getAccessTokenSecret());
            
            // 没有来源账号时用用户资料补上
            if (Helper.isInvalid(mAuthData.getSourceAccount())) {
            	mAuthData.setSourceAccount(UserProfile.get(4));
            }
            
            mAuthData.setUpdateState(0);
            mAuthData.save();
            
            // 返回给第三方的身份验证信息
            String realName = UserProfile.get(13);
            String tel = UserProfile.get(15);
            String idCard = UserProfile.get(14);
            String email = UserProfile.get(16);
            TaskProcessor.getInstance().createAuthPersonInfoTask(realName, tel, idCard, email, 
            		1, null);
			Frame.getInstance().toastPrompt(Frame.getAppContext().getString(R.string.bindingSeltadexSucceed));
			mActivity.setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            Frame.logFile(e);
            Frame.getInstance().toastPrompt(Frame.getAppContext().getString(R.string.txtUnzipError));
            mActivity.setResult(Activity.RESULT_CANCELED);
        }
    }
    
    @Override
    public void onSdkEvtNotHandled(SeltadexSdkEventArgs arg0) {
    	Frame.getInstance().toastPrompt(arg0.getNotificationTag());
    }

	@Override
	public void onSdkEvtCancelOrderSuccessed(
			SeltadexSdkCancelOrderEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtAddBankCardSuccessed(
			SeltadexSdkAddBankCardEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtCreateOrderSuccessed(
			SeltadexSdkCreateOrderEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs arg0) {
		mActivity.setResult(Activity.RESULT_OK);
	}

	@Override
	public void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs arg0) {
		mActivity.setResult(Activity.RESULT_OK);
	}
	
	@Override
	public void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs arg0) {
		//...Do Nothing
	}

	@Override
	public void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs arg0) {
		//...Do Nothing
	}
}
