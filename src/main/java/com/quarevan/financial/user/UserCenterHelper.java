/*
 * Static helpers for the signed-in user: they read login state from SDKManager and UserManager,
 * apply the side effects of login and logout, open user screens through the neutron router, and
 * send account requests. Each request's Volley callbacks are turned into RxJava Subscriber calls
 * through notifySuccess and notifyError. A success gives the subscriber one onNext and then
 * onCompleted, while a failure is first run through ErrorManager.process and then passed to
 * onError.
 */
package com.quarevan.financial.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.R;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.app.UrlCenter;
import com.quarevan.financial.dev.DevUtil;
import com.quarevan.financial.event.LogoutEvent;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.gesturelock.GestureLockManager;
import com.quarevan.financial.gesturelock.GestureStatusManager;
import com.lanrovan.android.financelib.http.ErrorManager;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.UserManager;
import unnamed.WacUserInfo;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

import unnamed.ApiRequests;
import unnamed.AvatarStorage;
import unnamed.FragmentTransactionHelper;
import unnamed.LoginResponse;
import unnamed.ToastUtils2;
import unnamed.VerifyCodeCheckResponse;
import unnamed.BusinessJsonRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public final class UserCenterHelper {
    public interface VerCodeType {
    }

    public static boolean isSdkLoggedIn() {
        return SDKManager.getInstance().getHostInfo().isLogin();
    }

    /**
     * True only when the stored info is marked logged in and also carries a non-empty token, so a
     * logged-in flag with a null or empty token counts as logged out.
     */
    public static boolean isUserLoggedIn() {
        WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
        return userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * Matches by numeric code, so any LoginType sharing a code with QQ, SINA or WEIXIN counts as
     * third party; a null argument returns false.
     */
    public static boolean isThirdPartyLogin(@NonNull LoginType loginType) {
        if (loginType == null) {
            return false;
        }
        int loginTypeInt = loginType.code;
        return LoginType.QQ.code == loginTypeInt || LoginType.SINA.code == loginTypeInt || LoginType.WEIXIN.code == loginTypeInt;
    }

    public static void openChangePassword(Activity activity) {
        NeutronProviders.of(activity).open("nt://sdk-user/changepassword", activity, null);
    }

    /**
     * The user info must be stored before notifyLoginChanged and notifyLaunchers run, and the
     * profile write below reads the login type back from that stored info, so setUserInfo has to
     * come first.
     */
    public static void onLoginSuccess(final LrAccountResp lrAccountResp, final LoginType loginType) {
        UserManager.getInstance().setUserInfo(new WacUserInfo(lrAccountResp, loginType));
        SDKManager.getInstance().notifyLoginChanged();
        SdkInitHelperNew.notifyLaunchers(true);
        // profile key 28 holds the login type
        UserProfile.putInt(28, UserManager.getInstance().getUserInfo().getLoginType().code);
        // These four steps also appear in setLoginType: gesture status off, SDK logging on, debug
        // mode following whether the gesture lock is enabled, and the saved gesture date cleared.
        GestureStatusManager.getInstance().setEnabled(false);
        FinanceSDK.setLogEnabled(true);
        FinanceSDK.setDebugMode(GestureLockManager.isGestureLockEnabled());
        GestureLockManager.clearSavedDate();
    }

    /**
     * Stores only the login type in the profile, without touching UserManager, and then repeats
     * the post-login gesture and SDK steps of onLoginSuccess.
     */
    public static void setLoginType(int type) {
        UserProfile.putInt(28, type);
        GestureStatusManager.getInstance().setEnabled(false);
        FinanceSDK.setLogEnabled(true);
        FinanceSDK.setDebugMode(GestureLockManager.isGestureLockEnabled());
        GestureLockManager.clearSavedDate();
    }

    /**
     * Tears down in order: gesture state, SDK flags, the routed logout with a null callback so
     * nothing reports back, a LogoutEvent on the default EventBus, the launchers, the switches,
     * and finally profile key 31 set to 0.
     */
    public static void logout() {
        GestureStatusManager.getInstance().setEnabled(false);
        GestureLockManager.resetGestureLock();
        FinanceSDK.setLogEnabled(false);
        FinanceSDK.setDebugMode(false);
        // This overrides the false set just above, so logging ends up matching SDKManager's debug
        // flag.
        FinanceSDK.setLogEnabled(SDKManager.getInstance().isDebug());
        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/logout");
        bundle.setCallBack((INeutronCallBack) null);
        NeutronManage.getInstance().route(bundle);
        EventBus.getDefault().post(new LogoutEvent());
        SdkInitHelperNew.notifyLaunchers(false);
        WcbSwitch.resetSwitches();
        UserProfile.putInt(31, 0);
    }

    /**
     * The avatar URL reaches the caller only through the callback attached to the routed bundle.
     */
    public static void fetchUserAvatarUrl(INeutronCallBack iNeutronCallBack) {
        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/fetchUserAvatarURL");
        bundle.setCallBack(iNeutronCallBack);
        NeutronManage.getInstance().route(bundle);
    }

    /**
     * Prefers the stored avatar file and decodes the bundled default_avatar drawable only when
     * that file does not exist.
     */
    public static Bitmap getUserAvatar() {
        File headPicFile = AvatarStorage.getAvatarFile();
        if (headPicFile.exists()) {
            return ImageUtil.decodeFile(headPicFile.getAbsolutePath());
        }
        return BitmapFactory.decodeResource(ToastUtils2.getAppContext().getResources(), R.drawable.default_avatar);
    }

    /**
     * The number is floor(random * 100) printed as a double, so a random value of 0.3712 gives a
     * URL ending in "new?37.0&token=" followed by the token, and each call usually yields a
     * different URL.
     */
    public static String getCaptchaUrl(String token) {
        if (DevUtil.isProdEnv()) {
            return UrlCenter.webHost + "/validate/v1/kaptcha/new?" + Math.floor(Math.random() * 100.0d) + "&token=" + token;
        }
        return "http://user.test.example/v1/kaptcha/new?" + Math.floor(Math.random() * 100.0d) + "&token=" + token;
    }

    /**
     * Sends the number as "mob" through VolleyHelper with HasRegisterRequest, unlike the other
     * requests here, which go through the ApiRequests queue.
     */
    public static void checkMobileRegistered(String phoneNumber, final Subscriber<LrResponse> subscriber) {
        Map hashMap = new HashMap();
        hashMap.put("mob", phoneNumber);
        VolleyHelper.addRequest(new HasRegisterRequest("/register_api/mobExists", hashMap, new Response.Listener<LrResponse>() {
            @Override
            public void onResponse(LrResponse lrResponse) {
                UserCenterHelper.notifySuccess(subscriber, lrResponse);
            }
        }, new WacErrorListener() {
            public void onErrorResponse(WacError wacError) {
                UserCenterHelper.notifyError(subscriber, wacError);
            }
        }, LrResponse.class));
    }

    public static void sendVerifyCode(boolean isVoice, String mobile, String token, final Subscriber<VerifyCodeCheckResponse> subscriber) {
        // mobile and token go out under the keys "mob" and "verCode".
        ApiRequests.addToQueue(new BusinessJsonRequest("/register_api/verifyCode", FragmentTransactionHelper.mapOf("mob", mobile, "verCode", token), new Response.Listener<VerifyCodeCheckResponse>() {
            @Override
            public void onResponse(VerifyCodeCheckResponse lrVerifyCodeResp) {
                UserCenterHelper.notifySuccess(subscriber, lrVerifyCodeResp);
            }
        }, new WacErrorListener() {
            public void onErrorResponse(WacError wacError) {
                UserCenterHelper.notifyError(subscriber, wacError);
            }
        }, VerifyCodeCheckResponse.class));
    }

    public static void loginWithPassword(String account, String password, String verifyCode, final Subscriber<LoginResponse> subscriber) {
        ApiRequests.addToQueue(new BusinessJsonRequest("/register_api/result", FragmentTransactionHelper.mapOf("tips", account, "password", password, "mob", verifyCode), new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse lrLoginResp) {
                UserCenterHelper.notifySuccess(subscriber, lrLoginResp);
            }
        }, new WacErrorListener() {
            public void onErrorResponse(WacError wacError) {
                UserCenterHelper.notifyError(subscriber, wacError);
            }
        }, LoginResponse.class));
    }

    /**
     * Password login of the older screens (account name or phone, password as its MD5, and the
     * picture captcha once the server asked for one): POST /login_api/all. The subscriber gets a
     * UserLoginResp with the accounts the credentials open.
     */
    public static void login(String account, String password, String captchaToken, String captcha, final Subscriber subscriber) {
        // The captcha fields are added only when a captcha token is present; in that case a null
        // captcha is sent as an empty string, so valCode always travels together with tips.
        HashMap params = new HashMap();
        params.put("username", account);
        params.put("password", password);
        if (!TextUtils.isEmpty(captchaToken)) {
            params.put("tips", captchaToken);
            params.put("valCode", captcha == null ? "" : captcha);
        }
        // The listeners are raw-typed and the body is parsed into UserLoginResp, so the caller's
        // Subscriber has to accept that class.
        ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/all", params, listenerOf(subscriber), errorListenerOf(subscriber), UserLoginResp.class));
    }

    public static void loginByPhone(String phone, String password, Subscriber<UserLoginResp> subscriber) {
        // Passes no captcha token, so the request carries only username and password.
        login(phone, password, null, null, subscriber);
    }

    /** Logs in with the token of an account picked from a list: POST /login_api/token_login. */
    public static void loginWithToken(String token, long uid, final Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("token", token);
        // The uid is sent as its decimal string, for example 12345L becomes "12345".
        params.put("uid", String.valueOf(uid));
        ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/token_login", params, listenerOf(subscriber), errorListenerOf(subscriber), LoginResponse.class));
    }

    public static void loginByAccount(long uid, String token, Subscriber<LoginResponse> subscriber) {
        // Only reorders the arguments for loginWithToken.
        loginWithToken(token, uid, subscriber);
    }

    /** Login with a QQ/WeChat/Weibo authorization: POST /login_api/thirdParty. */
    public static void thirdPartyLogin(String openId, String accessToken, String accessSecret, int sourceSystem, final Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("sourceAccount", openId);
        params.put("sourceSystem", String.valueOf(sourceSystem));
        params.put("sourceToken", accessToken);
        // A null secret is sent as an empty string, so the sourceRefreshToken key is always
        // present.
        params.put("sourceRefreshToken", accessSecret == null ? "" : accessSecret);
        ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/thirdParty", params, listenerOf(subscriber), errorListenerOf(subscriber), LoginResponse.class));
    }

    /**
     * Shared success wrapper for the raw-typed requests, forwarding whatever object the request
     * parsed.
     */
    private static Response.Listener listenerOf(final Subscriber subscriber) {
        return new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                UserCenterHelper.notifySuccess(subscriber, response);
            }
        };
    }

    private static WacErrorListener errorListenerOf(final Subscriber subscriber) {
        return new WacErrorListener() {
            public void onErrorResponse(WacError wacError) {
                UserCenterHelper.notifyError(subscriber, wacError);
            }
        };
    }

    /**
     * A null subscriber silently drops the result; otherwise exactly one onNext is followed by
     * onCompleted.
     */
    private static void notifySuccess(Subscriber subscriber, Object result) {
        if (subscriber != null) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    private static void notifyError(Subscriber subscriber, WacError wacError) {
        // Processing happens even when there is no subscriber, and a subscriber receives the
        // processed error rather than the raw one.
        WacError error = ErrorManager.process(wacError);
        if (subscriber != null) {
            subscriber.onError(error);
        }
    }
}
