/*
 * Adapts a JS-style callback to an Rx subscriber: a successful callback emits true and then
 * completes, respond turns a code and message into onError, and onMessage does nothing.
 */
package unnamed;

import rx.Subscriber;

public final class BooleanCallbackAdapter implements JsCallback {
    public final Subscriber subscriber;

    public final void onMessage(String message) {
    }

    /**
     * Errors are delivered to the subscriber through onError.
     */
    public final void respond(int code, String message) {
        this.subscriber.onError(new RuntimeException("Callback error " + code + ": " + message));
    }

    public BooleanCallbackAdapter(Subscriber itemSubscriber) {
        this.subscriber = itemSubscriber;
    }

    public final void callback(String payload) {
        // The payload is never read, so success always emits Boolean true.
        Boolean valueOf = Boolean.valueOf(true);
        this.subscriber.onNext(valueOf);
        this.subscriber.onCompleted();
    }
}
