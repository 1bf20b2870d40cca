package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.tauth.Tencent;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.soltabex.share.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import okhttp3.Call;
import rx.Subscriber;
import rx.Observable;

/**
 * One Action whose subscribe body is chosen by kind. The payload's type depends on kind and is
 * cast unchecked, so a mismatch throws ClassCastException.
 */
public final class DispatchingAction implements rx.Observable.OnSubscribe {

    public final int kind;

    public final Object payload;

    public DispatchingAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The outer argument is ignored.
     */
    public DispatchingAction(int kind, Object outer, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void call(Object value) {
        int drain = 1;
        switch (kind) {
            case 0:
                {
                    StreamObserver observer = (Subscriber) value;
                    QqAuthSession session = (QqAuthSession) this.payload;
                    Tencent tencent = session.tencent;
                    Activity activity = session.activity;
                    // A null Tencent instance reports an error instead of logging in. A
                    // still-valid session is logged out before the new login.
                    if (tencent == null) {
                        observer.onError(new Throwable(activity.getString(R.string.cs_error_parameter_message)));
                    } else {
                        if (tencent.isSessionValid()) {
                            tencent.logout(activity);
                        }
                        tencent.login(activity, "all", QqLoginHolder.listener = new QqLoginListener(1, this, observer));
                    }
                    return;
                }
            case 1:
                {
                    Subscriber subscriber = (Subscriber) value;
                    // Only the first subscriber wins the compareAndSet; every later one receives
                    // an IllegalStateException.
                    if (((BufferState) this.payload).compareAndSet(null, subscriber)) {
                        StateResetAction resetAction = new StateResetAction(this, 0);
                        subscriber.add(new ActionSubscription(resetAction));
                        synchronized (((BufferState) this.payload).lock) {
                            BufferState state = (BufferState) this.payload;
                            if (!state.emitting) {
                                state.emitting = true;
                            } else {
                                drain = 0;
                            }
                        }
                        // Only the caller that started emitting drains the buffered values
                        if (drain != 0) {
                            // emitting is cleared only under the lock after the queue is seen
                            // empty, so a value queued meanwhile is not left without a drainer.
                            while (true) {
                                Object buffered = ((BufferState) this.payload).queue.poll();
                                BufferState state = (BufferState) this.payload;
                                if (buffered != null) {
                                    NotificationDispatcher.deliver((StreamObserver) state.get(), buffered);
                                    continue;
                                }
                                Object lock = state.lock;
                                synchronized (lock) {
                                    if (((BufferState) this.payload).queue.isEmpty()) {
                                        ((BufferState) this.payload).emitting = false;
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        subscriber.onError(new IllegalStateException("Only one subscriber allowed!"));
                    }
                    return;
                }
            case 2:
                {
                    Subscriber subscriber = (Subscriber) value;
                    // Executes a clone synchronously, so the payload call itself is never
                    // consumed.
                    ApiCall call = ((HttpApiCall) this.payload).clone();
                    CallStateArbiter arbiter = new CallStateArbiter(call, subscriber);
                    subscriber.add(arbiter);
                    subscriber.setProducer(arbiter);
                    ApiResponse response;
                    try {
                        response = ((HttpApiCall) call).execute();
                    } catch (Throwable e) {
                        ErrorUtils.throwIfFatal(e);
                        // On failure the state becomes 3, and the error reaches the subscriber
                        // only if the call was not canceled.
                        arbiter.set(3);
                        if (!arbiter.call.isCanceled()) {
                            try {
                                arbiter.subscriber.onError(e);
                                return;
                            } catch (Throwable inner) {
                                ErrorUtils.throwIfFatal(inner);
                                new CompositeError(e, inner);
                                PluginRegistry.INSTANCE.getErrorHandler();
                                return;
                            }
                        }
                        return;
                    }
                    // 0: no request yet, 1: requested, 2: response held, 3: terminated
                    while (true) {
                        int state = arbiter.get();
                        // A response already requested is delivered at once (1 to 3). Otherwise it
                        // is parked as state 2 for a later request. A lost compareAndSet loops and
                        // rereads the state.
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2 && state != 3) {
                                    StateErrors.raise(Texts.prefixed(state, "Unknown state: "));
                                    break;
                                }
                                InternalErrors.unreachable();
                                break;
                            }
                            if (arbiter.compareAndSet(1, 3)) {
                                arbiter.deliverResponse(response);
                                break;
                            }
                        } else {
                            arbiter.response = response;
                            if (arbiter.compareAndSet(0, 2)) {
                                break;
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    Subscriber subscriber = (Subscriber) value;
                    ((Call) this.payload).enqueue(new EnqueueCallback(this, subscriber));
                    return;
                }
            case 4:
                {
                    Subscriber subscriber = (Subscriber) value;
                    JsBridge jsBridge = ((WebViewState) this.payload).host.getJsBridge();
                    BooleanCallbackAdapter callback = new BooleanCallbackAdapter(subscriber);
                    ((JsBridgeImpl) jsBridge).callHandler("", callback, "testBridge");
                    return;
                }
            case 5:
                {
                    StreamObserver observer = (Subscriber) value;
                    ChangeEvent event = new ChangeEvent();
                    DataSource source = (DataSource) this.payload;
                    event.request = source.buildRequest();
                    event.activity = source.activity;
                    event.state = 1;
                    EndpointRegistry registry = EndpointRegistry.INSTANCE;
                    // A random UUID without hyphens, 32 hex characters.
                    event.sourceId = UUID.randomUUID().toString().replaceAll("-", "");
                    observer.onNext(event);
                    observer.onCompleted();
                    return;
                }
            case 6:
                {
                    StreamObserver observer = (Subscriber) value;
                    ChangeEvent event = (ChangeEvent) this.payload;
                    Object target = event.target;
                    String sourceId = event.sourceId;
                    EndpointRegistry registry = EndpointRegistry.INSTANCE;
                    DataSource source = (DataSource) event.source;
                    String parentId = source.parentId;
                    DataSource2 dataSource = new DataSource2(source.uri.toString(), 0);
                    Endpoint parent = registry.find(parentId);
                    // Without a parent the endpoint is not registered, but navigation still goes
                    // ahead.
                    if (parent == null) {
                        StringUtils.reportMissing();
                    } else {
                        Endpoint endpoint = new Endpoint(sourceId);
                        endpoint.parent = parent;
                        endpoint.source = dataSource;
                        parent.children.add(endpoint);
                        registry.endpoints.put(endpoint.id, endpoint);
                    }
                    // An Intent gets the id as an extra and is started for a result. A Fragment
                    // gets it in its arguments, reusing any existing bundle. Either way the event
                    // completes with state 4.
                    if (target instanceof Intent) {
                        NavigationSource navigationSource = event.source;
                        ApiConfig2 apiConfig = ApiConfig2.INSTANCE;
                        String host = ((DataSource) navigationSource).uri.getHost();
                        WaxInfos waxInfos = WaxConfig.infos;
                        if (!TextUtils.isEmpty(host)) {
                            EventStream.create(new HostResolver(1)).subscribe(new HostRecorder(host, 13));
                        }
                        Intent intent = (Intent) target;
                        intent.putExtra("NEUTRON_SOURCE_ID", sourceId);
                        NavigationSource currentSource = event.source;
                        Activity activity = ((DataSource) currentSource).activity;
                        ErrorListener errorListener = ((DataSource) currentSource).errorListener;
                        new ActivityResultHelper(activity).startIntent(intent).subscribe(new ResultForwarder(errorListener, 0));
                    } else if (target instanceof Fragment) {
                        Fragment fragment = (Fragment) target;
                        Bundle bundle;
                        if (fragment.getArguments() == null) {
                            bundle = new Bundle();
                        } else {
                            bundle = fragment.getArguments();
                        }
                        bundle.putString("NEUTRON_SOURCE_ID", sourceId);
                        fragment.setArguments(bundle);
                        ((DataSource) event.source).fragmentHost.show(fragment);
                    }
                    event.state = 4;
                    observer.onNext(event);
                    observer.onCompleted();
                    return;
                }
            case 7:
                {
                    Observable.from((Object[]) this.payload).unsafeSubscribe((Subscriber) value);
                    return;
                }
            case 8:
                {
                    // An empty list completes at once, and nothing is emitted after unsubscribe.
                    Observable.from((ArrayList) this.payload).unsafeSubscribe((Subscriber) value);
                    return;
                }
            case 9:
                {
                    Subscriber subscriber = (Subscriber) value;
                    SingleValueSubscriber single = new SingleValueSubscriber(subscriber);
                    Observable stream = (Observable) this.payload;
                    Subscriber actual = (Subscriber) single.actual;
                    // The wrapper is added to the subscriber and given its producer before
                    // subscribing to the stream.
                    actual.add(single);
                    actual.setProducer(new ContextInitializer(single, 4));
                    stream.unsafeSubscribe(single);
                    return;
                }
            case 10:
                ((Subscriber) value).onError((Throwable) this.payload);
                return;
            case 11:
                {
                    Observable.just(this.payload).unsafeSubscribe((Subscriber) value);
                    return;
                }
            case 12:
                {
                    Subscriber subscriber = (Subscriber) value;
                    ((SubscribeDelegate) this.payload).call(subscriber);
                    return;
                }
            case 13:
                {
                    Subscriber subscriber = (Subscriber) value;
                    WeiboHandler handler = (WeiboHandler) this.payload;
                    handler.ssoHandler.authorize(handler.activity, new WeiboUserInfoListener(this, subscriber));
                    return;
                }
            default:
                {
                    Subscriber subscriber = (Subscriber) value;
                    UnsubscribeGuard guard = new UnsubscribeGuard(subscriber);
                    // The guard is attached before register, so unsubscribing reaches it.
                    subscriber.add(guard);
                    ((ExtendedListener) this.payload).call(guard);
                    return;
                }
        }
    }

}
