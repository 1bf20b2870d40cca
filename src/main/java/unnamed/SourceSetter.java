package unnamed;

import rx.Subscriber;

/**
 * Subscription action for a WaxRequest. Each call fills the owner's error listener (errors go to
 * the subscriber) and response callback for the new subscriber, then sends. They are set before
 * send so the response reaches that subscriber. A later call overwrites them, so one owner serves
 * one subscriber at a time.
 */
public final class SourceSetter implements rx.Observable.OnSubscribe {
    public final WaxRequest owner;
    public final int kind;
    public SourceSetter(WaxRequest owner, int aKind) {
        this.kind = aKind;
        this.owner = owner;
    }

    @Override
    public final void call(Object object) {
        switch (this.kind) {
            // Kind 1, kind 0 and any other kind differ only in the response callback installed; errors
            // always go to the subscriber.
            case 1: {
                final Subscriber subscriber = (Subscriber) object;
                owner.requestConfig = new MultiTypeHandler(subscriber, 4);
                owner.responseCallback = new WrapperHolder(subscriber, 5);
                owner.send();
                return;
            }
            case 0: {
                final Subscriber subscriber_3 = (Subscriber) object;
                owner.requestConfig = new MultiTypeHandler(subscriber_3, 4);
                owner.responseCallback = new AgreementResponseListener(subscriber_3, 0);
                owner.send();
                return;
            }
            default: {
                final Subscriber subscriber_2 = (Subscriber) object;
                owner.requestConfig = new MultiTypeHandler(subscriber_2, 4);
                owner.responseCallback = new SwitchHolder(subscriber_2, 5);
                owner.send();
                return;
            }
        }
    }
}
