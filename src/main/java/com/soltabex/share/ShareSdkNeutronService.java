/*
 * Exposes four entry points, each tagged with a Target id, that take an Activity, a query-style
 * parameter string and a ResultCallback. Each one decodes the string with QueryStringCodec into a
 * JSONObject and reports a decode failure to the callback as ApiError code 1000. auth and
 * openMiniProgram subscribe to an Observable for the platform action, repay hands a BankSmsMessage
 * to the card repayment flow, and share builds a ShareRequest plus the list of platform configs to
 * offer. No state is kept between calls; share reads the registered platform configs from
 * ValueStore.INSTANCE.
 */
package com.soltabex.share;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.annotation.Target;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppUtils4;
import unnamed.ActionDispatcher;
import unnamed.AuthConfig;
import unnamed.AuthInfo;
import unnamed.AuthType;
import unnamed.BankSmsMessage;
import unnamed.ResultSubscriber;
import unnamed.EmptyRunnable;
import unnamed.NeutronService;
import unnamed.QueryParseException;
import unnamed.QueryStringCodec;
import unnamed.RepayCallback;
import unnamed.ResultCallback;
import unnamed.SdkHelper;
import unnamed.ApiError;
import unnamed.ShareAvatarCallback;
import unnamed.ShareRequest;
import unnamed.ShareSubscriber;
import unnamed.ShareTask;
import unnamed.ValueStore;
import rx.Observable;
import rx.Subscriber;

@NeutronService
public class ShareSdkNeutronService {

