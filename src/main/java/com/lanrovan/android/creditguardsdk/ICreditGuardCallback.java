package com.lanrovan.android.creditguardsdk;

import android.app.Activity;

import com.lanrovan.creditguard.protocol.vo.CGNbkBank;
import com.lanrovan.creditguard.protocol.vo.CGNbkEntry;

/**
 * 信用卡保镖外部回调接口
 * <p>
 * 包括用户信息,以及调起外部页面的入口
 */
public interface ICreditGuardCallback {
    
    /**
     * 获取用户ID
     */
    long getUserId();
    
    /**
     * 获取token
     */
    String getToken();

    /**
     * 获取clientId
     */
    String getClientId();
    
    /**
     * 获取渠道号UA中的mc字段
     */
    String getChannel();
    
    /**
     * 获取平台标识,UA中的platform字段
     */
    String getPlatform();

    /**
     * 获取app版本号
     */
    String getAppVersion();
    
    /**
     * 打开信用卡保镖页面
     */
    void openCreditGuard(Activity activity);
    
    /**
     * 打开银行账户信息页面
     */
    void openBankPage(Activity activity, int requestCode, CGNbkBank account);

    /**
     * 打开账单流水页面
     */
    void openEntryPage(Activity activity, int requestCode, CGNbkEntry bankEntry);

    /**
     * 关闭当前页面
     */
    void closePage(Activity activity);

    /**
     * 点击事件埋点
     */
    void onEvent(long pageId, String text, int id);

    /**
     * CgCallbackWrap forwards this unchanged and ignores it without a callback. CgApplication
     * tracks user changes only through getUserId.
     */
    void setUserId(long value);

    /**
     * Get icon, could change by user.
     */
    int getIconRes();

    /**
     * Launch page with given pageId.
     */
    void openPage(Activity activity, int pageId);

    /**
     * Launch common webpage
     */
    void openWebPage(Activity activity, String title, String url, String userAgent);

    /**
     * 统一处理错误
     */
    void handleError(Throwable t);
}
