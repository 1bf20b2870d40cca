package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.tauth.Tencent;
import com.lanrovan.android.auth.view.BindAuthDialog;
import com.lanrovan.android.neutron.vo.NeutronConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.R;
import com.soltabex.share.activity.WBAuthActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import rx.Subscriber;
import rx.Observable;

/**
 * Action that runs one of several fixed behaviours picked by kind; obj is always the downstream
 * Subscriber, except in the default branch, which casts it the same way.
 */
public final class ActionDispatcher implements rx.Observable.OnSubscribe {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionDispatcher(int id, Object obj, Object obj2) {
        this.kind = id;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Argument order is swapped against the other constructor: obj goes to second and obj2 to
     * first. The boolean only selects this overload and is not stored.
     */
    public ActionDispatcher(Object obj, Object obj2, int id, boolean z) {
        this.kind = id;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final void call(Object obj) {
        RouteRequest nuetronWrapper = null;
        Object result = null;
        switch (this.kind) {
            case 0: {
                Subscriber nuetronObservableSubscriber = (Subscriber) obj;
                Activity fragmentActivity = (Activity) ((ValueHolder) this.first).value;
                if (fragmentActivity != null) {
                    // The dialog is shown only when an activity is held, but the request below is
                    // sent either way.
                    new BindAuthDialog().show(fragmentActivity.getFragmentManager(), "BindAuthDialog");
                }
                NetworkRequest apiRequest = (NetworkRequest) this.second;
                // Success and error listeners must be set before send(), so that every outcome
                // reaches the subscriber.
                apiRequest.successListener = new SubscriberCallbacks(nuetronObservableSubscriber, 5);
                apiRequest.errorListener = new SubscriberErrorCallbacks(nuetronObservableSubscriber, 3);
                apiRequest.send();
                return;
            }
            case 1: {
                Subscriber nuetronSubscriber = (Subscriber) obj;
                ApiClient d = ApiClient.INSTANCE;
                String str = (String) this.second;
                JSONObject jSONObject = (JSONObject) this.first;
                d.getClass();
                // Each call builds a fresh request that copies the client's defaults and settings,
                // so changes to one request never touch the client.
                NetworkRequest apiRequest = new NetworkRequest();
                apiRequest.defaults = d.defaults;
                apiRequest.settings = d.settings;
                apiRequest.path = str;
                apiRequest.body = jSONObject;
                nuetronSubscriber.onNext(apiRequest);
                nuetronSubscriber.onCompleted();
                return;
            }
            case 2: {
                DownloadTask downloadTask = (DownloadTask) this.second;
                String str2 = (String) this.first;
                Subscriber nuetronObservableSubscriber = (Subscriber) obj;
                // Downloads to the path in first. The resume flag comes from the task's source,
                // and success and error go to the subscriber.
                DownloadRequest request = (DownloadRequest) new DownloadRequestBuilder().setTarget(str2).setUrl(downloadTask.source.url).setResume(downloadTask.source.resume).setResponseListener(new AgreementResponseListener(nuetronObservableSubscriber, 1)).setErrorListener(new WacErrorAdapter(nuetronObservableSubscriber, 2)).build();
                request.setRawResponseListener(new DevConfig(7, downloadTask, str2));
                // Queued on the heavy-traffic queue, which keeps large downloads apart from the
                // ordinary request queue.
                VolleyTools.getHeavyTrafficQueue().add(request);
                return;
            }
            case 3: {
                Subscriber nuetronSubscriber2 = (Subscriber) obj;
                try {
                    // Any parse failure, including a wrong JSON shape, reaches the subscriber
                    // through onError instead of being thrown.
                    nuetronSubscriber2.onNext((RequestConfig) ((ApiRequestHandler) this.first).client.gson.fromJson(((JSONObject) this.second).toString(), RequestConfig.class));
                    return;
                } catch (Exception e) {
                    nuetronSubscriber2.onError(e);
                    return;
                }
            }
            case 4: {
                Subscriber nuetronSubscriber3 = (Subscriber) obj;
                TaskCallbacks networkTask = (TaskCallbacks) this.second;
                ChangeEvent nuetronChangeEvent = ((ListOrValueFunction) this.first).event;
                CopyOnWriteArrayList listeners = ObservableFactory.listeners;
                EmptyResultEmitter eventEmitter = new EmptyResultEmitter(nuetronSubscriber3);
                // Index 0 to 3 maps to begin, resolving, resolved and finish. Any other index is
                // ignored and no callback runs.
                int i = IntUtils.toIndex(nuetronChangeEvent.state);
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                networkTask.onFinish(eventEmitter);
                                return;
                            }
                            return;
                        }
                        networkTask.onResolved(nuetronChangeEvent, eventEmitter);
                        return;
                    }
                    networkTask.onResolving(nuetronChangeEvent, eventEmitter);
                    return;
                }
                networkTask.onBegin(eventEmitter);
                return;
            }
            case 5: {
                Subscriber nuetronSubscriber4 = (Subscriber) obj;
                TargetStep targetStep = (TargetStep) this.first;
                ConfigHolder config = targetStep.config;
                ChangeEvent changeEvent = (ChangeEvent) this.second;
                // Both handler chains are looked up by the target type of the request source.
                // Either can be null, and then the registry path below is used.
                UrlHandlerChain mNuetronURLHandlerChain = (UrlHandlerChain) config.urlHandlerChains.get(RouterConfigProvider.INSTANCE.getConfig().getRouter().getTargetType(((UrlRequest) changeEvent.request).getSource()));
                ViewHandlerChain mNuetronViewHandlerChain = (ViewHandlerChain) config.viewHandlerChains.get(RouterConfigProvider.INSTANCE.getConfig().getRouter().getTargetType(((UrlRequest) changeEvent.request).getSource()));
                // Outside view mode with a URL chain, the target becomes an Intent. In view mode
                // with a view chain, it becomes a web view fragment.
                if (!targetStep.viewMode && mNuetronURLHandlerChain != null) {
                    UrlRequest urlRequest = (UrlRequest) changeEvent.request;
                    String a = urlRequest.getSource();
                    String targetCode = RouterConfigProvider.INSTANCE.getConfig().getRouter().getTargetCode(a);
                    // Errors 1, 2 and 3 go only to the request's own callback, if there is one.
                    // result stays null, and the event still completes below with that null
                    // result.
                    if (TextUtils.isEmpty(targetCode)) {
                        RouteCallback nuetronCallBack = urlRequest.callback;
                        if (nuetronCallBack != null) {
                            nuetronCallBack.onError(RouteErrors.errorFor(1));
                        }
                    } else if (!WebTargets.isSupported(targetCode)) {
                        RouteCallback nuetronCallBack = urlRequest.callback;
                        if (nuetronCallBack != null) {
                            nuetronCallBack.onError(RouteErrors.errorFor(2));
                        }
                    } else if (urlRequest.activity == null) {
                        RouteCallback nuetronCallBack = urlRequest.callback;
                        if (nuetronCallBack != null) {
                            nuetronCallBack.onError(RouteErrors.errorFor(3));
                        }
                    } else {
                        // The original encoded query is carried over onto the target code, so
                        // parameters survive the routing.
                        String url = UrlUtils.appendQuery(targetCode, urlRequest.uri.getEncodedQuery());
                        Intent intent = WebTargets.createIntent(urlRequest.activity, url);
                        result = intent;
                        intent.putExtra("nuetron_name_space", urlRequest.getSource());
                    }
                } else if (targetStep.viewMode && mNuetronViewHandlerChain != null) {
                    UrlRequest urlRequest = (UrlRequest) changeEvent.request;
                    String a3 = urlRequest.getSource();
                    String targetCode2 = RouterConfigProvider.INSTANCE.getConfig().getRouter().getTargetCode(a3);
                    if (TextUtils.isEmpty(targetCode2)) {
                        RouteCallback nuetronCallBack2 = urlRequest.callback;
                        if (nuetronCallBack2 != null) {
                            nuetronCallBack2.onError(RouteErrors.errorFor(1));
                        }
                    } else if (!WebTargets.isSupported(targetCode2)) {
                        RouteCallback nuetronCallBack2 = urlRequest.callback;
                        if (nuetronCallBack2 != null) {
                            nuetronCallBack2.onError(RouteErrors.errorFor(2));
                        }
                    } else if (urlRequest.activity == null) {
                        RouteCallback nuetronCallBack2 = urlRequest.callback;
                        if (nuetronCallBack2 != null) {
                            nuetronCallBack2.onError(RouteErrors.errorFor(3));
                        }
                    } else {
                        String s = UrlUtils.appendQuery(targetCode2, urlRequest.uri.getEncodedQuery());
                        Bundle bundle = new Bundle();
                        bundle.putString("nuetron_name_space", urlRequest.getSource());
                        bundle.putString("from_url", s);
                        Fragment fragment = new WacWebViewFragment();
                        fragment.setArguments(bundle);
                        result = fragment;
                    }
                } else {
                    TargetEntry nuetronService;
                    // A lookup exception and a null entry both end the stream with the same 404
                    // error. No result is emitted in either case.
                    try {
                        nuetronService = TargetRegistry.INSTANCE.find(((UrlRequest) changeEvent.request).getSource());
                    } catch (LookupException e2) {
                        e2.printStackTrace();
                        nuetronSubscriber4.onError(new ApiError(404, "未找到对应的target实现"));
                        return;
                    }
                    if (nuetronService == null) {
                        nuetronSubscriber4.onError(new ApiError(404, "未找到对应的target实现"));
                        return;
                    }
                    TargetProvider service = nuetronService.provider;
                    UrlRequest urlRequest = (UrlRequest) changeEvent.request;
                    result = service.create(urlRequest.activity, urlRequest.uri.getEncodedQuery(), urlRequest.callback);
                }
                // State 3 is the finished step that the dispatcher for kind 4 hands to onFinish.
                changeEvent.state = 3;
                changeEvent.result = result;
                nuetronSubscriber4.onNext(changeEvent);
                nuetronSubscriber4.onCompleted();
                return;
            }
            case 6: {
                Subscriber nuetronSubscriber5 = (Subscriber) obj;
                ChangeEvent nuetronChangeEvent2 = (ChangeEvent) this.second;
                UrlRequest c = (UrlRequest) ((ValueHolder) this.first).value;
                Uri uri3 = c.uri;
                ConfigHolder a5 = ConfigHolder.INSTANCE;
                NeutronConfig v = RouterConfigProvider.INSTANCE.getConfig();
                // The rewrite runs only when a config is present; without one, the request is
                // checked as given.
                RouteRequest mURLRequest3 = v == null ? c : v.getRewrite().rewrite(c);
                // Only a request whose urlType is 3 after any rewrite is accepted. Everything else
                // fails with 400 below.
                if (((UrlRequest) mURLRequest3).urlType == 3) {
                    nuetronWrapper = mURLRequest3;
                    result = nuetronWrapper;
                }
                if (result == null) {
                    ApiError apiError;
                    // The 400 message depends on whether the original, unrewritten request has
                    // urlType 1.
                    if (c.urlType == 1) {
                        apiError = new ApiError(400, "传入非统跳URL");
                        HashMap map = new HashMap<>();
                        String source = c.getSource();
                        String encodedQuery = uri3.getEncodedQuery();
                        map.put("code", String.valueOf(400));
                        map.put("message", "传入非统跳URL");
                        if (!TextUtils.isEmpty(source)) {
                            map.put("source", source);
                        }
                        if (!TextUtils.isEmpty(encodedQuery)) {
                            map.put("parameters", encodedQuery);
                        }
                    } else {
                        apiError = new ApiError(400, "调用URL参数错误");
                        HashMap map = new HashMap<>();
                        String source = c.getSource();
                        String encodedQuery = uri3.getEncodedQuery();
                        map.put("code", String.valueOf(400));
                        map.put("message", "调用URL参数错误");
                        if (!TextUtils.isEmpty(source)) {
                            map.put("source", source);
                        }
                        if (!TextUtils.isEmpty(encodedQuery)) {
                            map.put("parameters", encodedQuery);
                        }
                    }
                    nuetronSubscriber5.onError(apiError);
                    return;
                }
                UrlRequest nuetronTargetURL = (UrlRequest) result;
                nuetronChangeEvent2.source = nuetronTargetURL.getSource();
                // A source without a target code fails with 404 before the event moves on.
                if (RouterConfigProvider.INSTANCE.getConfig().getRouter().getTargetCode(nuetronTargetURL.getSource()) == null) {
                    nuetronSubscriber5.onError(new ApiError(404, "未找到对应的target实现"));
                    return;
                }
                // State 2 marks the resolved step. The event now carries the rewritten request,
                // not the original.
                nuetronChangeEvent2.state = 2;
                nuetronChangeEvent2.request = nuetronWrapper;
                nuetronSubscriber5.onNext(nuetronChangeEvent2);
                nuetronSubscriber5.onCompleted();
                return;
            }
            case 7: {
                Subscriber subscriber = (Subscriber) obj;
                ((Observable) this.first).unsafeSubscribe(new ObservableOperatorSubscriber(subscriber, (EventCallback) this.second));
                return;
            }
            case 8: {
                Subscriber nuetronObservableSubscriber2 = (Subscriber) obj;
                try {
                    Mapper operator = (SubscriberOperator) this.first;
                    PluginRegistry.INSTANCE.getExecutionHook().getClass();
                    // The operator wraps the incoming subscriber. A failure while building it is
                    // reported to the original subscriber by the outer catch.
                    Subscriber liftedSubscriber = (Subscriber) operator.apply(nuetronObservableSubscriber2);
                    try {
                        // onStart must run before the source is called, so the lifted subscriber
                        // is ready before any item arrives.
                        liftedSubscriber.onStart();
                        ((rx.Observable.OnSubscribe) this.second).call(liftedSubscriber);
                        return;
                    } catch (Throwable e3) {
                        // Throwables that throwIfFatal lets through are sent as onError and are
                        // not rethrown.
                        ExceptionUtils.throwIfFatal(e3);
                        liftedSubscriber.onError(e3);
                        return;
                    }
                } catch (Throwable e32) {
                    ExceptionUtils.throwIfFatal(e32);
                    nuetronObservableSubscriber2.onError(e32);
                    return;
                }
            }
            case 9: {
                Subscriber subscriber2 = (Subscriber) obj;
                TimeoutGuardSubscriber sequentialTask = new TimeoutGuardSubscriber(subscriber2, ((TaskScheduler) this.first).createWorker());
                // Linking upstream means that unsubscribing downstream also cancels the source.
                subscriber2.add(sequentialTask.upstream);
                subscriber2.setProducer(sequentialTask.arbiter);
                // The timeout is armed before the source is subscribed, so the first window starts
                // before any item can arrive.
                sequentialTask.task.replace(sequentialTask.worker.schedule(new TimeoutCheck(sequentialTask, 0L, 0), sequentialTask.timeout, sequentialTask.unit));
                ((Observable) this.second).subscribe(sequentialTask);
                return;
            }
            case 10: {
                Subscriber creator = (Subscriber) obj;
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                QqShareRequest model = (QqShareRequest) this.first;
                String summary = model.content.summary == null ? "" : model.content.summary;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl = model.content.getTargetUrl();
                if (targetUrl != null) {
                    bundle.putString("targetUrl", targetUrl);
                }
                // second must hold at least one element, or get(0) throws. An empty or null path
                // just leaves the local image out.
                String path = (String) ((List) this.second).get(0);
                if (!TextUtils.isEmpty(path)) {
                    bundle.putString("imageLocalUrl", path);
                }
                // Without a Tencent instance, nothing is sent and the subscriber fails with the
                // parameter-error message.
                if (model.tencent == null) {
                    creator.onError(new Throwable(model.activity.getResources().getString(R.string.cs_error_parameter_message)));
                    return;
                } else {
                    model.tencent.shareToQQ(model.activity, bundle, new QqAuthCallback(2, model, creator));
                    return;
                }
            }
            case 11: {
                Subscriber creator2 = (Subscriber) obj;
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                QqShareRequest model = (QqShareRequest) this.first;
                Activity activity = model.activity;
                Tencent tencent = model.tencent;
                String summary = model.content.summary == null ? "" : model.content.summary;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl2 = model.content.getTargetUrl();
                if (targetUrl2 != null) {
                    bundle.putString("targetUrl", targetUrl2);
                }
                // The Qzone share takes its image as a one-element list under imageUrl, where the
                // QQ share uses a single imageLocalUrl string.
                String imageUrl = (String) ((List) this.second).get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    bundle.putStringArrayList("imageUrl", list);
                }
                if (tencent == null) {
                    creator2.onError(new Throwable(activity.getResources().getString(R.string.cs_error_parameter_message)));
                    return;
                }
                // The subscriber is registered before sharing, so the SDK callback can find it.
                AuthStore.INSTANCE.addSubscriber(creator2);
                tencent.shareToQzone(activity, bundle, new QqAuthCallback(2, model, creator2));
                return;
            }
            case 12: {
                Subscriber subscriber3 = (Subscriber) obj;
                Observable observable = (Observable) ((Mapper) this.second).apply(((ScalarObservable) this.first).value);
                if (observable instanceof ScalarObservable) {
                    Object value = ((ScalarObservable) observable).value;
                    subscriber3.setProducer(ScalarObservable.STRONG_MODE ? new SingleValueProducer(subscriber3, value) : new ValueProducer(5, subscriber3, value));
                    return;
                }
                observable.unsafeSubscribe(new WrappingSubscriber(subscriber3, subscriber3));
                return;
            }
            case 13: {
                Subscriber s = (Subscriber) obj;
                s.setProducer(new DeferredValueProducer(s, this.second, (Mapper) this.first));
                return;
            }
            case 14: {
                Subscriber subscriber4 = (Subscriber) obj;
                AuthStore store = AuthStore.INSTANCE;
                // The subscriber is stored under the open-mini type while synchronized on the
                // store. This happens before the activity starts, so the result can be delivered
                // to it.
                synchronized (store) {
                    store.subscribers.put(SubscribeType.SUBSCRIBES_TYPE_OPEN_MINI, subscriber4);
                }
                Activity fragmentActivity = (Activity) this.second;
                MiniExtraData miniExtraData = (MiniExtraData) this.first;
                Intent intent = new Intent();
                // The entry activity must exist in the host app's own package, under
                // wxapi.WXEntryActivity.
                intent.setComponent(new ComponentName(fragmentActivity.getPackageName(), fragmentActivity.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtra("MINI_EXTRA_DATA", miniExtraData);
                intent.putExtra("auth_data", (Serializable) AuthRegistry.INSTANCE.authData.get(AuthType.TYPE_WEIXIN));
                intent.putExtra("operation_type", 4);
                fragmentActivity.startActivity(intent);
                return;
            }
            case 15: {
                Subscriber nuetronShareSubscriber = (Subscriber) obj;
                AuthStore store = AuthStore.INSTANCE;
                // The subscriber is registered before the null checks, so it is stored even when
                // this method returns early after the toast.
                store.addSubscriber(nuetronShareSubscriber);
                Activity fragmentActivity = (Activity) this.second;
                AuthRequest nuetronOAuthRequest = (AuthRequest) this.first;
                if (fragmentActivity == null || nuetronOAuthRequest == null) {
                    Toast.makeText(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.cs_error_parameter_message), 0).show();
                    return;
                }
                Intent intent2;
                // 0: Weibo, 2: QQ, 3: WeChat
                switch (nuetronOAuthRequest.getType().ordinal()) {
                    case 0:
                        intent2 = new Intent(fragmentActivity, WBAuthActivity.class);
                        intent2.putExtra("auth_data", nuetronOAuthRequest);
                        fragmentActivity.startActivity(intent2);
                        return;
                    case 2:
                        // The QQ path goes through another Observable, whose result is handled by
                        // a new subscriber from the store, not by the one passed in.
                        QqShareRequest nuetronQQShareRequest = new QqShareRequest(fragmentActivity, nuetronOAuthRequest, 0);
                        Observable.create(new DispatchingAction(nuetronQQShareRequest, 0)).subscribe(store.newSubscriber());
                        return;
                    case 3:
                        intent2 = new Intent();
                        intent2.setComponent(new ComponentName(fragmentActivity.getPackageName(), fragmentActivity.getPackageName() + ".wxapi.WXEntryActivity"));
                        intent2.putExtra("auth_data", nuetronOAuthRequest);
                        intent2.putExtra("operation_type", 1);
                        fragmentActivity.startActivity(intent2);
                        return;
                    // Any other ordinal, including 1, starts nothing.
                    default:
                        return;
                }
            }
            default: {
                String description = "";
                Subscriber wbShareSubscriber = (Subscriber) obj;
                WeiboMultiMessage message = new WeiboMultiMessage();
                WeiboShareRequest nuetronWBShareRequest = (WeiboShareRequest) this.first;
                TextObject text = new TextObject();
                text.text = nuetronWBShareRequest.content.title == null ? "" : nuetronWBShareRequest.content.title;
                message.textObject = text;
                // second must hold at least one element. The path may be null or empty.
                String path = (String) ((List) this.second).get(0);
                // A non-empty target URL makes a webpage message, with the image as its thumbnail.
                // Otherwise an image-only attachment is used if a path exists, and text alone if
                // not.
                if (!TextUtils.isEmpty(nuetronWBShareRequest.content.getTargetUrl())) {
                    WebpageObject webpageObject = new WebpageObject();
                    webpageObject.identify = Utility.generateGUID();
                    String str3 = nuetronWBShareRequest.content.title == null ? "" : nuetronWBShareRequest.content.title;
                    webpageObject.title = str3;
                    if (nuetronWBShareRequest.content.summary != null) {
                        description = nuetronWBShareRequest.content.summary;
                    }
                    webpageObject.description = description;
                    if (!TextUtils.isEmpty(path)) {
                        // BitmapFactory.decodeFile returns null if the file cannot be decoded, so
                        // the thumbnail can be missing.
                        webpageObject.setThumbImage(BitmapFactory.decodeFile(path));
                    }
                    webpageObject.actionUrl = nuetronWBShareRequest.content.getTargetUrl();
                    webpageObject.defaultText = "Webpage 默认文案";
                    message.mediaObject = webpageObject;
                } else if (!TextUtils.isEmpty(path)) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(BitmapFactory.decodeFile(path));
                    message.imageObject = imageObject;
                }
                // The subscriber must be registered before shareMessage, so the share result can
                // reach it.
                AuthStore.INSTANCE.addSubscriber(wbShareSubscriber);
                nuetronWBShareRequest.shareHandler.shareMessage(message, false);
                return;
            }
        }
    }
}
