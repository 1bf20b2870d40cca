package unnamed;

import java.io.Serializable;

public final class OnNextValueException extends RuntimeException {
    private static final long serialVersionUID = -3454462756050397899L;
    public final Serializable mValue;

    /**
     * Boxed primitives, strings and enums are shown by value or name. Any other object shows only
     * its class name, e.g. "...value: com.x.Foo.class", so its toString is never called.
     */
    private static String renderMessage(Object obj) {
        if (obj == null) {
            return "OnError while emitting onNext value: " + "null";
        } else if (java.util.Arrays.asList(Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class).contains(obj.getClass())) {
            return "OnError while emitting onNext value: " + obj.toString();
        } else if (obj instanceof String) {
            return "OnError while emitting onNext value: " + ((String) obj);
        } else {
            if (obj instanceof Enum) {
                return "OnError while emitting onNext value: " + ((Enum) obj).name();
            }
            // The handler is looked up, its result is not used
            rx.plugins.RxJavaPlugins.getInstance().getErrorHandler();
            return "OnError while emitting onNext value: " + obj.getClass().getName().concat(".class");
        }
    }

    public OnNextValueException(Object obj) {
        super(renderMessage(obj));
        // Keeps the value serializable: it is stored as is if possible, else as String.valueOf. If
        // even that throws, the thrown message is stored.
        Serializable serializable;
        if (obj instanceof Serializable) {
            serializable = (Serializable) obj;
        } else {
            try {
                serializable = String.valueOf(obj);
            } catch (Throwable th) {
                serializable = th.getMessage();
            }
        }
        this.mValue = serializable;
    }
}
