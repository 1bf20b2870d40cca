/*
 * Bridges a subscriber to two callbacks: an error goes to the first callback and a value to the
 * second.
 */
package unnamed;

public final class ActionSubscriber3 extends BaseSubscriber {
    public final AssetAuthCallback errorCallback;
    public final AssetAuthCallback resultCallback;

    public ActionSubscriber3(AssetAuthCallback assetAuthCallback, AssetAuthCallback assetAuthCallback2) {
        this.errorCallback = assetAuthCallback;
        this.resultCallback = assetAuthCallback2;
    }

    /**
     * unsubscribe sits in finally, so the subscription ends after either event even when the
     * callback throws.
     */
    public final void onError(Throwable th) {
        try {
            this.errorCallback.onResult(th);
        } finally {
            unsubscribe();
        }
    }

    public final void onNext(Object obj) {
        try {
            this.resultCallback.onResult(obj);
        } finally {
            unsubscribe();
        }
    }
}
