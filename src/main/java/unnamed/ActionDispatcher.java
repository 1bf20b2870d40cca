package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;


import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.tauth.Tencent;
import com.lanrovan.android.auth.view.BindAuthDialog;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.R;
import com.soltabex.share.activity.WBAuthActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
        switch (this.kind) {
            case 0: {
                Subscriber nuetronObservableSubscriber = (Subscriber) obj;
                Activity fragmentActivity = (Activity) ((BeanMapper) this.first).source;
                if (fragmentActivity != null) {
                    // The dialog is shown only when an activity is held, but the request below is
                    // sent either way.
                    new BindAuthDialog().show(fragmentActivity.getFragmentManager(), "BindAuthDialog");
                }
                WaxRequest apiRequest = (WaxRequest) this.second;
                // The response and error handlers must be set before send(), so that every
                // outcome reaches the subscriber.
                apiRequest.responseCallback = new WrapperHolder(nuetronObservableSubscriber, 5);
                apiRequest.requestConfig = new MultiTypeHandler(nuetronObservableSubscriber, 3);
                apiRequest.send();
                return;
            }
            case 1: {
                Subscriber nuetronSubscriber = (Subscriber) obj;
                String str = (String) this.second;
                JSONObject jSONObject = (JSONObject) this.first;
                // Each call builds a fresh request for the url and body; send() posts it on the
                // default Volley queue.
                WaxRequest apiRequest = new WaxRequest();
                apiRequest.url = str;
                apiRequest.params = jSONObject;
                nuetronSubscriber.onNext(apiRequest);
                nuetronSubscriber.onCompleted();
                return;
            }
            case 2: {
                DownloadTask downloadTask = (DownloadTask) this.second;
                String str2 = (String) this.first;
                Subscriber nuetronObservableSubscriber = (Subscriber) obj;
                // Downloads to the path in first. The resume flag comes from the task,
                // and success and error go to the subscriber.
                DownloadRequest request = new DownloadRequestBuilder().setTarget(str2).setUrl(downloadTask.task.url).setResume(downloadTask.task.resumable).setResponseListener(new AgreementResponseListener(nuetronObservableSubscriber, 1)).setErrorListener(new WacErrorAdapter(nuetronObservableSubscriber, 2)).build();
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
                    nuetronSubscriber2.onNext(((ApiRequestHandler) this.first).presenter.gson.fromJson(((JSONObject) this.second).toString(), RequestConfig.class));
                    nuetronSubscriber2.onCompleted();
                    return;
                } catch (Exception e) {
                    nuetronSubscriber2.onError(e);
                    return;
                }
            }
            case 4: {
                // One route step listener for the event's step: 1 begin, 2 resolved (before the
                // target is built), 3 target built, 4 finish; any other state runs no callback.
                TaskCallbacks callbacks = (TaskCallbacks) this.second;
                ChangeEvent event = ((ListOrValueFunction) this.first).event;
                EmptyResultEmitter emitter = new EmptyResultEmitter((Subscriber) obj);
                switch (event.state) {
                    case 1: callbacks.onAttach(emitter); return;
                    case 2: callbacks.onUnbind(event, emitter); return;
                    case 3: callbacks.onBind(event, emitter); return;
                    case 4: callbacks.onDetach(emitter); return;
                    default: return;
                }
            }
            case 7: {
                Subscriber subscriber = (Subscriber) obj;
                ((Observable) this.first).unsafeSubscribe(new ObservableOperatorSubscriber(subscriber, (rx.Observer) this.second));
                return;
            }
            case 8: {
                Subscriber nuetronObservableSubscriber2 = (Subscriber) obj;
                try {
                    rx.Observable.Operator operator = (rx.Observable.Operator) this.first;
                    // The operator wraps the incoming subscriber. A failure while building it is
                    // reported to the original subscriber by the outer catch.
                    Subscriber liftedSubscriber = (Subscriber) rx.plugins.RxJavaHooks.onObservableLift(operator).call(nuetronObservableSubscriber2);
                    try {
                        // onStart must run before the source is called, so the lifted subscriber
                        // is ready before any item arrives.
                        liftedSubscriber.onStart();
                        ((rx.Observable.OnSubscribe) this.second).call(liftedSubscriber);
                        return;
                    } catch (Throwable e3) {
                        // Throwables that throwIfFatal lets through are sent as onError and are
                        // not rethrown.
                        rx.exceptions.Exceptions.throwIfFatal(e3);
                        liftedSubscriber.onError(e3);
                        return;
                    }
                } catch (Throwable e32) {
                    rx.exceptions.Exceptions.throwIfFatal(e32);
                    nuetronObservableSubscriber2.onError(e32);
                    return;
                }
            }
            case 10: {
                Subscriber creator = (Subscriber) obj;
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                QqShareRequest model = (QqShareRequest) this.first;
                String summary = model.content.description == null ? "" : model.content.description;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl = model.content.url;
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
                String summary = model.content.description == null ? "" : model.content.description;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl2 = model.content.url;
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
                AuthStore.INSTANCE.setAuth(creator2);
                tencent.shareToQzone(activity, bundle, new QqAuthCallback(2, model, creator2));
                return;
            }
            case 12: {
                Subscriber subscriber3 = (Subscriber) obj;
                Observable observable = (Observable) ((rx.functions.Func1) this.second).call(((rx.internal.util.ScalarSynchronousObservable) this.first).get());
                if (observable instanceof rx.internal.util.ScalarSynchronousObservable) {
                    Object value = ((rx.internal.util.ScalarSynchronousObservable) observable).get();
                    subscriber3.setProducer(new rx.internal.producers.SingleProducer(subscriber3, value));
                    return;
                }
                observable.unsafeSubscribe(rx.observers.Subscribers.wrap(subscriber3));
                return;
            }
            case 13: {
                Subscriber s = (Subscriber) obj;
                s.setProducer(new DeferredValueProducer(s, this.second, (rx.functions.Func1) this.first));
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
                intent.putExtra("auth_data", (Serializable) ValueStore.INSTANCE.configs.get(AuthType.TYPE_WEIXIN));
                intent.putExtra("operation_type", 4);
                fragmentActivity.startActivity(intent);
                return;
            }
            case 15: {
                Subscriber nuetronShareSubscriber = (Subscriber) obj;
                AuthStore store = AuthStore.INSTANCE;
                // The subscriber is registered before the null checks, so it is stored even when
                // this method returns early after the toast.
                store.setAuth(nuetronShareSubscriber);
                Activity fragmentActivity = (Activity) this.second;
                AuthConfig nuetronOAuthRequest = (AuthConfig) this.first;
                if (fragmentActivity == null || nuetronOAuthRequest == null) {
                    Toast.makeText(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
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
                        // The QQ path goes through another Observable, which the subscriber stored
                        // above is taken out of the store to follow.
                        QqAuthSession nuetronQQShareRequest = new QqAuthSession(fragmentActivity, nuetronOAuthRequest, 0);
                        Observable.create(new DispatchingAction(nuetronQQShareRequest, 0)).subscribe(store.takeAuth());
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
                if (!TextUtils.isEmpty(nuetronWBShareRequest.content.url)) {
                    WebpageObject webpageObject = new WebpageObject();
                    webpageObject.identify = java.util.UUID.randomUUID().toString();
                    String str3 = nuetronWBShareRequest.content.title == null ? "" : nuetronWBShareRequest.content.title;
                    webpageObject.title = str3;
                    if (nuetronWBShareRequest.content.description != null) {
                        description = nuetronWBShareRequest.content.description;
                    }
                    webpageObject.description = description;
                    if (!TextUtils.isEmpty(path)) {
                        // BitmapFactory.decodeFile returns null if the file cannot be decoded, so
                        // the thumbnail can be missing.
                        android.graphics.Bitmap thumb = BitmapFactory.decodeFile(path);
                        if (thumb != null) {
                            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                            thumb.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
                            webpageObject.thumbData = out.toByteArray();
                        }
                    }
                    webpageObject.actionUrl = nuetronWBShareRequest.content.url;
                    webpageObject.defaultText = "Webpage 默认文案";
                    message.mediaObject = webpageObject;
                } else if (!TextUtils.isEmpty(path)) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageData(BitmapFactory.decodeFile(path));
                    message.imageObject = imageObject;
                }
                // The subscriber must be registered before shareMessage, so the share result can
                // reach it.
                AuthStore.INSTANCE.setAuth(wbShareSubscriber);
                nuetronWBShareRequest.shareHandler.wbShareHandler.shareMessage(nuetronWBShareRequest.shareHandler.activity, message, false);
                return;
            }
        }
    }
}
