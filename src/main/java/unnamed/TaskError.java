package unnamed;

/** Wraps a failure while a startup component was being created. */
public final class TaskError extends RuntimeException {
    public TaskError(Throwable cause) {
        super(cause);
    }

    public TaskError(String message) {
        super(message);
    }
}
