/*
 * Presents a login screen that offers QQ, WeChat and Sina Weibo authorization through
 * ShareController, a Lanrovan account screen and a registration screen, and it reports the outcome
 * to a static IRequestActionListener. A third-party authorization passes its account, token and
 * refresh token to UserCenterHelper.thirdPartyLogin, and the first returned account goes to
 * UserManager.handleLogin. Child screens report back through onActivityResult. It either finishes
 * with RESULT_OK, runs the Jalvotra fund auth chain, or goes through onLoginSuccess, where new
 * users may first see an ad popup before push is enabled. Cancelling clears the session and sets
 * RESULT_CANCELED, and onDestroy tells the listener whether a user ended up logged in.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.mode.task.BaseTask;
import com.jalvotra.financessdk.open.IExtensionRequestActionListener;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.R;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.data.WcbAuthInfo;
import com.quarevan.financial.data.WcbAuthInfoCompat;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.push.PushPlatformInfoManager;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.user.UserManager;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.UserActionLog;
import com.quarevan.financial.data.entity.PopupWinListBean;
import com.quarevan.financial.data.entity.PopupWinListBean.PopupWinBean;
import com.quarevan.financial.net.request.RequestCenter;
import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import unnamed.FinanceUtils;
import unnamed.LoginResponse;
import unnamed.ToastUtils2;
import unnamed.AuthResult;
import unnamed.AuthType;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import rx.Subscriber;

@EActivity
public class LoginActivity extends BaseActivity {

    /**
     * Static, so it outlives any one instance. It is set before the screen opens, notified in
     * onDestroy and then cleared, so a later LoginActivity reports to no one unless it is set
     * again.
     */
    private static IRequestActionListener requestListener;
    LoadingDialog loadingDialog;
    /**
     * Created in init and used by the third-party login path to store the returned account.
     */
    UserManager userManager;
    /**
     * Set only after a third-party login returns an account. onActivityResult reads it to log out
     * of QQ when request code 2 comes back without a logged-in user.
     */
    AuthType authType;

    /**
     * Replaces any earlier listener, so only the latest one receives onRequestFinished.
     */
    public static void setRequestListener(IRequestActionListener requestListenerOuter) {
        requestListener = requestListenerOuter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A leftBtn view, if the layout has one, also cancels the login. findViewById returns null
        // when it is absent, and the guard then skips binding.
        TextView loginClose = (TextView)findViewById(R.id.leftBtn);
        if (null != loginClose) {
            loginClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick();
                }
            });
        }
    }

    @AfterViews
    void init() {
        // Both are created only once views are bound. The login handlers and loginJalvotraFund call
        // show on loadingDialog, so nothing may use it before init runs.
        loadingDialog = new LoadingDialog(this);
        userManager = new UserManager(this);
    }

    @Click
    void onCancelClick() {
        // The cancelled result is set before finish so that it is the result delivered to the
        // caller.
        onLoginCancelled();
        finish();
    }

    /**
     * Sets RESULT_CANCELED and clears the session through a fresh UserManager rather than the
     * field. If no user is logged in and the listener is the extension type, it is asked through
     * onExtensionRequested.
     */
    private void onLoginCancelled() {
        setResult(Activity.RESULT_CANCELED);

        UserManager userManager = new UserManager(this);
        userManager.clearSession();

        if (!GlobalInfo.getInstance().isLoggedIn() && requestListener instanceof IExtensionRequestActionListener) {
            ((IExtensionRequestActionListener)requestListener).onExtensionRequested();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers cancellation. That event is consumed here and the screen
        // finished, so onBackPressed does not cancel a second time.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onLoginCancelled();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Runs the same cancellation as the close button before the default back handling closes
        // the screen.
        onLoginCancelled();
        super.onBackPressed();
    }

    @Click
    void loginWithSinaWeibo() {
        // ThirdLoginListener dismisses this dialog on cancel or failure, and the login subscriber
        // dismisses it on completion or error.
        loadingDialog.show();
        //用户行为收集
        UserActionLog.getInstance().saveAction(5304);
        FlurryAgent.logEvent("sina_weibo_login_btn");

        // One listener type serves all three providers; they are told apart by the AuthType
        // carried in the result.
        ShareController.authorize(this, WcbAuthInfo.getAuthInfo(AuthType.TYPE_SINA_WEIBO), new ThirdLoginListener(this));
    }

    @Click
    void loginWithQq() {
        loadingDialog.show();
        //用户行为收集
        UserActionLog.getInstance().saveAction(5303);
        FlurryAgent.logEvent("qq_login_btn");
        ShareController.authorize(this, WcbAuthInfo.getAuthInfo(AuthType.TYPE_QQ), new ThirdLoginListener(this));
    }

    @Click
    void loginWithWeixin() {
        loadingDialog.show();
        //用户行为收集
        UserActionLog.getInstance().saveAction(5319);
        FlurryAgent.logEvent("wechat_login_btn");
        ShareController.authorize(this, WcbAuthInfo.getAuthInfo(AuthType.TYPE_WEIXIN), new ThirdLoginListener(this));
    }

    @Click
    void loginWithLanrovan() {
        //用户行为收集
        UserActionLog.getInstance().saveAction(5302);
        FlurryAgent.logEvent("LANROVAN_LOGIN_BTN");
        // Request code 103 with RESULT_OK makes onActivityResult finish this screen with RESULT_OK
        // directly, without going through onLoginSuccess.
        startActivityForResult(Helper.createIntent(this, LanrovanLoginActivity_.class), 103);
    }

    @Click
    void registerNewAccount() {
        //用户行为收集
        UserActionLog.getInstance().saveAction(5306);
        FlurryAgent.logEvent("register_new_account_btn");
        // Request code 104 with RESULT_OK leads to onLoginSuccess in onActivityResult.
        startActivityForResult(Helper.createIntent(this, InputPhoneActivity_.class), 104);
    }

    /**
     * Bridges ShareController's authorization callbacks to the app's own third-party login
     * request. It reaches into the activity's loading dialog, user manager and authType field.
     */
    public static class ThirdLoginListener implements ShareListener {

        final LoginActivity activity;

        public ThirdLoginListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            activity.loadingDialog.dismiss();
            Frame.getInstance().showToast(activity.getResources().getString(com.quarevan.financial.R.string.acc_login_cancelled));
        }

        @Override
        public void onFailure(String msg) {
            activity.loadingDialog.dismiss();
            Frame.getInstance().showToast(msg);
        }

        @Override
        public void onSuccess(AuthResult result) {
            try {
                String openID = result.getSourceAccount();
                String accessToken = result.getToken();
                // The refresh token from the result is sent as the access secret argument.
                String accessSecret = result.getRefreshToken();
                final AuthType type = result.getAuthType();

                SDKLog.debug("test", "third login type: " + type);

                // getAuthTypeCode turns the provider into the numeric code this request takes; for
                // example, TYPE_WEIXIN is sent as 114.
                UserCenterHelper.thirdPartyLogin(openID, accessToken, accessSecret, activity.getAuthTypeCode(type), new Subscriber() {
                    @Override
                    public void onCompleted() {
                        activity.loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.loadingDialog.dismiss();
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Frame.getInstance().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each emitted item is cast here. Any item that
                        // is not an LoginResponse throws ClassCastException.
                        LoginResponse resp = (LoginResponse) o;
                        handleLoginResponse(resp);
                    }

                    public void handleLoginResponse(LoginResponse resp) {
                        // Only the first account is used. When getOrNull yields null, the failure
                        // toast is shown instead of storing a login.
                        LrAccountResp object = (LrAccountResp) FinanceUtils.getOrNull(resp.accounts, 0);
                        if (null != object) {
                            activity.userManager.handleLogin(object, false, activity.toLoginType(type));
                            // Profile key 28 stores the provider name produced by
                            // WcbAuthInfoCompat.
                            UserProfile.putString(28, WcbAuthInfoCompat.toName(type));
                            // Recorded so onActivityResult can later tell whether a QQ logout is
                            // needed.
                            activity.authType = type;
                        } else {
                            Frame.getInstance().showToast(activity.getString(com.quarevan.financial.R.string.third_login_fail));
                        }
                    }
                });

            } catch (Exception e) {
                // Any exception while reading the result or starting the request ends here with
                // the generic failure toast.
                e.printStackTrace();
                Frame.getInstance().showToast(activity.getString(com.quarevan.financial.R.string.third_login_fail));
            }
        }
    }

    /**
     * Maps the three providers to LoginType. A null type or any other type gives null.
     */
    private LoginType toLoginType(AuthType type) {
        LoginType result = null;
        if (type != null) {
            switch (type) {
                case TYPE_QQ:
                    result = LoginType.QQ;
                    break;
                case TYPE_WEIXIN:
                    result = LoginType.WEIXIN;
                    break;
                case TYPE_SINA_WEIBO:
                    result = LoginType.SINA;
                    break;
            }
        }
        return result;
    }

    /**
     * Gives the numeric provider code for thirdPartyLogin: QQ 7, WeChat 114, Sina Weibo 3, and 0
     * for any other type. A null type throws NullPointerException from the switch.
     */
    final int getAuthTypeCode(AuthType type) {
        int result = 0;
        switch (type) {
            case TYPE_QQ:
                result = 7;
                break;
            case TYPE_WEIXIN:
                result = 114;
                break;
            case TYPE_SINA_WEIBO:
                result = 3;
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branches are checked in order. Request 103 counts only with RESULT_OK, and request 2
        // is handled whatever the result code. Only after those are 102 and 104 checked for
        // RESULT_OK. A 103 with any other result falls through to the last branch and does
        // nothing.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 2) {
            // After request 2 the login state decides. A logged-in user goes on to the fund auth
            // chain. Otherwise the stored profile is cleared and, if the last third-party login
            // was QQ, QQ is logged out too.
            if (GlobalInfo.getInstance().isLoggedIn()) {
                loginJalvotraFund();
            } else {
                UserInfo.clearProfile();
                if (AuthType.TYPE_QQ == authType) {
                    GlobalHelper.logoutQq(this);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102 || requestCode == 104) {
                onLoginSuccess();
            }
        }
    }

    /**
     * Picks the native ad screen when the popup has an image URL and the H5 screen otherwise. Both
     * receive the link, the image URL and a from-type of 1. A null popup starts nothing.
     */
    private void showAdPopup(PopupWinBean data) {
        if (data != null) {
            boolean isNativeRD = !TextUtils.isEmpty(data.imgUrl);
            Class<?> activityClazz;
            if (isNativeRD) {// 原生的
                activityClazz = NativeAdActivity.class;
            } else {
                activityClazz = H5AdActivity.class;
            }

            Intent i;
            i = Helper.createIntent(this, activityClazz);
            i.putExtra("from_url", data.linkUrl);
            i.putExtra("image_url", data.imgUrl);
            i.putExtra("extra_from_type", 1);
            startActivity(i);
        }
    }

    final void onLoginSuccess() {
        if (UserInfo.loadFromProfile().isNewUser && WcbSwitch.isTertiarySwitchOn()) {
            // onNext and onError register push and set RESULT_OK. Completion on its own just
            // finishes the screen.
            subscriptions.add(RequestCenter.getPopupWinList(1, 3).map(new rx.functions.Func1<PopupWinListBean, PopupWinBean>() {
                @Override
                public PopupWinBean call(PopupWinListBean bean) {
                    // Only the first popup entry is used. A null bean, null list or empty list
                    // maps to null, which onNext passes to showAdPopup, where it starts no screen.
                    return bean == null || bean.list == null || bean.list.isEmpty() ? null : bean.list.get(0);
                }
            }).subscribe(new Subscriber<PopupWinBean>() {
                @Override
                public void onCompleted() {
                    LoginActivity.this.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    registerPush();
                    setResult(RESULT_OK, null);
                    LoginActivity.this.finish();
                }

                @Override
                public void onNext(PopupWinBean objectBaseDataBean) {
                    showAdPopup(objectBaseDataBean);
                    registerPush();
                    setResult(RESULT_OK, null);
                    LoginActivity.this.finish();
                }
            }));
        } else {
            registerPush();
            setResult(RESULT_OK, null);
            LoginActivity.this.finish();
        }
    }

    /**
     * Only enables push through PushPlatformInfoManager. onLoginSuccess calls it on each path that
     * sets RESULT_OK.
     */
    final void registerPush() {
        PushPlatformInfoManager.enablePush();
    }

    /**
     * Shows the dialog, runs the Jalvotra fund auth chain and dismisses the dialog when the chain
     * reports back.
     */
    private void loginJalvotraFund() {
        loadingDialog.show();

        JalvotraFundEnv.runAuthChain(new BaseTask.ITaskFinishListener() {
            @Override
            public void onTaskFinished(boolean isSuccessful, boolean hasPreviousAuthError, String errorMsg) {
                loadingDialog.dismiss();

                // A successful chain goes on as a successful login. On failure without a previous auth error it shows errorMsg,
                // or a default string if that is empty, and the screen stays open. With one, it
                // logs "1" and goes on as a successful login.
                if (!isSuccessful) {
                    if (!hasPreviousAuthError) {
                        //用户行为收集
                        UserActionLog.getInstance().saveAction(5309, "0");
                        FlurryAgent.logEvent("user_login", GlobalHelper.buildFlurryParams("0"));
                        Frame.getInstance().showToast(TextUtils.isEmpty(errorMsg) ? getString(com.quarevan.financial.R.string.lr_login_failed) : errorMsg);
                    } else {
                        //用户行为收集
                        UserActionLog.getInstance().saveAction(5309, "1");
                        FlurryAgent.logEvent("user_login", GlobalHelper.buildFlurryParams("1"));
                        onLoginSuccess();
                    }
                } else {
                    onLoginSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports whether a user is logged in when this screen goes away, however it was left. It
        // then clears the static listener so that listener is told only once.
        if (null != requestListener) {
            if (GlobalInfo.getInstance().isLoggedIn()) {
                requestListener.onRequestFinished(true,null,null);
            }else{
                requestListener.onRequestFinished(false,null,null);
            }
            requestListener = null;
        }
    }
}
