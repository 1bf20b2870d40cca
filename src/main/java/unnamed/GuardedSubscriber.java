/*
 * Wraps a Subscriber2 so that actual sees at most one terminal event and no onNext after it, using
 * the completed flag. Each terminal path unsubscribes after forwarding, and failures from actual
 * or from unsubscribing are wrapped in SubscriptionException, UnsubscribeException,
 * ErrorPropagationException or CombinedException so the caller gets every throwable involved.
 */
package unnamed;

import java.util.Arrays;

public final class GuardedSubscriber extends Subscriber2
{

    public final Subscriber2 actual;
    /**
     * Set before forwarding a terminal event, so a re-entrant terminal call from actual is
     * ignored.
     */
    public boolean completed;

    public GuardedSubscriber(Subscriber2 subscriber2)
    {
        super(subscriber2, true);
        actual = subscriber2;
    }

    @Override
    public void onCompleted()
    {
        if (!completed)
        {
            completed = true;
            try
            {
                actual.onCompleted();
            } catch (Throwable throwable)
            {
                try
                {
                    // A failure in actual.onCompleted passes both fatal checks, then is rethrown
                    // as SubscriptionException; the finally still unsubscribes, and an unsubscribe
                    // failure there replaces it with UnsubscribeException.
                    AppUtils2.rethrowFatal(throwable);
                    ToastUtils2.propagateIfFatal(throwable);
                    throw new SubscriptionException(throwable.getMessage(), throwable);
                } finally
                {
                    try
                    {
                        unsubscribe();
                    } catch (Throwable unsubscribeError)
                    {
                        ToastUtils2.propagateIfFatal(unsubscribeError);
                        throw new UnsubscribeException(unsubscribeError.getMessage(), unsubscribeError);
                    }
                }
            }
            try
            {
                unsubscribe();
            } catch (Throwable unsubscribeError)
            {
                ToastUtils2.propagateIfFatal(unsubscribeError);
                throw new UnsubscribeException(unsubscribeError.getMessage(), unsubscribeError);
            }
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Called before the completed check, so even a dropped late error goes through
        // rethrowFatal.
        AppUtils2.rethrowFatal(throwable);
        if (!completed)
        {
            completed = true;
            ObserverHooks.instance.getErrorHandler();
            try
            {
                actual.onError(throwable);
            } catch (ErrorFailedException failed)
            {
                try
                {
                    unsubscribe();
                } catch (Throwable unsubscribeError)
                {
                    ToastUtils2.propagateIfFatal(unsubscribeError);
                    throw new ErrorFailedException(new CombinedException(Arrays.asList(new Throwable[]{throwable, unsubscribeError})));
                }
                throw failed;
            } catch (Throwable handlerError)
            {
                ToastUtils2.propagateIfFatal(handlerError);
                try
                {
                    unsubscribe();
                } catch (Throwable unsubscribeError)
                {
                    ToastUtils2.propagateIfFatal(unsubscribeError);
                    throw new ErrorPropagationException("Error occurred when trying to propagate error to Observer.onError and during unsubscription.",
                            new CombinedException(Arrays.asList(new Throwable[]{throwable, handlerError, unsubscribeError})));
                }
                throw new ErrorPropagationException("Error occurred when trying to propagate error to Observer.onError",
                        new CombinedException(Arrays.asList(new Throwable[]{throwable, handlerError})));
            }
            try
            {
                unsubscribe();
            } catch (Throwable unsubscribeError)
            {
                ToastUtils2.propagateIfFatal(unsubscribeError);
                throw new ErrorPropagationException(unsubscribeError);
            }
        }
    }

    @Override
    public void onNext(Object obj)
    {
        try
        {
            if (!completed)
            {
                actual.onNext(obj);
            }
        } catch (Throwable throwable)
        {
            // A throwable from actual.onNext goes to AppUtils2.handleError with this subscriber
            // rather than escaping.
            AppUtils2.handleError(throwable, this);
        }
    }

}
