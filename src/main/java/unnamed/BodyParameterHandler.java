/*
 * Stores a non-null argument value as the request body of a HiveRequestBuilder, and rejects null
 * with a message naming the parameter and the method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class BodyParameterHandler extends AbstractSubscriber2 {
    public final Method method;
    public final int parameterIndex;

    public BodyParameterHandler(Method method, int parameterIndex) {
        this.method = method;
        this.parameterIndex = parameterIndex;
    }

    @Override
    public final void emitValue(HiveRequestBuilder builder, Object value) {
        if (value == null) {
            // The position is reported 1-based, so parameterIndex 0 reads "parameter #1", followed
            // on a new line by "for method" and SimpleName.methodName.
            String message = "Body parameter value must not be null. (parameter #" + (this.parameterIndex + 1) + ")";
            Object[] formatArgs = new Object[0];
            throw new IllegalArgumentException(FragmentTransactionHelper.newBuilder(String.format(message, formatArgs), "\n    for method ").append(this.method.getDeclaringClass().getSimpleName()).append(".").append(this.method.getName()).toString(), null);
        } else {
            builder.body = value;
        }
    }
}
