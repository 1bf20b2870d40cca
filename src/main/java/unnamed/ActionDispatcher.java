/*
 * Serves as an RxJava OnSubscribe whose behaviour is picked by an integer kind, with the two
 * Object fields carrying that branch's inputs. Some branches start network work: wiring a prepared
 * request to the subscriber, emitting a new request, starting a file download, or parsing JSON
 * with Gson. Others are RxJava plumbing, such as lifting an operator, flat-mapping a scalar value
 * or installing a producer. The rest start social login and share flows for Weibo, QQ and WeChat,
 * parking the subscriber in the shared AuthStore so a later callback or activity can finish it.
 * Each branch casts child to Subscriber and returns after its own work.
 */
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
 * Action that runs one of several fixed behaviours picked by kind; child is always the downstream
 * Subscriber, except in the default branch, which casts it the same way.
 */
public final class ActionDispatcher implements rx.Observable.OnSubscribe {
    /**
     * Picks the branch of call(); values with no case of their own, such as 5, 6 or 9, fall to the
     * default Weibo share branch.
     */
    public final int kind;
    /**
     * Branch input whose type depends on kind, for example the Gson holder in kind 3 or the
     * operator in kind 8; every branch casts it without checking, so a mismatched type throws
     * ClassCastException.
     */
    public final Object first;
    /**
     * In the share branches (10, 11 and the default) this is a List whose first element is an
     * image path or url, so an empty list throws IndexOutOfBoundsException at get(0).
     */
    public final Object second;

    /**
     * Stores the arguments in declaration order: id becomes kind, firstArg becomes first and
     * secondArg becomes second.
     */
    public ActionDispatcher(int id, Object firstArg, Object secondArg) {
        this.kind = id;
        this.first = firstArg;
        this.second = secondArg;
    }

    /**
     * Argument order is swapped against the other constructor: secondArg goes to second and firstArg to
     * first. The boolean only selects this overload and is not stored.
     */
    public ActionDispatcher(Object secondArg, Object firstArg, int id, boolean overloadMarker) {
        this.kind = id;
        this.second = secondArg;
        this.first = firstArg;
    }