    /**
     * 三方授权接口
     *
     * @param activity     当前activity
     * @param jsonParam    参数
     * @param resultObject 授权结果
     */
    /**
     * neutron share sdk授权解决方案
     */
    @Target("sdk-share_login_1478071513310_1")
    public void auth(final Activity activity, final String jsonParam, final ResultCallback resultObject) {
        // A null activity or parameter string returns at once and the callback is never called, so
        // the caller hears nothing in that case.
        if (activity == null || jsonParam == null) {
            return;
        }
        AuthInfo authInfo;
        try {
            // The auth details sit under KEY_AUTH_INFO in the decoded query; optJSONObject gives
            // null when that key is missing, and the null is passed on to parseAuthInfo.
            authInfo = EmptyRunnable.parseAuthInfo(QueryStringCodec.parseQuery(jsonParam).optJSONObject("KEY_AUTH_INFO"));
        } catch (QueryParseException e) {
            e.printStackTrace();
            if (resultObject != null) {
                resultObject.onError(new ApiError(1000, e.getMessage()));
            }
            return;
        }
        // When SdkHelper gives no Observable nothing is subscribed and the callback is never
        // called.
        Observable request = SdkHelper.startRequest(activity, authInfo);
        // The platform's authorization result reaches the caller as JSON; a failure as error 1000.
        if (request != null) {
            request.subscribe(new Subscriber() {
                @Override
                public void onNext(Object result) {
                    if (resultObject != null) {
                        resultObject.onDone(new Gson().toJson(result));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (resultObject != null) {
                        resultObject.onError(new ApiError(1000, e.getMessage()));
                    }
                }

                // Completion sends nothing further; the caller hears only from onNext or onError.
                @Override
                public void onCompleted() {
                }
            });
        }
    }

    @Target("sdk-share_jump-wechat-miniprogram_1527652344085_1")
    public void openMiniProgram(final Activity activity, final String jsonParam, final ResultCallback resultObject) {
        if (activity == null || jsonParam == null) {
            return;
        }
        String object;
        try {
            // The decoded query is written back to JSON text so Gson can map its programType,
            // programUsername, programPath and programImagePath keys onto MiniExtraData; keys that
            // are absent leave those fields null.
            object = QueryStringCodec.parseQuery(jsonParam).toString();
        } catch (QueryParseException e) {
            e.printStackTrace();
            if (resultObject != null) {
                resultObject.onError(new ApiError(1000, e.getMessage()));
            }
            return;
        }
        Gson gson = new Gson();
        MiniExtraData extraData = gson.fromJson(object, MiniExtraData.class);

        // Observable.create defers the dispatcher's work until subscribe runs, and the
        // ResultSubscriber passes the outcome on to resultObject.
        Observable.create(new ActionDispatcher(activity, extraData, 14, false))
                .subscribe(new ResultSubscriber(resultObject, 1));
    }

    @Target("sdk-share_repay_1497429115508_1")
    public void repay(final Activity activity, final String jsonParam, final ResultCallback resultObject) {
        // Query parse errors report 1000. A JSONException also reports 1000 to resultObject.
        try {
            BankSmsMessage message;
            try {
                // The inner catch covers only query decoding; a JSONException thrown while
                // building the message or starting repayment falls to the outer catch.
                message = new BankSmsMessage(QueryStringCodec.parseQuery(jsonParam));
            } catch (QueryParseException e) {
                e.printStackTrace();
                if (resultObject != null) {
                    resultObject.onError(new ApiError(1000, e.getMessage()));
                }
                return;
            }
            // The outcome of the repayment reaches the caller through RepayCallback, which wraps
            // resultObject, not through this method.
            AppUtils4.openCardRepayment(message, new RepayCallback(resultObject));
        } catch (JSONException e) {
            e.printStackTrace();
            if (resultObject != null) {
                resultObject.onError(new ApiError(1000, e.getMessage()));
            }
        }
    }

    /**
     * neutron share sdk 分享解决方案
     */
    @Target("sdk-share_unify-share_1484905617827_1")
    public void share(final Activity activity, final String jsonParam, final ResultCallback resultCallback) {
        if (activity == null || jsonParam == null) {
            return;
        }
        Gson gson = new Gson();
        JSONObject jsonObject;
        try {
            jsonObject = QueryStringCodec.parseQuery(jsonParam);
        } catch (QueryParseException e) {
            e.printStackTrace();
            if (resultCallback != null) {
                resultCallback.onError(new ApiError(1000, e.getMessage()));
            }
            return;
        }
        // Gson maps the decoded query onto ShareJsonData; absent keys stay null, so the title,
        // image or url copied into the request may be null.
        ShareJsonData jsonData = gson.fromJson(jsonObject.toString(), ShareJsonData.class);
        ShareRequest shareData = new ShareRequest();
        shareData.description = jsonData.getDescription();
        shareData.title = jsonData.getTitle();
        shareData.image = jsonData.getImage();
        shareData.url = jsonData.getUrl();
        MiniExtraData miniExtraData = jsonData.getMiniExtraData();
        // The mini-program block is attached only when isLegal passes, that is when it has a user
        // name; otherwise this method leaves shareData.miniProgram untouched.
        if (MiniExtraData.isLegal(miniExtraData)) {
            shareData.miniProgram = miniExtraData;
        }
        ArrayList<Integer> channelList = jsonData.getChannelList();
        ArrayList<AuthType> authTypes = new ArrayList<>();
        // An absent or empty channel list offers all five platforms, in the order WeChat, moments,
        // Weibo, QQ, QQ zone.
        if (null == channelList || channelList.size() <= 0) {
            authTypes.add(AuthType.TYPE_WEIXIN);
            authTypes.add(AuthType.TYPE_WEIXIN_CIRCLE);
            authTypes.add(AuthType.TYPE_SINA_WEIBO);
            authTypes.add(AuthType.TYPE_QQ);
            authTypes.add(AuthType.TYPE_QQ_ZONE);
        } else {
            // Codes go through int2Type one by one, keeping order and duplicates: channels [1, 4]
            // give WeChat then QQ, and an unknown code such as 9 adds a null entry.
            for (int series : channelList) {
                authTypes.add(ShareJsonData.int2Type(series));
            }
        }

        ShareAvatarCallback callback = new ShareAvatarCallback(resultCallback);

        ArrayList<AuthConfig> authConfigs = new ArrayList<>();
        // Only types with a registered config in ValueStore are kept, so channels [1, 4] with only
        // a WeChat config registered leave one config.
        for (AuthType authType : authTypes) {
            ValueStore store = ValueStore.INSTANCE;
            if (store.configs.containsKey(authType)) {
                authConfigs.add((AuthConfig) store.configs.get(authType));
            }
        }
        Observable observer = null;
        // With exactly one config the task gets that config alone and the value 1; if the stored
        // config is null a parameter-error toast is shown, nothing is subscribed and the callback
        // never fires.
        if (authConfigs.size() == 1) {
            AuthConfig authConfig = authConfigs.get(0);
            if (null == authConfig) {
                Toast.makeText(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            } else {
                observer = Observable.create(new ShareTask(activity, authConfig, shareData, 1));
            }
        } else {
            // When none of the requested platforms is registered, every config in ValueStore is
            // offered instead, so channels [9] fall back to all registered platforms; any other
            // count is used as it stands and the task gets the list and the value 2.
            if (authConfigs.size() <= 0) {
                for (Map.Entry entry : (Set<Map.Entry>) ValueStore.INSTANCE.configs.entrySet()) {
                    authConfigs.add((AuthConfig) entry.getValue());
                }
            }
            observer = Observable.create(new ShareTask(activity, authConfigs, shareData, 2));
        }
        // observer stays null only on the null-config branch above.
        if (null != observer) {
            observer.subscribe(new ShareSubscriber(callback));
        }
    }
}
