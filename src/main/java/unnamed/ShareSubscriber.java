package unnamed;

import rx.Subscriber;

/**
 * Hands a share's outcome to the service's callback: a channel result is success, an error is a
 * failure. A cancel completes without a result and reports nothing.
 */
public final class ShareSubscriber extends Subscriber {
    public final BitmapLoadCallback callback;

    public ShareSubscriber(BitmapLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Object result) {
        callback.onSuccess(null);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(new Exception(e.getMessage()));
    }

    @Override
    public void onCompleted() {
    }
}
