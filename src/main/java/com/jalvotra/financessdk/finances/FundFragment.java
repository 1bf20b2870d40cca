/*
 * Fund web page fragment that answers the page's requests. It opens links in new fragments, reads
 * and writes files under the web source directory for scripts, and gates purchase and redeem
 * behind login, phone binding, password and identity checks. A blocked action opens a login or
 * binding fragment for a result, and onFragmentResult reloads the current url when that step
 * succeeds so the page can retry the action. After identity auth completes, mTempAuth lets the
 * next purchase or redeem through once.
 */
package com.jalvotra.financessdk.finances;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFragment;
import com.jalvotra.financessdk.iframe.BaseFundWebFragment;
import com.jalvotra.financessdk.login.AccBindPhoneFragment;
import com.jalvotra.financessdk.login.BindFillPhone;
import com.jalvotra.financessdk.login.FillPhone;
import com.jalvotra.financessdk.login.ResetPwdFragment;
import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.util.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class FundFragment extends BaseFundWebFragment {

    public static final int RC_LOGIN = 4;
    public static final int RC_AUTH = 5;

    /**
     * Set after a successful auth result and cleared on the next purchase or redeem, so it covers
     * a single attempt.
     */
    private boolean mTempAuth = false;

    @Override
    protected int getRootLayoutId() {
        return super.getRootLayoutId();
    }

    @Override
    public void gotoWeb(String url) {
        // The current view is disabled before the new fragment opens over it.
        mWebView.setEnabled(false);
        url = Helper.getSubStr(url, "goto?", "&hurl");
        goToWebFragment(this, url);
    }

    public static void goToWebFragment(BaseFragment baseFragment, String url) {
        Uri parseUri = Uri.parse(url);
        // http or https links open in LanrovanBaoWebFragment; any other scheme, such as a local
        // file url, opens in another FundFragment.
        if (isHttpOrHttpsScheme(parseUri.getScheme())) {
            LanrovanBaoWebFragment lanrovanFundWebFragment = new LanrovanBaoWebFragment();
            lanrovanFundWebFragment.setRedirect(parseUri.toString());
            baseFragment.add(lanrovanFundWebFragment);
        } else {
            FundFragment baseFundWebFragment = new FundFragment();
            baseFundWebFragment.setRedirect(parseUri.toString());
            baseFragment.add(baseFundWebFragment);
        }
    }

    @Override
    public void read(String url) {
        Uri u = Uri.parse(url);
        String fileName = u.getQueryParameter("filename");
        String callBack = u.getQueryParameter("callback");
        // The callback name is spliced into javascript code, so only a dotted identifier is
        // accepted: app.onRead passes, while alert(1) is rejected.
        if (callBack == null
                || !callBack.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        fileName = resolveWebFile(fileName);
        if (fileName == null) {
            return;
        }
        String content = DownloadManager.getFileContent(fileName);
        // If encoding fails, the raw text is sent as it is.
        try {
            content = URLEncoder.encode(content, "utf-8");
        } catch (Exception e) {
            Frame.logFile(e);
        }
        url = "javascript:window.top." + callBack + "(\"" + content + "\")";
        mWebView.loadUrl(url);
    }

    @Override
    public void note(String url) {
        Uri u = Uri.parse(url);
        String fileName = u.getQueryParameter("filename");
        String content = u.getQueryParameter("content");
        fileName = resolveWebFile(fileName);
        if (fileName == null) {
            return;
        }
        DownloadManager.writeFile(fileName, content);
    }

    /**
     * Returns the joined path only when its canonical form lies inside the web source dir; e.g.
     * ../x resolves outside it and gives null. A null name or an IO failure also gives null.
     */
    private static String resolveWebFile(String fileName) {
        if (fileName == null) {
            return null;
        }
        String webSrc = com.quavovia.util.Helper.getWebSrc();
        String path = webSrc + "/" + fileName;
        try {
            String basePath = new File(webSrc + "/").getCanonicalPath();
            // The trailing separator stops a sibling dir such as web2 from passing a prefix check
            // against web.
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(path).getCanonicalPath();
            if (!targetPath.startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            Frame.logFile(e);
            return null;
        }
        // The returned path is the joined form, not the canonical one.
        return path;
    }

    @Override
    public void getRed() {
        RedHtml fragment = new RedHtml();
        add(fragment);
    }

    @Override
    public void purchaseFund(String url) {
        // isValid opens any missing step itself, so a false result needs no further handling here.
        if (isValid()) {
            if (!isAuth()) {
                checkPersonAuth();
            } else {
                mTempAuth = false;
                super.purchaseFund(url);
            }
        }
    }

    @Override
    public void redeemFund(String url) {
        if (isValid()) {
            if (!isAuth()) {
                checkPersonAuth();
            } else {
                mTempAuth = false;
                super.redeemFund(url);
            }
        }

    }

    /**
     * Passes when the one-shot flag is set or when profile field 17 or 23 equals 1.
     */
    private boolean isAuth() {
        return mTempAuth || UserProfile.get(17, 0) == 1
                || UserProfile.get(23, 0) == 1;
    }

    /**
     * A user who is not logged in gets FillPhone. A card account without a bound phone gets a bind
     * screen chosen by whether a password is set, and one with a phone but no password gets the
     * password reset for that phone. Other accounts only need a bound phone. Each blocked case
     * returns false after opening its fragment.
     */
    private boolean isValid() {
        boolean result = true;
        if (!GlobalInfo.getInstance().isValidUser()) {
            addFragmentForResult(new FillPhone(), RC_LOGIN);
            result = false;
        } else {
            boolean cardAccount = UserProfile.get(21, 0) == 1;
            boolean isBindPhone = Helper.isValidString(UserProfile.get(10));
            boolean hasSetPwd = UserProfile.get(22, 0) == 1;
            if (cardAccount) {
                if (!isBindPhone) {
                    if (hasSetPwd) {
                        AccBindPhoneFragment fragment = new AccBindPhoneFragment();
                        addFragmentForResult(fragment, 2);
                        result = false;
                    } else {
                        BindFillPhone f = new BindFillPhone();
                        addFragmentForResult(f, 2);
                        result = false;
                    }
                } else if (!hasSetPwd) {
                    Bundle b = new Bundle();
                    b.putString("extra.phone", UserProfile.get(10));
                    ResetPwdFragment f = new ResetPwdFragment();
                    f.setRequestData(b);
                    addFragmentForResult(f, 3);
                    result = false;
                }
            } else {
                if (!isBindPhone) {
                    addFragmentForResult(new AccBindPhoneFragment(), RC_LOGIN);
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_LOGIN:
            case 2:
            case 3:
                // Result code 1 marks success; the page is reloaded so its action can be retried.
                if (resultCode == 1) {
                    overrideUrl(mWebView, mUrl);
                }
                break;
            case RC_AUTH:
                mIsSendAuthTask = false;
                if(resultCode == 1){
                    //认证完成后，直接进行购买操作
                    mTempAuth = true;
                    overrideUrl(mWebView, mUrl);
                }
                break;
            case 101:
                // The result is logged as 1 or 0, under 5036 for fund type 101 and 5059 otherwise;
                // only success on type 101 closes this fragment.
                if (mFundType == 101) {
                    UserActionLog.getInstance().onSave(
                            5036,
                            resultCode == 1 ? "1" : "0");
                } else {
                    UserActionLog.getInstance().onSave(
                            5059,
                            resultCode == 1 ? "1" : "0");
                }

                if (resultCode == 1 && mFundType == 101) {
                    remove();
                }
                break;
        }
    }

    @Override
    public void popNewActivity(String url) {
        // Opens PopActivity with the url under extra.url and a slide-left transition.
        Intent i = com.quavovia.util.Helper.getLanrovanIntent(
                getBaseActivity(), PopActivity.class);
        Bundle b = new Bundle();
        b.putString("extra.url", url);
        i.putExtras(b);
        getBaseActivity().startActivity(i);
        getBaseActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        Frame.log("a", "a");
    }

}
