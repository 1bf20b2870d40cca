package unnamed;

public final class BooleanResultObserver extends ModeSaver {
    public final ContextInitializer owner;
    public final WebViewState target;
    public final int requestId;
    public final DelayedTask callback;

    public BooleanResultObserver(ContextInitializer owner, WebViewState target, int requestId, DelayedTask callback) {
        super(1);
        this.owner = owner;
        this.target = target;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        // An error and a false result both report 8010.
        ContextInitializer.notifyFailure(8010, callback);
    }

    @Override
    public final void onNext(Object obj) {
        // Unboxing requires a non-null Boolean.
        boolean booleanValue = (Boolean) obj;
        DelayedTask task = callback;
        if (booleanValue) {
            owner.proceed(target, requestId, task);
        } else {
            ContextInitializer.notifyFailure(8010, task);
        }
    }
}
