package unnamed;

import com.quarevan.financial.FinanceApp;

import java.io.IOException;

/**
 * Helpers that rethrow failures: one as an unchecked-declared IOException, the other routes a
 * consumed Throwable to the app's uncaught handler.
 */
public final class ErrorConsumer2 implements ValueConsumer {
    public static void throwIOException(Object value, String prefix) {
        // The message is prefix followed by value, e.g. ("42", "bad id: ") gives "bad id: 42"; callers
        // need not declare IOException.
        throw ErrorConsumer2.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(prefix).append(value).toString()));
    }

    @Override
    public void accept(Object throwable) {
        // The value must be a Throwable; anything else fails the cast with ClassCastException.
        FinanceApp.handleUncaught((Throwable) throwable);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
