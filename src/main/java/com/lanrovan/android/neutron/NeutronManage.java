/*
 * Turns a URL bundle into a started Activity or a delivered Fragment, and keeps the router rewrite
 * configuration up to date. routeBundle runs one RxJava chain: it builds a NeutronContext,
 * dispatches the BEFORE_NEUTRON lifecycle, rewrites and validates the bundle and resolves its
 * target code, dispatches BEFORE_TARGET, creates the target through a registered callback or a URL
 * proxy, dispatches AFTER_TARGET, delivers the target, and finally dispatches AFTER_NEUTRON. The
 * routing and rewrite rules come from the config held by NeutronConfigManage, which
 * updateRouterConfig refreshes from a remote request and writes to a file. The two callback maps
 * are shared state: they are filled through the register methods and read during routing, keyed by
 * the target type that the router config gives for a URL.
 */
package com.lanrovan.android.neutron;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.neutron.exception.NeutronException;
import com.lanrovan.android.neutron.internal.NeutronActivityFactory;
import com.lanrovan.android.neutron.lifecycle.NeutronContext;
import com.lanrovan.android.neutron.lifecycle.NeutronLifecycleManager;
import com.lanrovan.android.neutron.point.PointBuilder;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.tree.Data;
import com.lanrovan.android.neutron.tree.NeutronTree;
import com.lanrovan.android.neutron.utils.EncryptUtils;
import com.lanrovan.android.neutron.utils.FileUtils;
import com.lanrovan.android.neutron.vo.RewriteConfig;
import com.lanrovan.android.neutron.vo.RouterConfig;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.android.trinityconfig.utils.AppDataUtils;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class NeutronManage {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this one object.
     */
    private static NeutronManage instance = new NeutronManage();
    /**
     * Keyed by the target type string from RouterConfig; registering a second callback for the
     * same type replaces the first.
     */
    private Map<String, RegisterCallBack> callBacks;
    private Map<String, RegisterFragmentCallback> fragmentCallBacks;
    /**
     * Set before the request is sent, so later calls return at once whether the first request
     * succeeded or failed.
     */
    private boolean rewriteRegistered = false;

    public static NeutronManage getInstance() {
        return instance;
    }

    private NeutronManage() {
        callBacks = new HashMap<>();
        fragmentCallBacks = new HashMap<>();
        // The schemes field initializer runs before the constructor body even though it appears
        // later in the source, so the list already exists when these adds run.
        schemes.add("nt");
        schemes.add("http");
        schemes.add("https");
    }

    /**
     * Exact strings matched by isSupportedScheme; package-private and mutable, so other classes in
     * this package can change the set.
     */
    List<String> schemes = new ArrayList<>();

    /**
     * Requests the "neutronRouterRewrite" config with the device and app parameters from
     * buildRequestParams, and on success applies and persists the response.
     */
    public void updateRouterConfig(){
        if(rewriteRegistered){
            return;
        }
        rewriteRegistered = true;
        TrinityManage.getInstance().getConfigRequester().request("neutronRouterRewrite", buildRequestParams(), new ITrinityCallback() {
            @Override
            public void onSuccess(Object o) {
                String respone = (String) o;
                // All three steps share one catch block, so an exception from decrypt or
                // updateConfig skips the file write and leaves the stored config unchanged.
                try {
                    EncryptUtils.decrypt(respone, EncryptUtils.DEFAULT_KEY);
                    // The in-memory config is replaced before the response string is written to
                    // the config file.
                    NeutronConfigManage.getInstance().updateConfig(respone);
                    FileUtils.write(respone.getBytes(), FileUtils.getConfigFile());
                    Log.d("路由生效", "Router data : " + respone);
                } catch (Exception e) {
                    Log.e("路由更新失败", e.getMessage());
                }

            }

            @Override
            public void onError(TrinityError trinityError) {

            }
        });
    }

    /**
     * Activity-side entry point; fromFragment is false, so a registered RegisterCallBack or the
     * URL proxy creates the target.
     */
    public void route(IBundle bundle) {
        routeBundle(bundle, false);
    }

    /**
     * Passes the host of the bundle URI to the schedule SDK; routeBundle calls this only when the
     * target is an Intent, just before starting it.
     */
    private void setScheduleHost(IBundle bundle) {
        String host = bundle.getUri().getHost();
        ScheduleConfigSDK.updateHost(host);
    }

    /**
     * The type returned here is the key into both callback maps, so registerCallBack and
     * registerFragmentCallback must use the same strings the router config yields.
     */
    private String getTargetType(IBundle bundle) {
        RouterConfig routerConfig = NeutronConfigManage.getInstance().getConfig().getRouter();
        return routerConfig.getTargetType(bundle.getUrl());
    }

    private void startActivity(IBundle bundle, Intent intent) {
        NeutronActivityFactory.getInstance().startActivity(bundle, intent);
    }

    /**
     * Fragment-side entry point; fromFragment is true, so a RegisterFragmentCallback for the
     * target type is preferred.
     */
    public void routeFragment(IBundle bundle) {
        routeBundle(bundle, true);
    }

    /**
     * Returns the rewritten bundle, or null when its parse status after rewriting is anything
     * other than PARSE_OK.
     */
    @VisibleForTesting
    public IBundle rewriteAndValidate(IBundle bundle) {
        IBundle rewrite = rewrite(bundle);
        return isParseFailed(rewrite) ? null : rewrite;
    }

    /**
     * With no config loaded yet the bundle passes through unchanged, so routing then relies only
     * on the parse status the bundle already has.
     */
    private IBundle rewrite(IBundle bundle) {
        com.lanrovan.android.neutron.vo.NeutronConfig config = NeutronConfigManage.getInstance().getConfig();
        if (config == null) {
            return bundle;
        }
        RewriteConfig rewrite = config.getRewrite();
        return rewrite.rewrite(bundle);
    }

    public void registerCallBack(String type, RegisterCallBack call) {
        callBacks.put(type, call);
    }

    public void registerFragmentCallback(String type, RegisterFragmentCallback callback) {
        fragmentCallBacks.put(type, callback);
    }

    /**
     * Returns null when no config is loaded or the router has no mapping for the URL; routeBundle
     * treats null as TARGET_NOT_IMPLEMENT.
     */
    public String getTargetCode(String oldUrl) {
        com.lanrovan.android.neutron.vo.NeutronConfig config = NeutronConfigManage.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        RouterConfig routerConfig = config.getRouter();
        return routerConfig.getTargetCode(oldUrl);
    }

    /**
     * Builds a bundle with no second argument, applies the same rewrite that routing uses, and
     * checks whether the rewritten URL has a target code. The parse status is not checked here.
     * For example, a URL that the rewrite maps to a configured path returns true even though the
     * original URL has no mapping.
     */
    public boolean isRoutable(String url) {
        com.lanrovan.android.neutron.vo.NeutronConfig config = NeutronConfigManage.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        RouterConfig routerConfig = config.getRouter();
        IBundle bundle = BundleFactory.getInstance().create(url, null);
        bundle = rewrite(bundle);
        return routerConfig.getTargetCode(bundle.getUrl()) == null ? false : true;
    }

    /**
     * A URL_ERROR status yields URL_ERROR; any other status yields URL_PARAMETER_ERROR. In both
     * cases a point event with the bundle is submitted before the error is returned.
     */
    @NonNull
    private NeutronError createError(IBundle bundle) {
        NeutronError error;
        if (bundle.getParseStatus() == IBundle.ParseStatus.URL_ERROR) {
            error = new NeutronError(ErrorInfo.URL_ERROR.getCode(), ErrorInfo.URL_ERROR.getMessage());
            new PointBuilder().setErrorInfo(ErrorInfo.URL_ERROR).setBundle(bundle).submit();
        } else {
            error = new NeutronError(ErrorInfo.URL_PARAMETER_ERROR.getCode(), ErrorInfo.URL_PARAMETER_ERROR.getMessage());
            new PointBuilder().setErrorInfo(ErrorInfo.URL_PARAMETER_ERROR).setBundle(bundle).submit();
        }
        return error;
    }

    /**
     * Any status other than PARSE_OK counts as failed, including statuses added to ParseStatus
     * later.
     */
    private boolean isParseFailed(IBundle bundle) {
        return bundle.getParseStatus() != IBundle.ParseStatus.PARSE_OK;
    }

    /**
     * No subscribeOn or observeOn is applied here, so the chain starts on the calling thread;
     * later steps run on whatever thread the dispatch observables emit on. Each stage hands the
     * same NeutronContext forward after changing its lifecycleType, and each dispatch stage passes
     * it to NeutronLifecycleManager. An error at any stage skips all later stages and goes to the
     * error action at the end.
     */
    public void routeBundle(final IBundle bundle, final boolean fromFragment) {
        Observable.create(new Observable.OnSubscribe<NeutronContext>() {
            @Override
            public void call(Subscriber<? super NeutronContext> subscriber) {
                NeutronContext context = new NeutronContext();
                context.url = bundle.getUrl();
                context.caller = bundle.getCaller();
                context.lifecycleType = NeutronContext.LifecycleType.BEFORE_NEUTRON;
                // A fresh source id for each routing call; it later becomes the node id in
                // NeutronTree and the NEUTRON_SOURCE_ID extra or argument.
                context.sourceId = NeutronTree.createSourceId();
                subscriber.onNext(context);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(NeutronContext context) {
                // Each string the dispatch emits is mapped back to the same context. If it emits
                // several values, every later stage runs once per value. If it emits none and
                // completes, the chain stops with no error and no callback.
                return NeutronLifecycleManager.dispatch(context).map(new Func1<String, NeutronContext>() {
                    @Override
                    public NeutronContext call(String s) {
                        return context;
                    }
                });
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(final NeutronContext context) {
                return Observable.create(new Observable.OnSubscribe<NeutronContext>() {
                    @Override
                    public void call(Subscriber<? super NeutronContext> subscriber) {
                        // The original bundle, not the one the lifecycle saw, is rewritten and
                        // validated. On failure the error is built from the status of the original
                        // bundle.
                        IBundle rewrite = rewriteAndValidate(bundle);
                        if (rewrite == null) {
                            subscriber.onError(createError(bundle));
                            return;
                        }
                        context.url = rewrite.getUrl();
                        // The target code is looked up from the rewritten URL, so the rewrite
                        // rules decide which target is reached.
                        context.targetCode = getTargetCode(rewrite.getUrl());
                        if (context.targetCode != null) {
                            context.lifecycleType = NeutronContext.LifecycleType.BEFORE_TARGET;
                            context.bundle = rewrite;
                            subscriber.onNext(context);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
                        }

                    }
                });
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(NeutronContext context) {
                return NeutronLifecycleManager.dispatch(context).map(new Func1<String, NeutronContext>() {
                    @Override
                    public NeutronContext call(String s) {
                        return context;
                    }
                });
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(final NeutronContext context) {
                return Observable.create(new Observable.OnSubscribe<NeutronContext>() {
                    @Override
                    public void call(Subscriber<? super NeutronContext> subscriber) {
                        Object target = null;
                        // Both maps are looked up with the same target type, which is read from
                        // the rewritten bundle stored on the context.
                        RegisterCallBack callBack = callBacks.get(NeutronManage.this.getTargetType(context.bundle));
                        RegisterFragmentCallback fragmentCallback = fragmentCallBacks.get(NeutronManage.this.getTargetType(context.bundle));
                        // The callback registered for the request kind wins; otherwise the proxy mapped to the url is used
                        if (fromFragment && fragmentCallback != null) {
                            target = fragmentCallback.createFragment(context.bundle);
                        } else {
                            // A fragment request whose type has only a RegisterCallBack, or an
                            // activity request whose type has only a fragment callback, falls
                            // through to the URL proxy. For example, routeFragment on a type
                            // registered only through registerCallBack resolves through
                            // NeutronMethodMap.
                            if (!fromFragment && callBack != null) {
                                target = callBack.createTarget(context.bundle);
                            } else {
                                INeutronProxy proxy;
                                try {
                                    // Proxy lookup failures arrive as NeutronException; their
                                    // wrapped error is passed on, so the bundle callbacks still
                                    // get notified.
                                    proxy = NeutronMethodMap.getInstance().getProxy(context.bundle.getUrl());
                                } catch (NeutronException e) {
                                    e.printStackTrace();
                                    subscriber.onError(e.getError());
                                    return;
                                }
                                if (proxy != null) {
                                    target = proxy.invoke(context.bundle);
                                } else {
                                    subscriber.onError(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
                                    return;
                                }
                            }
                        }
                        // A target returned as null by a callback or proxy still moves on to
                        // AFTER_TARGET and delivery.
                        context.lifecycleType = NeutronContext.LifecycleType.AFTER_TARGET;
                        context.target = target;
                        subscriber.onNext(context);
                        subscriber.onCompleted();
                    }
                });
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(NeutronContext context) {
                return NeutronLifecycleManager.dispatch(context).map(new Func1<String, NeutronContext>() {
                    @Override
                    public NeutronContext call(String s) {
                        return context;
                    }
                });
            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(final NeutronContext context) {
                return Observable.create(new Observable.OnSubscribe<NeutronContext>() {
                    @Override
                    public void call(Subscriber<? super NeutronContext> subscriber) {
                        Object result = context.target;
                        String sourceId = context.sourceId;
                        // The tree node linking the parent source id to this source id is added
                        // before delivery, including for targets that are neither an Intent nor a
                        // Fragment.
                        NeutronTree.getInstance().addNode(context.bundle.getParentSourceId(), context.sourceId, new Data(context.bundle.getUri().toString()));
                        if (result instanceof Intent) {
                            setScheduleHost(context.bundle);
                            Intent intent = (Intent) result;
                            intent.putExtra("NEUTRON_SOURCE_ID", sourceId);
                            startActivity(context.bundle, intent);
                        } else if (result instanceof Fragment) {
                            Fragment fragment = (Fragment) result;
                            // Reuses any arguments already set on the fragment, so values the
                            // creator put there are kept alongside the source id.
                            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
                            args.putString("NEUTRON_SOURCE_ID", sourceId);
                            fragment.setArguments(args);
                            context.bundle.getFragmentCallback().onDone(fragment);
                        }
                        // Targets of any other type are recorded in the tree but not delivered;
                        // the chain still continues to AFTER_NEUTRON.
                        context.lifecycleType = NeutronContext.LifecycleType.AFTER_NEUTRON;
                        subscriber.onNext(context);
                        subscriber.onCompleted();
                    }
                });

            }
        }).flatMap(new Func1<NeutronContext, Observable<NeutronContext>>() {
            @Override
            public Observable<NeutronContext> call(NeutronContext context) {
                return NeutronLifecycleManager.dispatch(context).map(new Func1<String, NeutronContext>() {
                    @Override
                    public NeutronContext call(String s) {
                        return context;
                    }
                });
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                // Only NeutronError reaches the bundle callbacks, and both are called when both
                // are set; any other Throwable is only printed.
                if (t instanceof NeutronError) {
                    NeutronError error = (NeutronError) t;
                    if (bundle.getCallback() != null) {
                        bundle.getCallback().onError(error);
                    }
                    if (bundle.getFragmentCallback() != null) {
                        bundle.getFragmentCallback().onError(error);
                    }
                } else {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Missing MANUFACTURER or MODEL entries become empty strings. Other values are put as
     * returned, and uid and the SDK level are turned into text, so for example SDK level 30
     * becomes "30".
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> appInfo = AppDataUtils.getAppData();
        SDKManager manager = SDKManager.getInstance();
        HostInfoExtractor extractor = manager.getHostInfoExtractor();
        map.put("deviceID", manager.getDeviceId());
        map.put("manufacturer", appInfo.get("MANUFACTURER") == null ? "" : appInfo.get("MANUFACTURER"));
        map.put("model", appInfo.get("MODEL") == null ? "" : appInfo.get("MODEL"));
        map.put("mc", manager.getMarketChannel());
        map.put("os", "android");
        map.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        map.put("token", extractor.getToken());
        map.put("uid", String.valueOf(extractor.getUid()));
        map.put("env", TrinityConfig.getInstance().getEnv());
        map.put("baseCandleTaskID", ScheduleConfigSDK.getTaskConfig().getBaseCandleTaskID());
        map.put("candleTaskID", ScheduleConfigSDK.getTaskConfig().getCandleTaskID());
        return map;

    }

    /**
     * The match is exact and case-sensitive, so "nt" and "https" pass but "HTTP" does not.
     */
    public boolean isSupportedScheme(String scheme) {
        return schemes.contains(scheme);
    }

}
