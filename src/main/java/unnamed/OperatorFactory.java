package unnamed;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.internal.operators.OperatorDoOnSubscribe;
import rx.internal.operators.OperatorSingle;
import rx.internal.operators.OperatorTakeWhile;

/**
 * An RxJava 1 operator chosen by {@code mode}, built from the library's own: 0 runs an action on
 * each subscribe (doOnSubscribe), 1 is single(), 3 is takeWhile over a LifecycleFunction.
 */
public final class OperatorFactory implements rx.Observable.Operator {

    public final int mode;

    public final Object target;

    public OperatorFactory( final LifecycleFunction onDispose ) {
        this.mode = 3;
        this.target = onDispose;
    }

    /**
     * target must match what call casts it to: an Action0 (FeedBackCallback) for mode 0.
     */
    public OperatorFactory( final Object target, final int mode ) {
        this.mode = mode;
        this.target = target;
    }

    public OperatorFactory() {
        this.mode = 1;
        this.target = null;
    }

    @Override
    public Object call( final Object arg ) {
        final Subscriber item = (Subscriber) arg;

        switch ( mode ) {
            case 0:
                // The callback fires once per subscription, before the subscriber is returned.
                return new OperatorDoOnSubscribe( (Action0) target ).call( item );
            case 1:
                return OperatorSingle.instance().call( item );
            default: {
                final LifecycleFunction predicate = (LifecycleFunction) target;
                return new OperatorTakeWhile( (Func1) value -> predicate.transform( value ) ).call( item );
            }
        }
    }
}
