/*
 * Exposes the SDK's login, registration, account and profile operations as a @NeutronService. Its
 * public entry points carry @Target route strings and take an Activity, a query-string params
 * value and a ResultCallback. QueryStringCodec.parseQuery turns params into a JSONObject. Results
 * go back as JSON strings through callback.onDone, or as ApiError values through callback.onError.
 * Most methods end in one of three ways: a request is queued through ApiRequests with success and
 * error listeners that usually wrap the callback, a screen is started or an Intent is returned for
 * the caller to start, or a value is read locally and reported at once. Shared state lives outside
 * the class: LoginState.instance.userInfo, the SwitchHolder payload slots, the
 * AccountMatcher.callbacks map and the lr_lanrovan_preferences SharedPreferences file.
 */
package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRong360Activity;
import com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.neutron.annotation.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountLookupListener;
import unnamed.ActivityStarter;
import unnamed.AgreementInfo;
import unnamed.AgreementLoadListener;
import unnamed.ApiConfig;
import unnamed.ApiError;
import unnamed.ApiFactory2;
import unnamed.ApiRequests;
import unnamed.ApiResponse3;
import unnamed.ApiResponse4;
import unnamed.AccountMatcher;
import unnamed.AuthConfig;
import unnamed.AuthType;
import unnamed.AvatarResponseListener;
import unnamed.AvatarStorage;
import unnamed.BindErrorListener;
import unnamed.BindMobileListener;
import unnamed.BindMobileResponse;
import unnamed.BusinessJsonRequest;
import unnamed.ChangePasswordLauncher;
import unnamed.PendingAccountRequest;
import unnamed.ChooseAvatarListener;
import unnamed.ComponentHolder;
import unnamed.ErrorLogListener;
import unnamed.ErrorResponseListener2;
import unnamed.ForcedBindListener;
import unnamed.FragmentTransactionHelper;
import unnamed.HeadSetupLauncher;
import unnamed.ImageBase64Listener;
import unnamed.Base64ImageRequest;
import unnamed.JsonResponseListener;
import unnamed.JsonResponseListener3;
import unnamed.LogoutListener;
import unnamed.LogoutResponse;
import unnamed.LoginErrorCallback;
import unnamed.LoginErrorListener;
import unnamed.LoginState;
import unnamed.LoginType;
import unnamed.Monitor;
import unnamed.NeutronService;
import unnamed.NicknameErrorListener;
import unnamed.NicknameUpdateListener;
import unnamed.PendingLogin;
import unnamed.QueryParseException;
import unnamed.QueryStringCodec;
import unnamed.RefreshTokenListener;
import unnamed.SdkHelper;
import unnamed.ServiceHub;
import unnamed.SessionManager;
import unnamed.ShareAvatarCallback;
import unnamed.SmsLoginResponseListener;
import unnamed.SmsSendListener;
import unnamed.SmsSendResponse;
import unnamed.StatusResponseListener;
import unnamed.StringUtils;
import unnamed.SwitchHolder;
import unnamed.TextChecker;
import unnamed.ThirdPartyLoginSubscriber;
import unnamed.TokenLoginListener;
import unnamed.ToastUtils2;
import unnamed.UserAgreementStorage;
import unnamed.UserInfoResponse;
import unnamed.UserInfoResponseListener;
import unnamed.WacErrorDispatcher;
import unnamed.WacUserInfo;
import unnamed.ResultCallback;

/**
 * Each ApiError raised directly in this class uses code 1000, so callers tell input and state
 * errors apart only by the message text. Errors that come back from the server are produced by the
 * listener classes handed to each request, not here.
 */
@NeutronService
public class LoginRegisterNeutronService {
    private static final int NICKNAME_SENSITIVE = 4007;
    private static final int NICKNAME_SUSPICIOUS = 4006;
    private static final String
            TAG =
            "RegisterNeutronService";

    /**
     * Kept as a separate guard so that the chained checks in the entry points can stop before
     * anything dereferences a null callback. Placing it first in a chain is what makes the later
     * unconditional callback.onError calls in that method work.
     */
    private boolean checkCallBack(ResultCallback callback) {
        return callback != null;
    }

    /**
     * Reports through callback without a null test, so the callback must be non-null whenever
     * params can be null. In chooseUser and the bind methods this holds because checkCallBack runs
     * first in the same condition.
     */
    private boolean checkParameter(String params, ResultCallback callback) {
        if (params == null) {
            callback.onError(new ApiError(1000, "parameter params is null"));
            return false;
        }
        return true;
    }

