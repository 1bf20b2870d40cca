/*
 * Base for the host's handlers of actions raised by the fund pages. Subclasses supply news,
 * tracking-point and gesture-password handling, while setting, login and share have default
 * behaviour that works through the bound BaseFundActivity. setBaseActivity must run before the
 * defaults act: each of them checks mBaseFundActivity and does nothing while it is null. Login
 * stores its listener in a static slot in Global and opens the phone-entry fragment with
 * FundFragment.RC_LOGIN. Share turns a query-string url into a ShareData and either sends it to
 * one chosen platform or shows a chooser.
 */
package com.jalvotra.financessdk.finances;

import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.financessdk.data.UserInfo;
import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.jalvotra.financessdk.login.FillPhone;
import com.jalvotra.financessdk.setting.SettingFragment;
import com.jalvotra.financessdk.share.ChooserShare;
import com.jalvotra.financessdk.share.ShareController;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quavovia.task.TaskProcessor;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

public abstract class ActionListener {

    protected BaseFundActivity mBaseFundActivity;

    public static interface LoginResultListener{
        void onLoginSuccess(UserInfo userInfo);
    }

    void setBaseActivity(BaseFundActivity baseActivity){
        mBaseFundActivity = baseActivity;
    }

    /**
     * 新闻
     */
    public abstract void onNews();

    /**
     * 设置
     */
    public void onSetting() {
        if(null != mBaseFundActivity){
            mBaseFundActivity.addFragment(new SettingFragment());
        }
    }

    /**
     * 埋点
     *
     * @param id
     * @param value
     */
    public abstract void onBiPoint(int id, String value);

    /**
     * 手势密码
     */
    public abstract void onGesturePassword();

    /**
     * 登录
     */
    public void onLogin(LoginResultListener loginResultListener) {
        if(null != mBaseFundActivity){
            // The listener is kept in a static field, so a second onLogin before the first
            // finishes replaces it.
            Global.sLoginResultListener = loginResultListener;
            mBaseFundActivity.addFragmentForResult(new FillPhone(), FundFragment.RC_LOGIN);
        }
    }

    /**
     * 分享
     *
     * @param url
     */
    public void onShare(String url) {
        if (null != mBaseFundActivity) {
            ShareData shareData = new ShareData();
            Uri u = Uri.parse(url);
            // Each field comes from a query parameter, so a missing one leaves null in the share
            // data; the image value is stored as a local path.
            String shareUrl = u.getQueryParameter("url");
            String content = u.getQueryParameter("desc");
            String image = u.getQueryParameter("image");
            String type = u.getQueryParameter("sharetype");
            shareData.setContent(content);
            shareData.setUrl(shareUrl);
            shareData.setLocalImagePath(image);


            // A direct platform share needs both the sharetype key and a usable value; otherwise
            // every platform is offered through the chooser.
            if (url.contains("sharetype") && Helper.isValidString(type)) {
                // This stays 0 when the value is not a number or lies outside 0 to 3, since the
                // switch has no default.
                int shareType = 0;
                try {
                    // maps the page's share type to the share platform id
                    int pageType = Integer.valueOf(type);
                    switch (pageType) {
                        case 0:
                            shareType = 12;
                            break;
                        case 1:
                            shareType = 13;
                            break;
                        case 2:
                            shareType = 4;
                            break;
                        case 3:
                            shareType = 3;
                            break;
                    }
                } catch (Exception e) {
                    Frame.logFile(e);
                }
                shareData.setType(shareType);
                // The token and open id of the chosen platform are taken from its stored
                // third-party data.
                ThirdData third = ThirdData.initBySourceSystem(shareType);
                shareData.setToken(third.getToken());
                shareData.setOpenId(third.getSourceAccount());
                ShareController.chooseShareType(shareData, mBaseFundActivity, new IWCShareListener() {
                    @Override
                    public void onSuccess(int source) {
                        // Only a successful share creates the share task; error and cancel are
                        // ignored.
                        TaskProcessor.getInstance().createShareTask(null);
                    }

                    @Override
                    public void onError(String message, int source) {

                    }

                    @Override
                    public void onCancel(int source) {

                    }
                }, mBaseFundActivity);

            } else {
                ChooserShare chooserShare = new ChooserShare(mBaseFundActivity, mBaseFundActivity);
                Bundle b = new Bundle();
                b.putSerializable("extra.share.data", shareData);
                chooserShare.setRequestData(b);
                chooserShare.show();
            }

        }
    }

}
