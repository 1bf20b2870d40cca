/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind; each interface method casts target to the type it expects and, where one
 * method serves several uses, switches on kind to pick the branch. Whoever constructs an instance
 * must pair kind and target correctly, because a wrong pairing only shows up as a
 * ClassCastException when the callback fires. Branches read and write the target's own fields
 * (presenters, views, activities, lists) and keep no state of their own. Some methods chain into
 * others here, as when accept with kind 4 forwards to onResultReceived on another dispatcher.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.sdk.home.R;
import com.finance.sdk.home.net.HomeSiteConfig;
import com.finance.sdk.home.skyline.HomeTrackObserver;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import com.quarevan.financial.activity.BlinkActivity;
import com.quarevan.financial.activity.LaunchActivity;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.activity.VisitorNoNetAct;
import com.quarevan.financial.module.auth.AssetAuthAct;
import com.quarevan.financial.module.base.BaseAct;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.quarevan.financial.module.setting.account.info.AccountInfoAct;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.quarevan.financial.module.setting.view.InfoItemView;
import com.quarevan.financial.util.PermissionUtils$Permission;
import com.evnotia.model.PostInfo;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.network.api.DiscoveryApi;
import com.mellebex.module.investment.InvestmentFrag;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.soltabex.share.ShareSdkNeutronService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackDispatcher implements ValueConsumer, OnRefreshListener, androidx.core.view.OnApplyWindowInsetsListener, EnabledListener,
        AuthCallbackSlot, OnLoadMoreListener, JsCallHandler, Response.Listener, WebViewInterceptor,
        Stoppable, ShareActionHandler, LoginResultListener, ResponseCallback,
        NavigationBarView.OnItemSelectedListener, io.reactivex.ObservableOnSubscribe {

    /**
     * Selects the branch in methods that serve more than one use; methods with a single use ignore
     * it.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match what the method for the
     * chosen kind casts it to, or the cast fails at call time.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Target must be a VisitorNoNetAct; each listed menu item id swaps the screen title to its
        // own string resource, and any other id leaves the title as it is.
        VisitorNoNetAct activity = (VisitorNoNetAct) target;
        switch (item.getItemId()) {
            case 2131296621:
                activity.setTitleText(2131820700);
                break;
            case 2131296630:
                activity.setTitleText(2131820701);
                break;
            case 2131296966:
                activity.setTitleText(2131820910);
                break;
            case 2131297036:
                activity.setTitleText(2131820960);
                break;
            case 2131297173:
                activity.setTitleText(2131821103);
            default:
                break;
        }

        // Returning true for every id, including ids with no title change, lets the navigation bar
        // show the item as selected.
        return true;
    }

    @Override
    public void accept(Object t) {
        // Kinds 0, 1, 4 and 10 have their own branches; every other kind treats the value as a
        // Long display duration for a HomeTrackObserver target.
        switch (kind) {
            case 0:
                AccountInfoHolder holder = (AccountInfoHolder) target;
                // Kind 0 appends each Fragment to the holder's list in the order the values
                // arrive.
                holder.fragments.add((Fragment) t);
                return;
            case 1:
                // Errors are ignored here
                return;
            case 4:
                ((CallbackDispatcher) this.target).onResultReceived(t);
                return;
            case 10:
                ScrollDepthTracker tracker = (ScrollDepthTracker) this.target;
                Long displaySeconds = (Long) t;
                // Writes only when maxRatio differs from the value saved last time, so repeated
                // calls at the same depth don't rewrite the preference. Example: lastRatio 50,
                // maxRatio 80 and 12 seconds store "12&80".
                if (tracker.lastRatio != tracker.maxRatio) {
                    String ratioStr = displaySeconds + "&" + tracker.maxRatio;
                    ((SharedPreferences) AppPrefsHolder.instance.prefs).edit()
                            .putString("KEY_FINANCE_PAGE_DISPLAY_SECONDS", ratioStr).apply();
                    // Recording what was saved makes later calls skip the write until maxRatio
                    // changes again.
                    tracker.lastRatio = tracker.maxRatio;
                }
                return;
            default:
                ((HomeTrackObserver) target).saveDisplay((Long) t);
        }
    }

    @Override
    public void setEnabledState(boolean enabled) {
        // The switch state is saved under key_new_article_reminder before the open or close event
        // for that state is logged.
        AccountSettingFrag frag = (AccountSettingFrag) target;
        ServiceHub2 flagHolder = FinanceUtils.flagHolder;
        AppUtils.putBooleanPreference(frag.activity, "key_new_article_reminder", enabled);
        if (!enabled) {
            synchronized (FinanceUtils.class) {
            }
            flagHolder.logInfo("client_discovery_close_reminder");
        } else {
            synchronized (FinanceUtils.class) {
            }
            flagHolder.logInfo("client_discovery_open_reminder");
        }
    }

    @Override
    public void intercept(LifecycleListener middleware, WebViewState state,
                                     TimestampRequestListener listener, Chain chain) {
        // Target must be the WebError being reported. Only PageFinishedListener middleware
        // receives the error; any other middleware is passed over by moving the chain on.
        WebError error = (WebError) target;
        if (middleware instanceof PageFinishedListener) {
            ((PageFinishedListener) middleware).onPageFinished(state, error, listener, chain);
        } else {
            chain.next();
        }
    }

    @Override
    public Object dispatchShareAction(Activity activity, String json, ResultCallback callback) {
        // Kind 19 hands the request to a login flow. Every other kind expects a Logger2 target,
        // whose own kind picks the share-SDK action.
        switch (kind) {
            case 19:
                ((LoginDispatcher) target).login(callback, activity, new LoginRegisterNeutronService(), json);
                return null;
            default:
                Logger2 source = (Logger2) target;
                ShareSdkNeutronService service = new ShareSdkNeutronService();
                // This switch reads the target's kind, not this dispatcher's: 9 auth, 10 repay, 11
                // open mini program, and anything else a plain share.
                switch (source.kind) {
                    case 9:
                        service.auth(activity, json, callback);
                        break;
                    case 10:
                        service.repay(activity, json, callback);
                        break;
                    case 11:
                        service.openMiniProgram(activity, json, callback);
                        break;
                    default:
                        service.share(activity, json, callback);
                }
                // Both branches return null, so results come back only through the callback.
                return null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        // Kind 8 refreshes each post tab of a DiscoveryFrag and then the page's own data; any
        // other kind reloads an InvestmentFrag's home data.
        switch (kind) {
            case 8:
                DiscoveryFrag discoveryFrag = (DiscoveryFrag) target;
                PostListFrag[] postFrags = discoveryFrag.postFrags;
                int count = postFrags.length;
                for (int index = 0; index < count; index++) {
                    ResourceStore presenter = postFrags[index].presenter;
                    // Tabs whose presenter is not set yet are skipped, so a refresh before every
                    // tab exists doesn't throw.
                    if (presenter != null) {
                        ((PostListPresenter) presenter).refresh();
                    }
                }
                // The page presenter loads after the tab loop, and it loads even when no tab had a
                // presenter.
                discoveryFrag.presenter.loadData();
                return;
            default:
                ((InvestmentFrag) target).presenter.loadHomeData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        // Fetches the page after the last post already shown; target must be a PostListFrag whose
        // presenter owns both the post list and the view.
        PostListPresenter presenter = ((PostListFrag) this.target).presenter;
        PostListFrag view = presenter.view;
        // An empty list has no last post to page from, so the view shows a no-more-data tip and
        // the load ends as failed.
        if (presenter.posts.isEmpty()) {
            PostListFrag frag = view;
            frag.tip("没有更多数据了");
            frag.onLoadFailure();
            return;
        }
        DiscoveryApi api = com.evnotia.network.ApiFactory.create(DiscoveryApi.class);
        List posts = presenter.posts;
        // The cursor is the last post's post time for the followed-posts feed and its publish time
        // for the newest feed, chosen by needsLogin; both ask for 20 posts. The request runs on
        // the io scheduler, the result arrives on the main thread, and the subscription is tied to
        // the view through bindAutoDispose.
        PostInfo lastPost = (PostInfo) posts.get(posts.size() - 1);
        // Page after the last loaded post
        (presenter.needsLogin()
                ? api.getMyAttentionPostList(20, lastPost.getPostTime())
                : api.getNewestPostList(20, lastPost.getPublishTime()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new PostListCallback(presenter, 1, (byte) 0));
    }

    /**
     * Both branches return Unit.INSTANCE. Kind 3 sets the header image only for a non-null
     * bitmap, and an unset header view throws. Other kinds close the auth screen as agreed when
     * its host is not gone yet.
     */
    public Object onResultReceived(Object t) {
        switch (kind) {
            case 3:
                AccountInfoPresenter presenter = (AccountInfoPresenter) target;
                Bitmap bitmap = (Bitmap) t;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (bitmap != null) {
                    InfoItemView header = presenter.view.mVHeader;
                    if (header == null) {
                        // If throwUninitialized returns, throw null still ends this path with a
                        // NullPointerException, so setInfoImg never runs on a missing header.
                        SdkHelper.throwUninitialized("mVHeader");
                        throw null;
                    }
                    header.setInfoImg(bitmap);
                }
                return unit;
            default:
                AssetAuthPresenter authPresenter = (AssetAuthPresenter) target;
                // The presenter's view is cast both to BaseAct here and to AssetAuthAct below, so
                // the host activity must be both.
                BaseAct baseAct = (BaseAct) (ActivityHolder) authPresenter.view;
                // The helper is created on first use and stored on the activity, so later calls
                // reuse the same instance.
                if (baseAct.lifecycleHelper == null) {
                    baseAct.lifecycleHelper = new MultiTypeHandler(baseAct, 22);
                }

                if (!baseAct.lifecycleHelper.isHostGone()) {
                    AssetAuthAct authAct = (AssetAuthAct) (ActivityHolder) authPresenter.view;
                    authAct.agreed = true;
                    authAct.finish();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public void handle(WebViewState state, JSONObject params, DelayedTask callback) {
        // Each kind needs a non-null state whose host fragment has a host activity, and non-null
        // params; otherwise the JS callback is answered with code -1.
        switch (kind) {
            case 22:
                JsBridgeHandler permissionHandler = (JsBridgeHandler) target;
                if (state != null && state.host.getHost() != null &&
                        ((WacWebViewFragment) state.host.getHost()).getHostActivity() != null &&
                        params != null) {
                    JSONArray jsonArray = params.optJSONArray("permissions");
                    // A missing permissions array is answered with -1 at once, and no permission
                    // request is made.
                    if (jsonArray == null) {
                        JsBridgeHandler.callbackWithResultCode(-1, callback);
                    } else {
                        Activity permissionActivity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
                        // Gson turns the JSON array into Permission values, which are copied into
                        // a list and requested on the host activity; SwitchHolder receives the
                        // handler and the callback.
                        PermissionUtils$Permission[] permissions = new Gson()
                                .fromJson(jsonArray.toString(), PermissionUtils$Permission[].class);
                        EmptyRunnable.requestPermissionList(permissionActivity,
                                ListUtils.listOf(Arrays.copyOf(permissions, permissions.length)),
                                new SwitchHolder(permissionHandler, callback));
                    }
                } else {
                    JsBridgeHandler.callbackWithResultCode(-1, callback);
                }
                return;
            case 24:
                JsBridgeHandler switchHandler = (JsBridgeHandler) target;
                if (state != null && state.host.getHost() != null &&
                        ((WacWebViewFragment) state.host.getHost()).getHostActivity() != null &&
                        params != null) {
                    Activity hostActivity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
                    // The callback is kept in a static field before AccountSwitchAct starts, so a
                    // second request made before the first ends replaces the first callback.
                    AccountSwitchAct.sIRequestActionListener = new ChainedCallback(switchHandler, callback, 2);
                    hostActivity.startActivity(new Intent(hostActivity, AccountSwitchAct.class));
                } else {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", (-1));
                    callback.callback(result.toString());
                }
                return;
            default:
                // Default kind: auto-login with a token passed from the page. optString yields an
                // empty string when the token is absent, and in that case nothing is sent and this
                // code never calls back.
                Object bridge = target;
                if (state != null && state.host.getHost() != null &&
                        ((WacWebViewFragment) state.host.getHost()).getHostActivity() != null &&
                        params != null) {
                    String token = params.optString("token");
                    if (token.length() > 0) {
                        ChainedCallback onSuccess = new ChainedCallback(bridge, callback, 3);
                        EmptyLayoutHelper onError = new EmptyLayoutHelper();
                        HashMap body = new HashMap();
                        body.put("token", token);
                        // Posts the token to /login_api/autologin, with ChainedCallback kind 3 for
                        // success and EmptyLayoutHelper for errors, parsed as ApiResponse4.
                        FinanceUtils.addRequest(new BusinessJsonRequest(
                                "/login_api/autologin", body, onSuccess, onError, ApiResponse4.class));
                    }
                } else {
                    JsonObject failure = new JsonObject();
                    failure.addProperty("code", (-1));
                    callback.callback(failure.toString());
                }
        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter event) {
        // Opens the user-info route for a result and passes the emitter to ExifReader along with
        // it; the activity's instance must be set before subscribing.
        AccountInfoAct activity = (AccountInfoAct) target;
        if (activity.instance == null) {
            SdkHelper.throwUninitialized("mContext");
            throw null;
        } else {
            ToastUtils2 router = ToastUtils2.getRouter(activity.instance);
            // instance is checked again after getRouter; if throwUninitialized returns, throw null
            // still stops the call before the route opens.
            if (activity.instance == null) {
                SdkHelper.throwUninitialized("mContext");
                throw null;
            } else {
                router.openForResult("nt://sdk-fund-wax/userInfo?lanrovanClientNav=0", activity.instance,
                        new ExifReader(event, 2));
            }
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode) {
        // Kind 6 handles the result of the account-switch screen; other kinds forward whether
        // resultCode was RESULT_OK to a LoginResultListener target.
        switch (kind) {
            case 6:
                AccountSwitchAct activity = (AccountSwitchAct) target;
                boolean switched = resultCode == Activity.RESULT_OK;
                // On RESULT_OK a toast is shown, agreed is set, and Action2 is posted to the main
                // looper 1200 ms later; any other result finishes the screen at once.
                if (switched) {
                    if (activity.lifecycleHelper == null) {
                        activity.lifecycleHelper = new MultiTypeHandler(activity, 22);
                    }

                    // The toast's context comes from the lifecycle helper's target, and the helper
                    // is created on first use as in onResultReceived.
                    ToastUtil.showShort(((ActivityHolder) activity.lifecycleHelper.target).getContext(), "账号切换成功");
                    activity.agreed = true;
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    Action2 finishAction = new Action2(activity, 0);
                    handler.postDelayed(finishAction, 1200L);
                } else {
                    activity.finish();
                }
                return;
            default:
                ((LoginResultListener) target).broadcastLoginResult(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void onResponse(Object x) {
        switch (kind) {
            // Kind 13 ignores the response body: it loads the host whitelist and then passes TRUE
            // to each waiting Action1.
            case 13:
                HostWhitelist.loadHosts();
                ArrayList callbacks = HostWhitelist.pendingCallbacks;
                // The size is read once before the loop, so callbacks added while the loop runs
                // are not called; the list is not cleared by this loop.
                int size = callbacks.size();
                for (int index = 0; index < size; ++index) {
                    Object pending = callbacks.get(index);
                    ((rx.functions.Action1) pending).call(Boolean.TRUE);
                }
                return;
            default:
                WaxRequest request = (WaxRequest) target;
                com.android.volley.NetworkResponse response = (com.android.volley.NetworkResponse) x;
                try {
                    // The body is decoded as UTF-8 JSON. A code other than 0 becomes a
                    // RuntimeException carrying the error field, which the catch below reports.
                    JSONObject json = new JSONObject(new String(response.data, "UTF-8"));
                    if (json.getInt("code") != 0) {
                        throw new RuntimeException(json.getString("error"));
                    } else {
                        Object data = json.get("data");
                        // data may be a string or an object, and an object is turned back into
                        // text, so the callback always gets a string. Example:
                        // {"code":0,"data":{"a":1}} delivers {"a":1}. A number or an array fails
                        // the cast and takes the error path.
                        boolean isText = data instanceof String;
                        ResponseCallback responseCallback = request.responseCallback;
                        if (isText) {
                            responseCallback.onResponse((String) data);
                        } else {
                            responseCallback.onResponse(((JSONObject) data).toString());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the block, whether a parse error, a nonzero code, a bad
                    // data type or one thrown by the callback, reaches the request config as a
                    // ProcessingError with the exception's message.
                    e.printStackTrace();
                    request.requestConfig.onEvent(new ProcessingError(e.getMessage()));
                }
        }
    }

    @Override
    public void stop() {
        ((HandlerHolder) target).active = true;
    }

    /**
     * Menu id 0 opens forgot-password, 1 resets the input pair for the current mode, and 2 opens
     * the customer-center URL; other ids do nothing.
     */
    public void onLoginMenuClick(int menuId) {
        UniversalLoginActivity activity = (UniversalLoginActivity) target;
        switch (menuId) {
            case 0:
                ToastUtils2.getRouter(activity.activity).open(activity, "nt://sdk-user/forgetPassword", null);
                break;
            case 1:
                boolean smsMode = activity.smsLoginMode;
                // SMS mode resets the phone and SMS-code inputs; password mode resets the account
                // and password inputs.
                activity.resetInputs(smsMode ? activity.phoneInput : activity.accountInput,
                        smsMode ? activity.smsCodeInput : activity.passwordInput);
                break;
            case 2:
                Router2.openUrl(activity.activity, HomeSiteConfig.getCustomerCenterUrl());
            default:
        }
    }

    @Override
    public void broadcastLoginResult(boolean success) {
        // Target must be a Context. The outcome is sent through BroadcastHelper as an Intent with
        // action login_success or login_failure and no extras.
        Context context = (Context) target;
        String action;
        if (success) {
            action = "login_success";
        } else {
            action = "login_failure";
        }

        Intent intent = new Intent(action);
        BroadcastHelper.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Chooses the launch screen's next step. It does nothing if the screen is already finishing.
     * With no URL it either just closes, when the main screen was already created, or opens
     * BlinkActivity. With a URL it opens PermissionActivity carrying that URL.
     */
    public void launchFromUrl(final String url) {
        LaunchActivity activity = (LaunchActivity) target;
        if (activity.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            if (MainActivity.mainCreated) {
                // On one device maker, read in lower case from Build.MANUFACTURER, the quiet close
                // is skipped and BlinkActivity starts even when the main screen exists.
                if (!Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                    activity.finish();
                    // Passing 0, 0 right after finish removes the close animation.
                    activity.overridePendingTransition(0, 0);
                    return;
                }
            }

            Intent blinkIntent = new Intent(activity, BlinkActivity.class);
            activity.startActivity(blinkIntent);
            activity.finish();
            return;
        }

        // The URL and a from value of BlinkScreen travel as extras, and the launch screen finishes
        // after starting the next one.
        Intent permissionIntent = new Intent(activity, PermissionActivity.class);
        permissionIntent.putExtra("url", url);
        permissionIntent.putExtra("from", "BlinkScreen");
        activity.startActivity(permissionIntent);
        activity.finish();
    }

    /** Target must be the content ViewGroup; the edge-to-edge padding is worked out by ErrorLogger. */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        return ErrorLogger.applyInsets((ViewGroup) target, insets);
    }
}
