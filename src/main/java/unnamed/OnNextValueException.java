/*
 * RuntimeException carrying the value that was being emitted through onNext when an error
 * occurred. Its message names the value: null and strings as their text, boxed primitives by
 * toString, enums by name, and anything else by class name with .class appended. The value is kept
 * as a Serializable: serializable values as they are, and others as their String.valueOf text or,
 * if that throws, the thrown message.
 */
package unnamed;

import java.io.Serializable;

public final class OnNextValueException extends RuntimeException {
    private static final long serialVersionUID = -3454462756050397899L;
    public final Serializable mValue;

    private static String renderMessage(Object value) {
        if (value == null) {
            return "OnError while emitting onNext value: " + "null";
        } else if (java.util.Arrays.asList(Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class).contains(value.getClass())) {
            return "OnError while emitting onNext value: " + value.toString();
        } else if (value instanceof String) {
            return "OnError while emitting onNext value: " + ((String) value);
        } else {
            if (value instanceof Enum) {
                return "OnError while emitting onNext value: " + ((Enum) value).name();
            }
            // The handler is looked up, its result is not used
            rx.plugins.RxJavaPlugins.getInstance().getErrorHandler();
            return "OnError while emitting onNext value: " + value.getClass().getName().concat(".class");
        }
    }

    public OnNextValueException(Object value) {
        super(renderMessage(value));
        Serializable serializable;
        // A Serializable field lets the exception itself be serialized; for example, a plain
        // Object is kept as its toString text instead.
        if (value instanceof Serializable) {
            serializable = (Serializable) value;
        } else {
            try {
                serializable = String.valueOf(value);
            } catch (Throwable e) {
                serializable = e.getMessage();
            }
        }
        this.mValue = serializable;
    }
}
