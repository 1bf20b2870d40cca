/*
 * Converts an ApiCall into the return value a method expects. The call is wrapped in a
 * DispatchingAction that serves as the Observable's subscribe handler, optionally through a
 * MappedSubscribeHandler. The Observable is then returned as is or wrapped for flow or async use.
 * The flags are fixed at construction and checked in order, so isNullable wins over isOptional and
 * isFlow wins over isAsync.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ReturnTypeAdapter implements ReturnAdapter {
    public final Type type;
    public final boolean isAsync;
    public final boolean isFlow;
    public final boolean isNullable;
    public final boolean isOptional;

    public ReturnTypeAdapter(Type type, boolean isNullable, boolean isOptional, boolean isFlow, boolean isAsync) {
        this.type = type;
        this.isNullable = isNullable;
        this.isOptional = isOptional;
        this.isFlow = isFlow;
        this.isAsync = isAsync;
    }

    @Override
    public Type responseType() {
        return this.type;
    }

    @Override
    public Object adapt(final ApiCall call) {
        DispatchingAction action = new DispatchingAction(call, 2);
        SubscribeHandler handler = action;
        // Nullable uses mapping mode 1 and optional uses mode 0; with neither flag set, the action
        // subscribes directly.
        if (this.isNullable) {
            handler = new MappedSubscribeHandler(action, 1);
        } else if (this.isOptional) {
            handler = new MappedSubscribeHandler(action, 0);
        }
        Observable observable = Observable.create(handler);
        if (this.isFlow) {
            return new ContextInitializer(new ObservableWrapper(observable, 0));
        } else if (this.isAsync) {
            ResultProvider provider = new ResultProvider(observable);
            // Any non-NullPointerException thrown while building the ResultHolder is passed to
            // ApiFactory2.checkThrowable, then rethrown as the cause of a new
            // NullPointerException; a NullPointerException passes through unchanged.
            try {
                return new ResultHolder(provider);
            } catch (final NullPointerException throwable) {
                throw throwable;
            } catch (final Throwable throwable) {
                ApiFactory2.checkThrowable(throwable);
                NullPointerException exception = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                exception.initCause(throwable);
                throw exception;
            }
        }
        return observable;
    }
}
