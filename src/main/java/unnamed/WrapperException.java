package unnamed;

/** Carries a failure that had no handler of its own; FinanceApp.handleUncaught unwraps one layer. */
public final class WrapperException extends RuntimeException {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
