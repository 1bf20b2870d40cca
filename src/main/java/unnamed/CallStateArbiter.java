package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

/**
 * Holds one call's response until the subscriber requests it. States: 0 waiting, 1 requested,
 * 2 response held, 3 terminated. Unsubscribing cancels the call.
 */
public final class CallStateArbiter extends AtomicInteger implements Subscription, Producer {
    public final Call call;
    public final Subscriber subscriber;
    public volatile Response response;

    public CallStateArbiter(Call call, Subscriber subscriber) {
        super(0);
        this.call = call;
        this.subscriber = subscriber;
    }

    @Override
    public void unsubscribe() {
        call.cancel();
    }

    @Override
    public boolean isUnsubscribed() {
        return call.isCanceled();
    }

    @Override
    public void request(long amount) {
        if (amount == 0) {
            return;
        }
        while (true) {
            int state = get();
            if (state == 0) {
                if (compareAndSet(0, 1)) {
                    return;
                }
            } else if (state == 2) {
                if (compareAndSet(2, 3)) {
                    deliverResponse(response);
                    return;
                }
            } else if (state == 1 || state == 3) {
                return;
            } else {
                throw new IllegalStateException("Unknown state: " + state);
            }
        }
    }

    public void deliverResponse(Response response) {
        try {
            if (!isUnsubscribed()) {
                subscriber.onNext(response);
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            try {
                subscriber.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.getInstance().getErrorHandler().handleError(new CompositeException(t, inner));
            }
            return;
        }
        try {
            if (!isUnsubscribed()) {
                subscriber.onCompleted();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
        }
    }
}
