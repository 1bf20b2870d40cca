/*
 * Answers the credit-guard SDK's callbacks for this app. Identity getters delegate to an
 * AppInfoExtractImp instance or read the stored profile. Navigation callbacks turn a bank or entry
 * into route data, resolve it through UrlDistributor to an Intent with buildRouteIntent, and start
 * it for a result, showing a toast when no Intent comes back. onEvent stores the page type in a
 * static field of BankSdkStatusActivity, the activity that closePage starts.
 */
package com.quarevan.financial.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.Frame;
import com.quarevan.financial.activity.BankSdkStatusActivity;
import com.quarevan.financial.activity.LoginActivity_;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.util.RouteUtil;
import com.lanrovan.android.creditguardsdk.ICreditGuardCallback;
import com.lanrovan.creditguard.protocol.vo.CGNbkBank;
import com.lanrovan.creditguard.protocol.vo.CGNbkEntry;
import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;

public class CreditGuardCallbackImpl implements ICreditGuardCallback {

	/**
	 * Shared by the delegating getters; its token methods reload the profile on every call.
	 */
	AppInfoExtractImp appInfo = new AppInfoExtractImp();

    @Override
    public long getUserId() {
		// Returns 0 when no uid is stored. Each loadFromProfile call reads the profile again and
		// pushes its values into UserManager, so this reads it twice.
		return	UserInfo.loadFromProfile().uid == null ? 0 : UserInfo.loadFromProfile().uid;
    }


    @Override
    public String getToken() {
        return appInfo.getToken();
    }

    @Override
    public String getClientId() {
        return appInfo.getDeviceId();
    }
	@Override
	public String getChannel() {
		return appInfo.getMarketCode();
	}
	 @Override
	 public String getPlatform() {
	        return appInfo.getPlatform();
	 }
	 
	 @Override
	    public String getAppVersion() {
	        return appInfo.getAppVersion();
	    }

    @Override
    public void openCreditGuard(Activity activity) {
        RouteUtil.openCreditGuard(activity);
    }

    @Override
    public void openBankPage(Activity activity, int requestCode, CGNbkBank bank) {
		// bank must be non-null, since bankId is read here. A null Intent means the route did not
		// resolve, and the user gets a toast instead of a page.
		Intent intent = buildBankBindIntent(activity, bank.bankId, true);
		if (intent != null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			Frame.getInstance().showToast("数据错误，无法跳转!");
		}
    }

    @Override
    public void openEntryPage(Activity activity, int requestCode, CGNbkEntry entry) {
		Intent intent = buildEntryBindIntent(activity, entry, true);
		if (intent != null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			Frame.getInstance().showToast("数据错误，无法跳转!");
		}
    }

    @Override
    public void closePage(Activity activity) {
    	Intent i = new Intent(activity,BankSdkStatusActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void setUserId(long arg0) {

    }

    @Override
    public void onEvent(long accountId, String event, int pageType) {
        // Kept in a static field, so it outlives this callback until the next event overwrites it.
        BankSdkStatusActivity.pageType = pageType;
    }

    @Override
    public int getIconRes() {
        // the app's notification icon
        return com.quarevan.financial.R.drawable.notification_logo;
    }

    @Override
    public void openPage(Activity activity, int requestCode) {
        // requestCode is ignored: the login page starts with startActivity, so no result returns
        // to the caller.
        Intent intent = new Intent(activity, LoginActivity_.class);
        activity.startActivity(intent);
    }

    @Override
    public void openWebPage(Activity activity, String url, String title, String desc) {
        RouteUtil.openWebPage(activity, url, title, desc);
    }

    @Override
    public void handleError(Throwable throwable) {
    	
    }
    private static Intent buildRouteIntent(Context pContext, String url,
            Object eventArg) {
        // Only a successful result whose data is an IntentResultData yields an Intent. Any other
        // outcome gives null, which the open methods treat as a data error.
        EventResult eventResult = UrlDistributor
            .distribute(pContext, url, eventArg);
        if (eventResult.success
            && eventResult.data instanceof IntentResultData) {
            return ((IntentResultData)eventResult.data).intent;
        }
        return null;
    }

    /**
     * 构建银行绑定的Intent
     *
     * @param pId 银行ID
     * @param isEmbed 是否在内嵌
     * @return intent
     */
    public static Intent buildBankBindIntent(Context pContext, long pId, boolean isEmbed) {
        // Returns null without a context. Bank id 97 takes a separate route whose data carries
        // only isEmbed. Every other id goes to bind_nbkbank with the id set, e.g. id 12 gives
        // TDBindNbkBankData with bankId 12.
        if (pContext == null) {
            return null;
        }
        Intent intent = null;
          if (pId == 97L) {//跳绑定淘宝
            TDBindTaoBaoData data = new TDBindTaoBaoData();
            data.isEmbed = isEmbed;
            intent = buildRouteIntent(pContext,
                "lanrovan://bind_taobao", data);
        }else {//跳绑定银行
            TDBindNbkBankData data = new TDBindNbkBankData();
            data.isEmbed = isEmbed;
            data.bankId = pId;
            intent = buildRouteIntent(pContext,
                "lanrovan://bind_nbkbank", data);
        }
        return intent;
    }

    /**
     * 构建卡片绑定的Intent
     * @param pEntry 卡片
     * @param isEmbed 是否嵌入
     * @return intent
     */
    public static Intent buildEntryBindIntent(Context pContext, CGNbkEntry pEntry, boolean isEmbed) {
        // nbkBank is checked here because both branches and buildLoginInfo read its bankId.
        if (pEntry == null || pContext == null || pEntry.nbkBank == null) {
            return null;
        }
        Intent intent = null;
        if (pEntry.nbkBank.bankId == 97L) {//跳绑定淘宝
            TDBindTaoBaoData data = new TDBindTaoBaoData();
            data.isEmbed = isEmbed;
            data.entryName = pEntry.entryName;
            // Unlike buildBankBindIntent, this path also passes the entry's name and sets
            // fromEntry.
            data.fromEntry = true;
            intent = buildRouteIntent(pContext,
                "lanrovan://bind_taobao", data);
        }else {//跳绑定银行
            TDBindNbkBankData data = new TDBindNbkBankData();
            data.isEmbed = isEmbed;
            data.bankId = pEntry.nbkBank.bankId;
            // Copies the entry's stored login details alongside the bank id.
            data.loginInfo = buildLoginInfo(pEntry);
            intent = buildRouteIntent(pContext,
                "lanrovan://bind_nbkbank", data);
        }

        return intent;
    }
    private static TDNbkBankLoginInfo buildLoginInfo(CGNbkEntry pEntry) {
        // Its caller has already ensured pEntry.nbkBank is non-null. The fields are copied one to
        // one with no transformation.
        if (pEntry == null) {
            return null;
        }
        TDNbkBankLoginInfo loginInfo = new TDNbkBankLoginInfo();
        loginInfo.id = pEntry.mId;
        loginInfo.inputType = pEntry.nbkInputType;
        loginInfo.bankId = pEntry.nbkBank.bankId;
        loginInfo.entryName = pEntry.entryName;
        loginInfo.importedTime = pEntry.importedTime;
        loginInfo.importedStatus = pEntry.importedStatus;
        loginInfo.errMsg = pEntry.errMsg;
        loginInfo.importingTid = pEntry.importingTid;
        loginInfo.hasPwd = pEntry.hasPwd;
        loginInfo.isDeleted = pEntry.isDeleted;
        loginInfo.realNameAuthentication = pEntry.realNameAuthentication;
        return loginInfo;
    }
}
