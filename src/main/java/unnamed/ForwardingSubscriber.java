/*
 * Sits on both sides of an rx Subject: events received here are pushed into the subject, and
 * subscriptions are handed to it. Subscribers therefore see whatever this object receives.
 */
package unnamed;

public final class ForwardingSubscriber extends AbstractWrapper {
    public final rx.subjects.Subject delegate;

    public ForwardingSubscriber(rx.subjects.Subject delegate) {
        // Subscribers are handed to the delegate.
        super(s -> delegate.unsafeSubscribe((rx.Subscriber) s));
        this.delegate = delegate;
    }

    @Override
    public void onNext(Object t) {
        delegate.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onCompleted() {
        delegate.onCompleted();
    }

}