    /**
     * Switches once on kind and does only that branch's work; every case returns, so no branch
     * falls through into another. Terminal events come either synchronously here, as in kinds 1
     * and 3, or later from the listeners, callbacks or stored subscribers that each branch sets
     * up.
     */
    @Override
    public final void call(Object child) {
        switch (this.kind) {
            case 0: {
                Subscriber nuetronObservableSubscriber = (Subscriber) child;
                Activity fragmentActivity = (Activity) ((BeanMapper) this.first).source;
                // When the source activity is null no dialog appears, but the request below is
                // still wired and sent.
                if (fragmentActivity != null) {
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
                Subscriber nuetronSubscriber = (Subscriber) child;
                String url = (String) this.second;
                JSONObject body = (JSONObject) this.first;
                // Each call builds a fresh request for the url and body; send() posts it on the
                // default Volley queue.
                WaxRequest apiRequest = new WaxRequest();
                apiRequest.url = url;
                apiRequest.params = body;
                // Emits the request object itself without sending it: exactly one onNext followed
                // by onCompleted, leaving sending to whoever receives it.
                nuetronSubscriber.onNext(apiRequest);
                nuetronSubscriber.onCompleted();
                return;
            }
            case 2: {
                DownloadTask downloadTask = (DownloadTask) this.second;
                String targetPath = (String) this.first;
                Subscriber nuetronObservableSubscriber = (Subscriber) child;
                // Downloads to the path in first. The resume flag comes from the task,
                // and success and error go to the subscriber.
                DownloadRequest request = new DownloadRequestBuilder().setTarget(targetPath).setUrl(downloadTask.task.url).setResume(downloadTask.task.resumable).setResponseListener(new AgreementResponseListener(nuetronObservableSubscriber, 1)).setErrorListener(new WacErrorAdapter(nuetronObservableSubscriber, 2)).build();
                // The raw response listener is built with kind 7 and holds the task and target
                // path, alongside the success and error listeners set through the builder.
                request.setRawResponseListener(new DevConfig(7, downloadTask, targetPath));
                // The download starts when the heavy traffic queue from VolleyTools runs the
                // request, not here.
                VolleyTools.getHeavyTrafficQueue().add(request);
                return;
            }
            case 3: {
                Subscriber subscriber = (Subscriber) child;
                try {
                    // Serialises the JSON body back to a string and lets the presenter's Gson map
                    // it onto RequestConfig; a null body or any Gson failure is caught below and
                    // reported through onError instead of being thrown.
                    subscriber.onNext(((ApiRequestHandler) this.first).presenter.gson.fromJson(((JSONObject) this.second).toString(), RequestConfig.class));
                    subscriber.onCompleted();
                    return;
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
            }
            case 4: {
                // One route step listener for the event's step: 1 begin, 2 resolved (before the
                // target is built), 3 target built, 4 finish; any other state runs no callback.
                TaskCallbacks callbacks = (TaskCallbacks) this.second;
                ChangeEvent event = ((ListOrValueFunction) this.first).event;
                // Every step listener receives the same emitter wrapping the child, so whichever
                // callback runs is the one that signals the subscriber.
                EmptyResultEmitter emitter = new EmptyResultEmitter((Subscriber) child);
                switch (event.state) {
                    case 1: callbacks.onAttach(emitter); return;
                    case 2: callbacks.onUnbind(event, emitter); return;
                    case 3: callbacks.onBind(event, emitter); return;
                    case 4: callbacks.onDetach(emitter); return;
                    default: return;
                }
            }
            case 7: {
                Subscriber subscriber = (Subscriber) child;
                ((Observable) this.first).unsafeSubscribe(new ObservableOperatorSubscriber(subscriber, (rx.Observer) this.second));
                return;
            }
            case 8: {
                Subscriber subscriber = (Subscriber) child;
                try {
                    rx.Observable.Operator operator = (rx.Observable.Operator) this.first;
                    // The lift hook may replace the operator before it turns the child into the
                    // subscriber that the upstream OnSubscribe in second will feed.
                    Subscriber liftedSubscriber = (Subscriber) rx.plugins.RxJavaHooks.onObservableLift(operator).call(subscriber);
                    try {
                        // onStart runs before the upstream call so the lifted subscriber is set up
                        // before any event arrives.
                        liftedSubscriber.onStart();
                        ((rx.Observable.OnSubscribe) this.second).call(liftedSubscriber);
                        return;
                    } catch (Throwable e) {
                        // A failure inside the upstream goes to the lifted subscriber, while a
                        // failure while building it goes straight to the child; in both places
                        // throwIfFatal rethrows fatal errors instead of delivering them.
                        rx.exceptions.Exceptions.throwIfFatal(e);
                        liftedSubscriber.onError(e);
                        return;
                    }
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    subscriber.onError(e);
                    return;
                }
            }
            case 10: {
                Subscriber subscriber = (Subscriber) child;
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                QqShareRequest model = (QqShareRequest) this.first;
                // Title and description fall back to empty strings, while targetUrl and
                // imageLocalUrl are left out when missing; for example a null url with an empty
                // path gives a bundle holding only req_type, title and summary.
                String summary = model.content.description == null ? "" : model.content.description;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl = model.content.url;
                if (targetUrl != null) {
                    bundle.putString("targetUrl", targetUrl);
                }
                String path = (String) ((List) this.second).get(0);
                if (!TextUtils.isEmpty(path)) {
                    bundle.putString("imageLocalUrl", path);
                }
                // Without a Tencent client the subscriber gets an error carrying the localized
                // parameter error message, and no share starts.
                if (model.tencent == null) {
                    subscriber.onError(new Throwable(model.activity.getResources().getString(R.string.cs_error_parameter_message)));
                    return;
                } else {
                    // The QqAuthCallback of kind 2 holds both the request and the subscriber, so
                    // the QQ result reaches the subscriber through it.
                    model.tencent.shareToQQ(model.activity, bundle, new QqAuthCallback(2, model, subscriber));
                    return;
                }
            }
            case 11: {
                Subscriber subscriber = (Subscriber) child;
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                QqShareRequest model = (QqShareRequest) this.first;
                Activity activity = model.activity;
                Tencent tencent = model.tencent;
                String summary = model.content.description == null ? "" : model.content.description;
                String title = model.content.title == null ? "" : model.content.title;
                bundle.putString("title", title);
                bundle.putString("summary", summary);
                String targetUrl = model.content.url;
                if (targetUrl != null) {
                    bundle.putString("targetUrl", targetUrl);
                }
                String imageUrl = (String) ((List) this.second).get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    // Qzone takes the image as a one-element string list under imageUrl, not as
                    // the single imageLocalUrl string used by the QQ share branch.
                    bundle.putStringArrayList("imageUrl", list);
                }
                if (tencent == null) {
                    subscriber.onError(new Throwable(activity.getResources().getString(R.string.cs_error_parameter_message)));
                    return;
                }
                // Unlike the QQ share branch, this one also stores the subscriber in AuthStore
                // before the Qzone share starts.
                AuthStore.INSTANCE.setAuth(subscriber);
                tencent.shareToQzone(activity, bundle, new QqAuthCallback(2, model, subscriber));
                return;
            }
            case 12: {
                Subscriber subscriber = (Subscriber) child;
                // Reads the scalar's value directly and maps it with the Func1 in second, without
                // subscribing to the scalar.
                Observable observable = (Observable) ((rx.functions.Func1) this.second).call(((rx.internal.util.ScalarSynchronousObservable) this.first).get());
                // When the mapped result is also a scalar, a SingleProducer hands its value over
                // on request with no inner subscription; otherwise the child subscribes to the
                // result through Subscribers.wrap.
                if (observable instanceof rx.internal.util.ScalarSynchronousObservable) {
                    Object value = ((rx.internal.util.ScalarSynchronousObservable) observable).get();
                    subscriber.setProducer(new rx.internal.producers.SingleProducer(subscriber, value));
                    return;
                }
                observable.unsafeSubscribe(rx.observers.Subscribers.wrap(subscriber));
                return;
            }
            case 13: {
                Subscriber subscriber = (Subscriber) child;
                // Emission waits for downstream requests: the producer gets the child, the value
                // in second and the function in first.
                subscriber.setProducer(new DeferredValueProducer(subscriber, this.second, (rx.functions.Func1) this.first));
                return;
            }
            case 14: {
                Subscriber subscriber = (Subscriber) child;
                AuthStore store = AuthStore.INSTANCE;
                // The put runs while holding the store's own monitor, keying the subscriber under
                // SUBSCRIBES_TYPE_OPEN_MINI.
                synchronized (store) {
                    store.subscribers.put(SubscribeType.SUBSCRIBES_TYPE_OPEN_MINI, subscriber);
                }
                Activity fragmentActivity = (Activity) this.second;
                MiniExtraData miniExtraData = (MiniExtraData) this.first;
                Intent intent = new Intent();
                // The WeChat entry activity is addressed by the app's own package name plus
                // .wxapi.WXEntryActivity, so startActivity needs that activity declared in this
                // app; operation_type 4 and the WeChat config from ValueStore travel with the mini
                // program data.
                intent.setComponent(new ComponentName(fragmentActivity.getPackageName(), fragmentActivity.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtra("MINI_EXTRA_DATA", miniExtraData);
                intent.putExtra("auth_data", (Serializable) ValueStore.INSTANCE.configs.get(AuthType.TYPE_WEIXIN));
                intent.putExtra("operation_type", 4);
                fragmentActivity.startActivity(intent);
                return;
            }
            case 15: {
                Subscriber nuetronShareSubscriber = (Subscriber) child;
                AuthStore store = AuthStore.INSTANCE;
                // The subscriber is stored before the inputs are checked; when the activity or
                // request is null, only a toast with the parameter error message appears and
                // nothing is emitted here.
                store.setAuth(nuetronShareSubscriber);
                Activity fragmentActivity = (Activity) this.second;
                AuthConfig nuetronOAuthRequest = (AuthConfig) this.first;
                if (fragmentActivity == null || nuetronOAuthRequest == null) {
                    Toast.makeText(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(R.string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent;
                // 0: Weibo, 2: QQ, 3: WeChat
                switch (nuetronOAuthRequest.getType().ordinal()) {
                    case 0:
                        intent = new Intent(fragmentActivity, WBAuthActivity.class);
                        intent.putExtra("auth_data", nuetronOAuthRequest);
                        fragmentActivity.startActivity(intent);
                        return;
                    case 2:
                        // The QQ path goes through another Observable, which the subscriber stored
                        // above is taken out of the store to follow.
                        QqAuthSession nuetronQQShareRequest = new QqAuthSession(fragmentActivity, nuetronOAuthRequest, 0);
                        Observable.create(new DispatchingAction(nuetronQQShareRequest, 0)).subscribe(store.takeAuth());
                        return;
                    case 3:
                        intent = new Intent();
                        intent.setComponent(new ComponentName(fragmentActivity.getPackageName(), fragmentActivity.getPackageName() + ".wxapi.WXEntryActivity"));
                        intent.putExtra("auth_data", nuetronOAuthRequest);
                        // operation_type 1 here, against 4 in the mini program branch, tells apart
                        // the two ways the same entry activity is started.
                        intent.putExtra("operation_type", 1);
                        fragmentActivity.startActivity(intent);
                        return;
                    // Any other ordinal, including 1, starts nothing.
                    default:
                        return;
                }
            }
            default: {
                // Weibo share: the text object always carries the title, or an empty string when
                // it is null.
                String description = "";
                Subscriber wbShareSubscriber = (Subscriber) child;
                WeiboMultiMessage message = new WeiboMultiMessage();
                WeiboShareRequest nuetronWBShareRequest = (WeiboShareRequest) this.first;
                TextObject text = new TextObject();
                text.text = nuetronWBShareRequest.content.title == null ? "" : nuetronWBShareRequest.content.title;
                message.textObject = text;
                String path = (String) ((List) this.second).get(0);
                // A non-empty url makes a webpage object with a fresh random UUID as identifier,
                // the title, the description or an empty one, and the url, and the image path then
                // only supplies a thumbnail; without a url, a non-empty path is shared as a full
                // image instead.
                if (!TextUtils.isEmpty(nuetronWBShareRequest.content.url)) {
                    WebpageObject webpageObject = new WebpageObject();
                    webpageObject.identify = java.util.UUID.randomUUID().toString();
                    String title = nuetronWBShareRequest.content.title == null ? "" : nuetronWBShareRequest.content.title;
                    webpageObject.title = title;
                    if (nuetronWBShareRequest.content.description != null) {
                        description = nuetronWBShareRequest.content.description;
                    }
                    webpageObject.description = description;
                    if (!TextUtils.isEmpty(path)) {
                        android.graphics.Bitmap thumb = BitmapFactory.decodeFile(path);
                        if (thumb != null) {
                            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                            // The thumbnail is re-encoded as JPEG at quality 85; a file that
                            // BitmapFactory cannot decode leaves thumbData unset.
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
                // The subscriber is stored in AuthStore before shareMessage is called.
                AuthStore.INSTANCE.setAuth(wbShareSubscriber);
                nuetronWBShareRequest.shareHandler.wbShareHandler.shareMessage(nuetronWBShareRequest.shareHandler.activity, message, false);
                return;
            }
        }
    }
}