    /**
     * Unlike checkParameter, this guard tolerates a null callback: it then just returns false with
     * nothing reported.
     */
    private boolean checkActivity(Activity activity, ResultCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "parameter activity is null"));
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the flat JSON reply for one chosen account. The ComponentHolder's target is cast to
     * JSONObject, so the holder must wrap a JSONObject for the cast to succeed. The nickName field
     * is filled from userInfo.userName, not from userInfo.nickname, so it always equals the
     * account field. The userId field comes from getUuid().
     */
    public final String generateChooseAccountResult(WacUserInfo userInfo) {
        ComponentHolder json = new ComponentHolder(8);
        json.putJsonField("status", "success");
        json.putJsonField("account", userInfo.userName);
        json.putJsonField("mobNum", userInfo.mobNum);
        json.putJsonField("email", userInfo.email);
        json.putJsonField("nickName", userInfo.userName);
        json.putJsonField("uid", userInfo.uid);
        json.putJsonField("userId", userInfo.getUuid());
        json.putJsonField("activateEmail", userInfo.emailBound);
        json.putJsonField("activateSMS", userInfo.mobNumBound);
        json.putJsonField("lastLoginMethod", userInfo.lastLoginMethod);
        return ((JSONObject) json.target).toString();
    }

    /**
     * Produces exactly one LrAccountResp per array position, so the list size equals
     * jsonArray.length(). chooseUser relies on this for its two-or-more check. A position that is
     * not a JSON object yields null from optJSONObject, and that null is passed to updateFromJson
     * as is.
     */
    private ArrayList<LrAccountResp> parseUser(JSONArray jsonArray) {
        ArrayList<LrAccountResp> accounts = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject accountJson = jsonArray.optJSONObject(i);
            LrAccountResp user = new LrAccountResp();
            user.updateFromJson(accountJson);
            accounts.add(user);
        }
        return accounts;
    }

    /**
     * Launches the head-picture setup flow, then stores a ShareAvatarCallback wrapping the
     * caller's callback in the global LoginState.instance.callback. A second call before the first
     * flow finishes replaces the stored callback, so only the latest caller is reachable through
     * it.
     */
    public final void startSetHead(Activity activity, ResultCallback callback) {
        Monitor monitor = Monitor.INSTANCE;
        new HeadSetupLauncher(activity).launch();
        LoginState.instance.callback = new ShareAvatarCallback(callback);
    }

    /**
     * 获取帐号登录是否成功
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调到此
     */
    @Target("sdk-user_loginWithUsernameAndPassword_1498808018510_1")
    public void loginWithUsernameAndPassword(final Activity activity, String params, final ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // A null params, a parse failure and a missing username or password all end in the same
        // 参数异常 error, so the caller cannot tell them apart.
        if (params == null) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "参数异常"));
            }
            return;
        }
        JSONObject json = null;
        // QueryParseException is only logged. json then stays null and the check below turns it
        // into an error reply.
        try {
            json = QueryStringCodec.parseQuery(params);
        } catch (QueryParseException e) {
            e.printStackTrace();
        }
        if (json == null) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "参数异常"));
            }
            return;
        }
        final String account = json.optString("username");
        final String pwd = json.optString("password");
        // optString returns "" for a missing key, so an absent username or password is treated the
        // same as an empty one.
        if (TextUtils.isEmpty(account)
                || TextUtils.isEmpty(pwd)) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "参数异常"));
            }
            return;
        }
        // tips and imgVercode are optional. When they are absent, empty strings are forwarded to
        // loginWithPassword.
        final String verifyCodeToken = json.optString("tips");
        final String imgVerCode = json.optString("imgVercode");
        // The password is never sent as typed: it goes through ApiFactory2.encryptPassword and the
        // result is lowercased. AccountLookupListener receives the activity and the account name
        // so the success path can work with both.
        ApiRequests.loginWithPassword(account, ApiFactory2.encryptPassword(pwd).toLowerCase(), verifyCodeToken, imgVerCode,
                new AccountLookupListener(activity, account, callback), new ErrorResponseListener2(callback, 5));
    }

    /**
     * 找回密码入口
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_forgetPassword_1500281049434_1")
    public void forgetPassword(Activity activity, String params, final ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // Defaults to false. If parseQuery throws QueryParseException, the flag keeps this default
        // and the password recovery screen still opens.
        boolean disableMail = false;
        try{
            JSONObject json = QueryStringCodec.parseQuery(params);
            disableMail = json.optBoolean("disableMail");
        }catch (QueryParseException e){
            e.printStackTrace();
        }

        // The recovery flow runs entirely inside LrChooseFindPwdWayActivity; only the disableMail
        // flag is handed to it.
        Intent intent = new Intent(activity, LrChooseFindPwdWayActivity.class);
        intent.putExtra("disableMail", disableMail);
        activity.startActivity(intent);
    }

    /**
     * 获取用户协议
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getAgreement_1498808158398_1")
    public void getAgreement(Activity activity, String params, final ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // Sends a body-less request to /register/agreement. The response is decoded as
        // AgreementInfo and handed to AgreementLoadListener, which reports to the callback.
        // Failures go to ErrorResponseListener2 with the value 3, a value that differs per call
        // site in this class (0, 1, 2, 3 and 5 are used).
        ApiRequests.addToQueue(
                new BusinessJsonRequest("/register/agreement", null, new AgreementLoadListener(callback), new ErrorResponseListener2(callback, 3),
                        AgreementInfo.class));
    }

    /**
     * 获取用户协议
     */
    @Target("sdk-user_getAgreements_1517197235463_2")
    public void getAgreements(Activity activity, final String params, final ResultCallback callback) {
        // Both parsing and reporting are left to AccountMatcher.fetchAgreements.
        AccountMatcher.fetchAgreements(params, callback);
    }

    /**
     * 获取图形验证码
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getImageVerifyCode_1525413811580_2")
    public void getImageVerifyCode(Activity activity, String params, final ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // When parsing fails, json stays null, no request is made and the callback is not called.
        JSONObject json = null;
        try {
            json = QueryStringCodec.parseQuery(params);
        } catch (QueryParseException e) {
            e.printStackTrace();
        }
        String imageTip = "";
        if (json != null) {
            imageTip = json.optString("tips");
            ImageBase64Listener listener = new ImageBase64Listener(callback);
            ErrorResponseListener2 errorListener = new ErrorResponseListener2(callback, 1);
            // The URL is the configured user host plus /v1/kaptcha/new?, followed by a random
            // number and the token taken from tips.
            String baseUrl = unnamed.FinanceUtils.userHost + "/v1/kaptcha/new?";
            // Math.floor returns a double, so the number is appended with a decimal part. For
            // example, random 0.4273 gives 42.73, which floors to 42.0, producing
            // "...new?42.0&token=abc" for tips=abc. The value ranges from 0.0 to 99.0 and makes
            // the URL differ between calls.
            double ran = Math.floor(Math.random() * 100d);
            // The image comes back through ImageBase64Listener, which receives the callback.
            // Errors go to ErrorResponseListener2 with the value 1.
            Base64ImageRequest imageRequest = new Base64ImageRequest(baseUrl + ran + "&token=" + imageTip, listener, errorListener);
            ApiRequests.addToQueue(imageRequest);
        }
    }

    /**
     * 第三方登录
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_loginWithThirdMethod_1498808128186_1")
    public void loginWithThirdMethod(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // A missing thirdMethod key yields "", which makes Integer.valueOf throw
        // NumberFormatException. A null json from parseQuery throws NullPointerException. Both are
        // caught by the broad catch below and reported as the thirdMethod error.
        int thirdMethod = 0;
        try {
            JSONObject json = QueryStringCodec.parseQuery(params);
            thirdMethod = Integer.valueOf(json.optString("thirdMethod"));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new ApiError(1000, "thirdMethod 参数不可为空"));
            }
            return;
        }
        // The LoginType is derived from the raw code before the code is validated, and it is later
        // handed to ThirdPartyLoginSubscriber.
        LoginType loginType = LoginType.fromCode(thirdMethod);
        AuthType type = null;
        // Only three codes map to an AuthType: 101 is QQ, 102 is WEIXIN and 103 is SINA_WEIBO. Any
        // other number leaves type null and is rejected as unsupported. For example,
        // thirdMethod=102 selects TYPE_WEIXIN.
        if (thirdMethod == 101) {
            type = AuthType.TYPE_QQ;
        } else if (thirdMethod == 102) {
            type = AuthType.TYPE_WEIXIN;
        } else if (thirdMethod == 103) {
            type = AuthType.TYPE_SINA_WEIBO;
        }
        if (type == null) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "暂不支持此种登录方式"));
            }
            return;
        } else if (type == AuthType.TYPE_QQ_ZONE) {
            Intent intent = new Intent(activity, LrThirdLoginWebActivity.class);
            intent.putExtra("extra_type", 1);
            activity.startActivityForResult(intent, 2);
            return;
        }
        // The AuthConfig for the chosen type is looked up in Monitor.INSTANCE.listeners. If no
        // config was registered for that type, the method reports the same unsupported error as an
        // unknown code.
        AuthConfig login = (AuthConfig) Monitor.INSTANCE.listeners.get(type);
        if (login != null) {
            // SdkHelper.startRequest begins the third-party authorization using the activity.
            // ThirdPartyLoginSubscriber receives the outcome along with the callback and the
            // LoginType.
            SdkHelper.startRequest(activity, login).subscribe(new ThirdPartyLoginSubscriber(callback, loginType));
        } else {
            if (callback != null) {
                callback.onError(new ApiError(1000, "暂不支持此种登录方式"));
            }
        }
    }

    /**
     * 获取短信验证码
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getLoginSMSVercode_1498808196971_1")
    public void getLoginSMSVercode(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        JSONObject json = null;
        try {
            json = QueryStringCodec.parseQuery(params);
        } catch (QueryParseException e) {
            e.printStackTrace();
        }
        if (json != null) {
            String phone = json.optString("mobNum");
            // mobNum is the only required field. verCodeType is always sent, even when it is the
            // empty string.
            if (TextUtils.isEmpty(phone)) {
                if (callback != null) {
                    callback.onError(new ApiError(1000, "mobNum 不可为空"));
                }
                return;
            }
            String token = json.optString("tips");
            String imgVerCode = json.optString("imgVercode");
            String verCodeType = json.optString("verCodeType");
            SmsSendListener listener = new SmsSendListener(callback);
            ErrorResponseListener2 errorListener = new ErrorResponseListener2(callback, 2);
            HashMap map = FragmentTransactionHelper.buildMap("mob", phone,"verCodeType",verCodeType);
            // The image-verification pair is attached only when a tips token is present.
            // imgVerCode is then sent even if it is empty. Without tips, any imgVercode value is
            // dropped.
            if (!TextUtils.isEmpty(token)) {
                map.put("imgVerCode", imgVerCode);
                map.put("tips", token);
            }
            BusinessJsonRequest smsRequest = new BusinessJsonRequest("/login_api/sms/send", map, listener, errorListener,
                    SmsSendResponse.class);
            // useDataTips is set on the request object before addToQueue hands that object over.
            smsRequest.useDataTips = true;

            ApiRequests.addToQueue(smsRequest);
        }
    }

    /**
     * 通过短信登录
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_loginWithSMSVercode_1498808218166_1")
    public void loginWithSMSVercode(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // A null params returns without calling the callback. Parse failures also end silently,
        // because json stays null.
        if (params == null) {
            return;
        }
        JSONObject json = null;
        try {
            json = QueryStringCodec.parseQuery(params);
        } catch (QueryParseException e) {
            e.printStackTrace();
        }
        if (json != null) {
            String phone = json.optString("mobNum");
            String vercode = json.optString("smsVercode");
            // activeR360 and needSelect default to false when they are absent. activeR360 only
            // reaches SmsLoginResponseListener together with the phone number, and is never sent
            // to the server.
            boolean needAdd = json.optBoolean("activeR360");
            boolean needSelect = json.optBoolean("needSelect");
            String verCodeType = json.optString("verCodeType");
            SmsLoginResponseListener listener = new SmsLoginResponseListener(callback, phone, needAdd);
            BindErrorListener errorListener = new BindErrorListener(callback, 2);
            HashMap map = FragmentTransactionHelper.buildMap("mob", phone, "verCode", vercode);
            map.put("verCodeType", verCodeType);
            // needSelect is added to the body only when it is true, and then as the string "true".
            // A false value omits the key entirely.
            if (needSelect) {
                map.put("needSelect", "true");
            }
            ApiRequests.addToQueue(
                    new BusinessJsonRequest("/login_api/sms/login", map, listener, errorListener, ApiResponse4.class));
        }
    }

    /**
     * token登录
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_tokenLogin_1712822500024_1")
    public void tokenLogin(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        if (params == null) {
            return;
        }
        JSONObject json = null;
        try {
            json = QueryStringCodec.parseQuery(params);
        } catch (QueryParseException e) {
            e.printStackTrace();
        }
        if (json != null) {
            String account = json.optString("account");
            String token = json.optString("token");
            // loginType defaults to 0. Both account and loginType stay on the client side inside
            // TokenLoginListener; the request body carries only the token.
            int loginType = json.optInt("loginType", 0);
            TokenLoginListener listener = new TokenLoginListener(callback, account, loginType);
            BindErrorListener errorListener = new BindErrorListener(callback, 3);
            HashMap map = new HashMap<>();
            map.put("token", token);
            ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/token_login", map, listener, errorListener, ApiResponse4.class));
        }
    }

    /**
     * 获取历史记录帐号
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getHistoryAccounts_1500274906187_1")
    public void getHistoryAccounts(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        Context ctx = ToastUtils2.getContext();
        SharedPreferences sp = ctx.getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE);
        // The stored history is passed through as a string, not parsed. For example, a stored
        // "[{...}]" produces {"status":"success","accounts":"[{...}]"}, so the accounts value
        // reaches the caller as a JSON string that must be parsed again. With nothing stored, the
        // callback is never called.
        String historyAccounts = sp.getString("has_login_in_account_uikit_user", "");
        if (!TextUtils.isEmpty(historyAccounts)) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", "success");
                result.put("accounts", historyAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onDone(result.toString());
            }
        }

    }

    /**
     * 选择帐号登录
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_chooseUser_1500281099103_1")
    public void chooseUser(Activity activity, String params, ResultCallback callback) {
        // The guards run in order: callback, then activity, then params. Each later guard and
        // every callback.onError call below depend on the callback check having passed.
        if (!checkCallBack(callback) || !checkActivity(activity, callback) || !checkParameter(params, callback)) {
            return;
        }
        try {
            JSONObject jsonObject = QueryStringCodec.parseQuery(params);
            String userName = jsonObject.optString("username");
            // getJSONArray throws when users is missing or not an array. The broad catch then
            // reports the parse error with the raw params text.
            JSONArray users = jsonObject.getJSONArray("users");
            ArrayList<LrAccountResp> readUsers = parseUser(users);
            // A choice needs at least two accounts, so both an empty list and a single-account
            // list are rejected.
            if (readUsers.size() <= 1) {
                callback.onError(new ApiError(1000, "the length of users is less than two"));
                return;
            }
            // The pending request is parked in the global SwitchHolder.kindOne slot so the account
            // chooser can reach the callback, the activity, this service and the preselected user
            // name. A second chooseUser call before the first finishes overwrites the slot.
            SwitchHolder.kindOne.payload = new PendingAccountRequest(callback, activity, this, userName);
            Intent intent = new Intent(activity, LrChooseAccountActivity.class);
            intent.putParcelableArrayListExtra("extra_key_accounts_input", readUsers);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new ApiError(1000, StringUtils.concat3("parameter parse:", params, " to JSONObject error")));
        }
    }
    /**
     * 选择头像
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_chooseAvatar_1498808452985_1")
    public void chooseAvatar(Activity activity, String params, ResultCallback callback) {
        if (!checkCallBack(callback) || !checkActivity(activity, callback)) {
            return;
        }
        // Avatar selection requires a logged-in user. Otherwise the callback gets the 请先登录 error
        // and no request is sent.
        if (!LoginState.FeatureToggle.isLoggedIn()) {
            callback.onError(new ApiError(1000, "请先登录"));
            return;
        }
        // The current avatar is requested first. ChooseAvatarListener and LoginErrorCallback both
        // receive this service, the activity and the callback, so either outcome can continue the
        // flow.
        ApiRequests.requestAvatar(new ChooseAvatarListener(this, activity,callback), new LoginErrorCallback(this, activity, callback));
    }

    /**
     * 获取当前登录用户信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getuserinfo_1486974195119_1")
    public void getUserInfo(Activity activity, String params, ResultCallback callback) {
        // Nothing is reported when the callback is null or when no user info is held in
        // LoginState.
        if (callback != null) {
            WacUserInfo userInfo = LoginState.instance.userInfo;
            if (userInfo != null) {
                callback.onDone(userInfo.toJson());
            }
        }
    }

    /**
     * 绑定手机号
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_mobile_1492157308554_1")
    public void bindMobile(Activity activity, String params, ResultCallback callback) {
        if (!checkActivity(activity, callback)) {
            return;
        }
        Monitor monitor = Monitor.INSTANCE;
        SessionManager.getInstance().getAccountService();
        // When the user is not logged in, only a toast is shown and the callback is not called, so
        // the caller gets no reply.
        if (!LoginState.FeatureToggle.isLoggedIn()) {
            ToastUtils2.show(R.string.lr_remain_login);
            return;
        }
        // The binding screen is started through Monitor.execute with ActivityStarter and the value
        // 18.
        Monitor.execute(new ActivityStarter(activity, 18));
    }

    /**
     * 退出登录
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_logout_1487159210160_1")
    public void logout(Activity activity, String params, ResultCallback callback) {
        // Requires LoginState.instance.userInfo to be non-null, because its fields are reset in
        // place without a null test. Every other holder of the same object sees the cleared values
        // at once.
        WacUserInfo userInfo = LoginState.instance.userInfo;
        userInfo.userName = "";
        userInfo.uuid = "";
        userInfo.uid = 0L;
        userInfo.token = "";
        userInfo.refreshToken = "";
        userInfo.mobNum = "";
        userInfo.mobNumBound = false;
        userInfo.email = "";
        userInfo.emailBound = false;
        userInfo.loginType = 0;
        userInfo.tokenExpire = 0L;
        userInfo.refreshTokenExpire = 0L;
        userInfo.tokenTime = 0L;
        userInfo.avatar = "";
        userInfo.nickname = "";
        userInfo.thirdPartyNickname = "";
        userInfo.thirdPartyAvatar = "";
        // The cleared fields are persisted asynchronously, so the stored copy may update after
        // this method has returned.
        userInfo.saveAsync();
        // 删除本地保存的头像文件
        if (AvatarStorage.getAvatarFile().exists()) {
            AvatarStorage.getAvatarFile().delete();
        }
        SessionManager.getInstance();
        // The session is cleared locally before the server logout request is even queued. The
        // local logout therefore takes effect whether or not /logout/out succeeds.
        SessionManager.clearSession();
        LogoutListener logoutListener = new LogoutListener();
        ErrorLogListener errorListener = new ErrorLogListener(5);
        // LogoutListener and ErrorLogListener do not hold the callback, so the server's answer
        // never reaches the caller.
        BusinessJsonRequest rq = new BusinessJsonRequest("/logout/out", null, logoutListener, errorListener, LogoutResponse.class);

        ApiRequests.addToQueue(rq);
        // Success is reported immediately, without waiting for the queued request.
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onDone(result.toString());
        }
    }

    /**
     * 打开登录页面
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_login_1477040750144_1")
    public Intent openLoginAct(Activity activity, String params, ResultCallback callback) {
        // A typed null, used for the is-show-third extra when the value is blank.
        Boolean emptyValue = null;
        if (activity != null) {
            // The callback is parked in the global SwitchHolder.kindTwo slot for the login screen
            // before the Intent is built. The method only returns the Intent; the caller must
            // start it. With a null activity nothing is stored and null is returned.
            SwitchHolder.kindTwo.payload = new PendingLogin(callback);
            JSONObject json = new JSONObject();
            // json starts as an empty object. If parseQuery throws, every optString below yields
            // "" and every extra is set to null.
            try {
                json = QueryStringCodec.parseQuery(params);
            } catch (QueryParseException e) {
                e.printStackTrace();
            }
            String defAccountName = json.optString("defAccountName");
            String canDefAccEdit = json.optString("canDefAccEdit");
            String isShowRegister = json.optString("isShowRegister");
            String isShowThird = json.optString("isShowThird");
            Intent intent = new Intent(activity, LrLoginActivity.class);
            // A blank value becomes a null extra, which tells the screen that no option was given.
            // Otherwise Boolean.valueOf turns the text into true only for "true" in any letter
            // case. For example, canDefAccEdit=TRUE gives true and canDefAccEdit=yes gives false.
            intent.putExtra("extra-key-def-accounts", TextChecker.isBlank(defAccountName) ? null : defAccountName);
            intent.putExtra("extra-key-is-def-can-edit", TextChecker.isBlank(canDefAccEdit) ? null : Boolean.valueOf(canDefAccEdit));
            intent.putExtra("extra-key-is-show-register", TextChecker.isBlank(isShowRegister) ? null : Boolean.valueOf(isShowRegister));
            intent.putExtra("extra-key-is-show-third", !TextChecker.isBlank(isShowThird) ? Boolean.valueOf(isShowThird) : emptyValue);
            return intent;
        }
        return null;
    }

    /**
     * 打开注册页面
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_register_1477044343714_1")
    public Intent openRegisterAct(Activity activity, String params, ResultCallback callback) {
        if (activity != null) {
            Intent intent = new Intent(activity, LrRegisterActivity.class);
            // is-from-login is fixed to false for this entry point. params and callback are not
            // read.
            intent.putExtra("extra-key-is-from-login", false);
            return intent;
        }
        return null;
    }

    /**
     * 刷新token
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_refreshtoken_1482565434248_1")
    public void refreshToken(Activity activity, String params, ResultCallback callback) {
        // The refresh is done by ApiRequests.refreshToken. RefreshTokenListener and
        // ErrorResponseListener2 with the value 0 report the outcome to the callback.
        ApiRequests.refreshToken(new RefreshTokenListener(callback), new ErrorResponseListener2(callback, 0));
    }

    /**
     * 更新当前用户信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_updateCurrentUserModel_1500284386632_2")
    public void updateCurrentUserModel(Activity activity, String params, ResultCallback callback) {
        if (checkCallBack(callback)) {
            HashMap callbacks = AccountMatcher.callbacks;
            // Nothing happens, and nothing is reported, when the activity is null or finishing.
            if (activity != null && !activity.isFinishing()) {
                // The WeakReference lets ServiceHub reach the activity without keeping it from
                // being garbage-collected while the request is pending.
                WeakReference mReferenceActivity = new WeakReference<>(activity);
                ServiceHub callService = new ServiceHub(14, mReferenceActivity, callback);

                Monitor monitor = Monitor.INSTANCE;
                // The user info request reports through UserInfoResponseListener. Errors go
                // through WacErrorDispatcher with the value 4, and both route via the same
                // ServiceHub.
                ApiRequests.requestListInfo(new UserInfoResponseListener(callService), new WacErrorDispatcher(callService, 4));
            }
        }
    }

    /**
     * 修改密码
     *
     * @param activity 界面
     * @param param    参数
     * @param callback 成功回调
     */
    @Target("sdk-user_changepassword_1492065996223_1")
    public void changePassword(Activity activity, String param, final ResultCallback callback) {
        if (!checkActivity(activity, callback)) {
            return;
        }
        Monitor monitor = Monitor.INSTANCE;
        SessionManager.getInstance().getAccountService();
        // As in bindMobile, a logged-out user only gets a toast and the callback is never called.
        if (!LoginState.FeatureToggle.isLoggedIn()) {
            ToastUtils2.show(R.string.lr_remain_login);
            return;
        } else {
            Monitor.execute(new ChangePasswordLauncher(activity));
        }
    }

    /**
     * 获取绑定手机号的短信验证码
     */
    @Target("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1")
    public void getSMSVercodeForBindMobileNumber(Activity activity, String param,
                                                 final ResultCallback callback) {
        if (!checkCallBack(callback) || !checkParameter(param, callback)) {
            return;
        }
        try {
            final JSONObject json = QueryStringCodec.parseQuery(param);
            final String mobNum = json.optString("mobNum");
            if (TextUtils.isEmpty(mobNum)) {
                callback.onError(new ApiError(1000, "parameter mobNum is empty!"));
                return;
            }
            String forceBindTips = json.optString("forceBindTips");
            // A non-empty forceBindTips skips the login check and sends the code through
            // sendBindMobileCode. This path reads the image code from the key imgVerCode, with a
            // capital V, unlike the imgVercode key used by the login methods.
            if (!TextUtils.isEmpty(forceBindTips)) {
                // 如果传forceBindTips，就认为无需登录前的绑定，直接发验证码
                String imgVercode = json.optString("imgVerCode");
                String tips = json.optString("tips");
                boolean continueBind = json.optBoolean("continueBind");
                boolean voiceVerMode = json.optBoolean("voiceVerMode");
                ApiRequests.sendBindMobileCode(mobNum, imgVercode,continueBind, voiceVerMode, tips, forceBindTips, new StatusResponseListener(callback), new BindErrorListener(callback, 0));
                return;
            }
            // Without forceBindTips, the user must be logged in and the code is requested from
            // /bind_mob/sendVerCode.
            if (!LoginState.FeatureToggle.isLoggedIn()) {
                callback.onError(new ApiError(1000, "请先登录"));
                return;
            }
            JsonResponseListener3 listener = new JsonResponseListener3(callback);
            LoginErrorListener errorListener = new WacErrorDispatcher(callback, 1);
            HashMap map = new HashMap<>();
            map.put("mob", mobNum);
            BusinessJsonRequest rq = new BusinessJsonRequest("/bind_mob/sendVerCode", map, listener, errorListener,
                    ApiResponse3.class);
            // The error listener receives a clone taken before the request is queued, so it keeps
            // its own copy of the request as it was built.
            errorListener.request = rq.clone();
            ApiRequests.addToQueue(rq);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new ApiError(1000, StringUtils.concat3("parameter parse:", param, " to JSONObject error")));
        }
    }

    @Target("sdk-user_bindMobileNumberWithVercode_1502866293762_1")
    public void bindMobileNumberWithVercode(final Activity activity, String param,
                                            final ResultCallback callback) {
        if (!checkCallBack(callback) || !checkParameter(param, callback)) {
            return;
        }
        try {
            final JSONObject params = QueryStringCodec.parseQuery(param);
            final String mobNum = params.optString("mobNum");
            if (TextUtils.isEmpty(mobNum)) {
                callback.onError(new ApiError(1000, "parameter mobNum is empty!"));
                return;
            }
            // Both mobNum and vercode must be non-empty before either binding path is chosen.
            String vercode = params.optString("vercode", "");
            if (TextUtils.isEmpty(vercode)) {
                callback.onError(new ApiError(1000, "parameter vercode is empty"));
                return;
            }
            String forceBindTips = params.optString("forceBindTips");
            // A non-empty forceBindTips selects the pre-login bind. It posts mob, verCode and
            // forceBindTips to /login_api/bind_mob/bind_login, and ForcedBindListener handles the
            // reply.
            if (!TextUtils.isEmpty(forceBindTips)) {
                // 如果传forceBindTips，就认为无需登录前的绑定
                ForcedBindListener listener = new ForcedBindListener(mobNum, callback);
                BindErrorListener errorListener = new BindErrorListener(callback, 1);
                if (!TextUtils.isEmpty(mobNum) && !TextUtils.isEmpty(forceBindTips)) {
                    HashMap map = FragmentTransactionHelper.buildMap("mob", mobNum, "verCode", vercode);
                    map.put("forceBindTips", forceBindTips);
                    ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/bind_mob/bind_login", map,
                            listener, errorListener, BindMobileResponse.class));
                }
                return;
            }
            // The logged-in path posts mob and verCode to /bind_mob/bind. As when sending the
            // code, the error dispatcher is given a clone of the request.
            if (!LoginState.FeatureToggle.isLoggedIn()) {
                callback.onError(new ApiError(1000, "请先登录"));
                return;
            }

            BindMobileListener listener = new BindMobileListener(mobNum, callback);
            LoginErrorListener errorListener = new WacErrorDispatcher(callback, 2);
            HashMap map = new HashMap<>();
            map.put("mob", mobNum);
            map.put("verCode", vercode);
            BusinessJsonRequest rq = new BusinessJsonRequest("/bind_mob/bind", map, listener, errorListener,
                    ApiResponse3.class);
            errorListener.request = rq.clone();
            ApiRequests.addToQueue(rq);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new ApiError(1000, StringUtils.concat3("parameter parse:", param, " to JSONObject error")));
        }
    }


    @Target("sdk-user_activeR360_1498808387367_1")
    public void activeR360(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        String tips;
        try {
            JSONObject json = QueryStringCodec.parseQuery(params);
            // A parse failure sets tips to null. The emptiness check below treats null and ""
            // alike and reports 参数异常.
            tips = json.optString("tips");
        } catch (Exception e) {
            e.printStackTrace();
            tips = null;
        }
        if (TextUtils.isEmpty(tips)) {
            if (callback != null) {
                callback.onError(new ApiError(1000, "参数异常"));
            }
            return;
        }
        Intent r360Intent = new Intent(activity, LrRong360Activity.class);
        r360Intent.putExtra("tips", tips);
        // The key ties the Rong360 screen back to this callback through the shared
        // AccountMatcher.callbacks map. It is "activeR360" plus the current millisecond, so two calls
        // in the same millisecond share a key and the later callback replaces the earlier one in
        // the map.
        String key = "activeR360" + System.currentTimeMillis();
        AccountMatcher.callbacks.put(key, callback);
        r360Intent.putExtra("key", key);
        // The Rong360 screen gets tips and the map key as extras, and the callback itself stays in
        // AccountMatcher.callbacks under that key.
        activity.startActivity(r360Intent);
    }

    /**
     * 修改昵称
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_updateNickName_1498808605059_1")
    public void updateNickName(Activity activity, String params, final ResultCallback callback) {
        // checkParameter reports through callback without a null test, so a null params value must
        // come with a non-null callback.
        if (!checkActivity(activity, callback) || !checkParameter(params, callback)) {
            return;
        }
        try {
            JSONObject json = QueryStringCodec.parseQuery(params);
            String nickName = json.optString("nickName");
            if (TextUtils.isEmpty(nickName)) {
                if (callback != null) {
                    callback.onError(new ApiError(1000, "parameter error nickName is empty"));
                }
                return;
            }
            NicknameUpdateListener listener = new NicknameUpdateListener(callback);
            // NicknameErrorListener receives the activity as well as the callback. Like the bind
            // requests, it is given a clone of the request built below.
            LoginErrorListener errorListener = new NicknameErrorListener(activity, callback);
            HashMap map = new HashMap<>();
            // The nickname is sent under the key nickname. The response is decoded as
            // UserInfoResponse and handled by NicknameUpdateListener.
            map.put("nickname", nickName);
            BusinessJsonRequest rq = new BusinessJsonRequest("/list_info_h5/saveOrUpdateNickname", map, listener, errorListener,
                    UserInfoResponse.class);
            errorListener.request = rq.clone();
            ApiRequests.addToQueue(rq);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new ApiError(1000, StringUtils.concat3("parameter parse:", params, " to JSONObject error")));
            }
        }
    }

    /**
     * 获取用户最后一次登录信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getLastUserModel_1498807785358_1")
    public void getLastUserModel(Activity activity, String params, final ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        Context ctx = ToastUtils2.getContext();
        SharedPreferences sp = ctx.getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE);
        // With nothing stored, the default "" makes new JSONObject throw JSONException. That
        // exception is swallowed, so the callback is never called.
        String lastAccounts = sp.getString("has_login_in_account_uikit", "");
        try {
            JSONObject lastUser = new JSONObject(lastAccounts);
            // The stored method code is rewritten into the codes callers see: 1 becomes 101, 2
            // becomes 103, 4 becomes 102, 6 becomes 1, 7 becomes 2, 8 becomes 3 and 9 becomes 11.
            // A missing field reads as 0, and it and any other value become 0. For example, a
            // stored 4 is reported as 102, the code loginWithThirdMethod accepts for WEIXIN.
            // getCurrentUserModel holds the same table, so the two must be changed together.
            int lastLoginMethod = lastUser.optInt("lastLoginMethod");
            switch (lastLoginMethod) {
                case 1:
                    lastUser.put("lastLoginMethod", 101);
                    break;
                case 2:
                    lastUser.put("lastLoginMethod", 103);
                    break;
                case 4:
                    lastUser.put("lastLoginMethod", 102);
                    break;
                case 6:
                    lastUser.put("lastLoginMethod", 1);
                    break;
                case 7:
                    lastUser.put("lastLoginMethod", 2);
                    break;
                case 8:
                    lastUser.put("lastLoginMethod", 3);
                    break;
                case 9:
                    lastUser.put("lastLoginMethod", 11);
                    break;
                default:
                    lastUser.put("lastLoginMethod", 0);
            }
            if (callback != null) {
                callback.onDone(lastUser.toString());
            }
        } catch (JSONException e) {
        }

    }

    /**
     * 获取当前登录用户信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getCurrentUserModel_1498807289185_1")
    public void getCurrentUserModel(Activity activity, String params, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // When no user info is held, the callback gets {"status":"none"} instead of an error.
        WacUserInfo userInfo = LoginState.instance.userInfo;
        if (userInfo != null) {
            try {
                // The held user is serialized with toJson and parsed back, so the remapping below
                // changes only this copy and not LoginState.
                JSONObject userJson = new JSONObject(userInfo.toJson());
                int lastLoginMethod = userJson.optInt("lastLoginMethod");
                switch (lastLoginMethod) {
                    case 1:
                        userJson.put("lastLoginMethod", 101);
                        break;
                    case 2:
                        userJson.put("lastLoginMethod", 103);
                        break;
                    case 4:
                        userJson.put("lastLoginMethod", 102);
                        break;
                    case 6:
                        userJson.put("lastLoginMethod", 1);
                        break;
                    case 7:
                        userJson.put("lastLoginMethod", 2);
                        break;
                    case 8:
                        userJson.put("lastLoginMethod", 3);
                        break;
                    case 9:
                        userJson.put("lastLoginMethod", 11);
                        break;
                    default:
                        userJson.put("lastLoginMethod", 0);

                }
                // The callback is used without a null test in both branches, so this method
                // requires a non-null callback.
                callback.onDone(userJson.toString());
            } catch (JSONException ex) {
            }

        } else {
            JSONObject userInfoJson = new JSONObject();
            try {
                userInfoJson.put("status", "none");
            } catch (JSONException e) {
            }
            callback.onDone(userInfoJson.toString());
        }

    }

    /**
     * 获取支持的第三方登录方式
     *
     * @param activity 界面
     * @param param    参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getSupportThirdMethods_1498808178459_1")
    public void getSupportThirdMethods(Activity activity, String param, final ResultCallback callback) {
        if (!checkCallBack(callback)) {
            return;
        }
        // Any non-null callback always receives this error; no list of methods is ever produced.
        callback.onError(new ApiError(1000, "Android暂不支持"));
    }

    /**
     * 取头像信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_getUserAvatarURL_1506395100633_1")
    public void getUserAvatarURL(Activity activity, String params, final ResultCallback callback) {
        if (!checkCallBack(callback)) {
            return;
        }
        // Only the locally saved URL is read, with no network request. fetchUserAvatarUrl asks the
        // server instead.
        String url = AvatarStorage.getSavedHeadPicUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onError(new ApiError(1000, "no url"));
            return;
        }
        // The same URL is written under both avatar and avatarURL. Each put has its own try block,
        // so one failing put does not skip the others.
        JSONObject data = new JSONObject();
        try {
            data.put("status", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            data.put("avatar", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("avatarURL", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onDone(data.toString());
    }

    /**
     * 取用户信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_fetchCurrentUserModel_1506406456015_1")
    public void fetchCurrentUserModel(Activity activity, String params, final ResultCallback callback) {
        if (!checkCallBack(callback)) {
            return;
        }
        // The network counterpart of getCurrentUserModel. The response goes to
        // JsonResponseListener, and errors go to WacErrorDispatcher with the value 0.
        ApiRequests.requestListInfo(new JsonResponseListener(callback), new WacErrorDispatcher(callback, 0));
    }

    /**
     * 取头像信息
     *
     * @param activity 界面
     * @param params   参数
     * @param callback 成功回调
     */
    @Target("sdk-user_fetchUserAvatarURL_1506409274586_1")
    public void fetchUserAvatarUrl(Activity activity, String params, final ResultCallback callback) {
        if (!checkCallBack(callback)) {
            return;
        }
        // The avatar request reports through AvatarResponseListener, and failures go to
        // WacErrorDispatcher with the value 3.
        ApiRequests.requestAvatar(new AvatarResponseListener(callback), new WacErrorDispatcher(callback, 3));
    }

    @Target("sdk-user_getPrivacyAgreementVersion_1564715248803_1")
    public void getPrivacyAgreementVersion(Activity activity, String param, ResultCallback callback) {
        HashMap callbacks = AccountMatcher.callbacks;
        // The version is the integer returned by UserAgreementStorage and is reported as
        // {"version":N}. With a null callback the value is read but nothing is reported.
        int version = UserAgreementStorage.getPrivacyVersion();
        JSONObject result = new JSONObject();
        try {
            result.put("version", version);
            if (callback != null) {
                callback.onDone(result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
