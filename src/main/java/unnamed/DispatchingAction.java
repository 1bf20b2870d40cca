/*
 * A single OnSubscribe that chooses what to do at subscribe time from the kind set at
 * construction, with payload holding the input for that kind. Each case casts payload to the type
 * its kind expects, so pairing a kind with the wrong payload fails with a ClassCastException when
 * a subscriber arrives. The cases cover QQ login, a one-subscriber buffered relay, synchronous
 * Retrofit calls bridged to backpressure, OkHttp enqueue, a web bridge probe, array, list and
 * single-value sources, a stored error, delegation to another OnSubscribe and Weibo authorization.
 */
package unnamed;

import android.app.Activity;

import com.tencent.tauth.Tencent;
import com.soltabex.share.R;

import java.util.ArrayList;

import okhttp3.Call;
import rx.Subscriber;
import rx.Observable;

public final class DispatchingAction implements rx.Observable.OnSubscribe {

    /**
     * Kinds 5 and 6 have no case of their own and fall to the default branch, as does any number
     * above 13.
     */
    public final int kind;

    public final Object payload;

    public DispatchingAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The outer argument is discarded; only kind and payload are kept.
     */
    public DispatchingAction(int kind, Object outer, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void call(Object value) {
        // Stays 1 unless kind 1 finds that another thread already holds the emitting flag.
        int drain = 1;
        switch (kind) {
            case 0:
                {
                    rx.Observer observer = (Subscriber) value;
                    QqAuthSession session = (QqAuthSession) this.payload;
                    Tencent tencent = session.tencent;
                    Activity activity = session.activity;
                    // Without a Tencent instance, the subscriber gets an error with a localized
                    // message and no login is attempted.
                    if (tencent == null) {
                        observer.onError(new Throwable(activity.getString(R.string.cs_error_parameter_message)));
                    } else {
                        // A session that is still valid is logged out before the new login starts.
                        if (tencent.isSessionValid()) {
                            tencent.logout(activity);
                        }
                        // The callback is also stored in the static SdkHelper.qqAuthCallback
                        // before it is passed to login.
                        tencent.login(activity, "all", SdkHelper.qqAuthCallback = new QqAuthCallback(1, this, observer));
                    }
                    return;
                }
            case 1:
                {
                    Subscriber subscriber = (Subscriber) value;
                    // Only the first subscriber wins the compareAndSet from null; any later
                    // subscriber receives an IllegalStateException.
                    if (((BufferState) this.payload).compareAndSet(null, subscriber)) {
                        // Unsubscribing swaps in an observer that drops everything.
                        subscriber.add(rx.subscriptions.Subscriptions.create(() -> ((BufferState) this.payload).set(rx.observers.Observers.empty())));
                        // The emitting flag is tested and set under the lock, so one thread drains
                        // at a time; a concurrent caller leaves its values in the queue for the
                        // thread already draining.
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
                            while (true) {
                                Object buffered = ((BufferState) this.payload).queue.poll();
                                BufferState state = (BufferState) this.payload;
                                if (buffered != null) {
                                    // NotificationLite.accept replays the stored notification (a
                                    // value, an error or completion) onto the current observer,
                                    // which is the empty observer once the subscriber has
                                    // unsubscribed.
                                    rx.internal.operators.NotificationLite.accept(state.get(), buffered);
                                    continue;
                                }
                                Object lock = state.lock;
                                // Emptiness is checked again under the lock before emitting is
                                // cleared, so a value queued between the poll and this check is
                                // drained rather than left behind.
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
                    // The Retrofit call is cloned so that each subscription runs its own request
                    // and the stored call can be subscribed again.
                    retrofit2.Call call = ((retrofit2.Call) this.payload).clone();
                    CallStateArbiter arbiter = new CallStateArbiter(call, subscriber);
                    subscriber.add(arbiter);
                    // The arbiter is both the unsubscribe hook and the producer, so cancellation
                    // and downstream requests both go through its state.
                    subscriber.setProducer(arbiter);
                    retrofit2.Response response;
                    try {
                        // execute blocks the subscribing thread until the response arrives or the
                        // call fails.
                        response = call.execute();
                    } catch (Throwable e) {
                        rx.exceptions.Exceptions.throwIfFatal(e);
                        // State 3 marks the arbiter as terminated; an error from a call that was
                        // cancelled is dropped rather than delivered.
                        arbiter.set(3);
                        if (!arbiter.call.isCanceled()) {
                            try {
                                arbiter.subscriber.onError(e);
                                return;
                            } catch (Throwable inner) {
                                rx.exceptions.Exceptions.throwIfFatal(inner);
                                // If onError itself throws, both throwables go to the RxJava
                                // plugin error handler as one CompositeException.
                                rx.plugins.RxJavaPlugins.getInstance().getErrorHandler().handleError(new rx.exceptions.CompositeException(e, inner));
                                return;
                            }
                        }
                        return;
                    }
                    // 0: no request yet, 1: requested, 2: response held, 3: terminated
                    while (true) {
                        // If the subscriber has already requested (state 1), the response is
                        // delivered now through the 1-to-3 transition. If it has not (state 0),
                        // the response is parked and the state moves to 2 for a later request to
                        // deliver. A failed compareAndSet means the state changed meanwhile, so
                        // the loop reads it again.
                        int state = arbiter.get();
                        if (state != 0) {
                            if (state != 1) {
                                // States 2 and 3 mean the response was already handled, which this
                                // path treats as impossible and signals with an AssertionError.
                                if (state != 2 && state != 3) {
                                    throw new IllegalStateException("Unknown state: " + state);
                                }
                                throw new AssertionError();
                            }
                            if (arbiter.compareAndSet(1, 3)) {
                                arbiter.deliverResponse(response);
                                break;
                            }
                        } else {
                            // The response is stored before the compareAndSet, so a request that
                            // sees state 2 finds the response already set.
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
                    // The OkHttp call is enqueued rather than executed, so EnqueueCallback reports
                    // the result asynchronously to this subscriber.
                    Subscriber subscriber = (Subscriber) value;
                    ((Call) this.payload).enqueue(new EnqueueCallback(this, subscriber));
                    return;
                }
            case 4:
                {
                    Subscriber subscriber = (Subscriber) value;
                    JsBridge jsBridge = ((WebViewState) this.payload).host.getJsBridge();
                    // The bridge call names testBridge and passes an empty string;
                    // BooleanCallbackAdapter forwards the reply to the subscriber.
                    BooleanCallbackAdapter callback = new BooleanCallbackAdapter(subscriber);
                    ((WebViewJsBridge) jsBridge).callHandler("", callback, "testBridge");
                    return;
                }
            case 7:
                {
                    // unsafeSubscribe attaches the subscriber directly, without the SafeSubscriber
                    // wrapper that subscribe would add.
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
                    // The single-value subscriber sits between the source and the downstream
                    // subscriber. It is added to the downstream subscriber so that unsubscribing
                    // cancels it, and downstream requests are routed to its downstreamRequest.
                    SingleValueSubscriber single = new SingleValueSubscriber(subscriber);
                    Observable stream = (Observable) this.payload;
                    Subscriber actual = (Subscriber) single.target;
                    actual.add(single);
                    actual.setProducer(single::downstreamRequest);
                    stream.unsafeSubscribe(single);
                    return;
                }
            // Kind 10 sends the stored throwable to the subscriber as an immediate error.
            case 10:
                ((Subscriber) value).onError((Throwable) this.payload);
                return;
            case 11:
                {
                    // Kind 11 emits the payload as one value and then completes.
                    Observable.just(this.payload).unsafeSubscribe((Subscriber) value);
                    return;
                }
            case 12:
                {
                    // Kind 12 hands the subscriber unchanged to another OnSubscribe.
                    Subscriber subscriber = (Subscriber) value;
                    ((rx.Observable.OnSubscribe) this.payload).call(subscriber);
                    return;
                }
            case 13:
                {
                    Subscriber subscriber = (Subscriber) value;
                    WeiboHandler handler = (WeiboHandler) this.payload;
                    // Weibo SSO authorization starts on the stored activity, and
                    // WeiboUserInfoListener reports back to this subscriber.
                    handler.ssoHandler.authorize(handler.activity, new WeiboUserInfoListener(this, subscriber));
                    return;
                }
            default:
                {
                    Subscriber subscriber = (Subscriber) value;
                    // The listener receives a wrapper from Subscribers.wrap, which is added to the
                    // original subscriber so that unsubscribing the original also unsubscribes the
                    // wrapper.
                    Subscriber guard = rx.observers.Subscribers.wrap(subscriber);
                    subscriber.add(guard);
                    ((ExtendedListener) this.payload).call(guard);
                    return;
                }
        }
    }

}
