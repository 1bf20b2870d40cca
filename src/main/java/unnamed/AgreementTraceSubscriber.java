package unnamed;

/** Receives the answer to a saved agreement trace; nothing waits on it, so it is dropped. */
public final class AgreementTraceSubscriber extends rx.Subscriber {
    public final int mode;

    public AgreementTraceSubscriber(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
