package unnamed;

import rx.Subscriber;

public final class BooleanCallbackAdapter implements JsCallback {
    public final Subscriber subscriber;

    public final void onMessage(String str) {
    }

    /**
     * Errors are dropped; the subscriber gets neither onError nor onCompleted here.
     */
    public final void respond(int i, String str) {
    }

    public BooleanCallbackAdapter(Subscriber itemSubscriber) {
        this.subscriber = itemSubscriber;
    }

    /**
     * Any callback emits true once and completes; the payload string is ignored.
     */
    public final void callback(String str) {
        Boolean valueOf = Boolean.valueOf(true);
        this.subscriber.onNext(valueOf);
        this.subscriber.onCompleted();
    }
}
