/*
 * A callable delegate is called synchronously and its result routed to the observer. A null result
 * completes the observer empty, a thrown error is reported and delivered through UnitValue.error,
 * and a result that is itself callable yields one scalar value. A delegate that is not callable is
 * subscribed with a buffering subscriber chosen by mode: mode 1 serializes the observer first, and
 * other modes use ModeSubscriber with a flag.
 */
package unnamed;

import io.reactivex.Observer;

import java.util.concurrent.Callable;

/**
 * Subscribes the observer to the source produced by the delegate, taking a shortcut when the
 * delegate or the produced source is a {@link Callable}.
 */
public final class CallableFlatMap extends DelegateBase {

    public final int mode;

    public final int bufferSize;

    public CallableFlatMap(TaskWrapper source, int bufferSize, int mode) {
        super(source);
        this.mode = mode;
        // The buffer size is at least 8; for example 4 becomes 8, while 16 stays 16.
        this.bufferSize = Math.max(8, bufferSize);
    }

    @Override
    public final void subscribeActual(Observer s) {
        if (delegate instanceof Callable) {
            Object t;

            try {
                t = ((Callable) delegate).call();
            } catch (Throwable e) {
                ToastUtils2.report(e);
                UnitValue.error(e, s);
                return;
            }

            // Empty completion still calls onSubscribe first, because observers expect onSubscribe
            // before any terminal event.
            UnitValue empty = UnitValue.INSTANCE;
            if (t == null) {
                s.onSubscribe(empty);
                s.onComplete();
                return;
            }

            BaseHolder observableSource;

            try {
                // A result that is not a BaseHolder fails this cast and is reported the same way
                // as a failed call.
                observableSource = (BaseHolder) t;
            } catch (Throwable e) {
                ToastUtils2.report(e);
                UnitValue.error(e, s);
                return;
            }

            if (observableSource instanceof Callable) {
                Object u;

                try {
                    u = ((Callable) observableSource).call();
                } catch (Throwable e) {
                    ToastUtils2.report(e);
                    UnitValue.error(e, s);
                    return;
                }

                if (u == null) {
                    s.onSubscribe(empty);
                    s.onComplete();
                    return;
                }

                // s receives the subscription before run is called on it.
                ScalarSubscription scalarObserver = new ScalarSubscription(s, u);
                s.onSubscribe(scalarObserver);
                scalarObserver.run();
            } else {
                observableSource.subscribe(s);
            }

        } else {
            if (mode == 1) {
                final SerializedSubscriber serial = new SerializedSubscriber(s);
                delegate.subscribe(new BufferSubscriber(serial, bufferSize));
            } else {
                // Only mode 3 passes true here; every other mode except 1 passes false.
                delegate.subscribe(new ModeSubscriber(s, bufferSize, mode == 3));
            }
        }
    }
}
