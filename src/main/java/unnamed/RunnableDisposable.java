/*
 * Disposable that holds a Runnable. Its toString reports the disposed flag and the held value.
 */
package unnamed;

public final class RunnableDisposable extends DisposableReference {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
