package unnamed;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

/**
 * The requests the asset pages run before they go on. Kind 0 reads the signed-in user's model and
 * emits whether the token is within a day of expiry (see TokenCheckCallback mode 0); kind 5 emits
 * a single "" at once, the answer of an empty listener list.
 */
public final class AssetAuthRequest implements Observable.OnSubscribe {
    public final int kind;

    public AssetAuthRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        switch (kind) {
            case 0:
                Context context = ToastUtils2.getContext();
                ToastUtils2.with(context).openUrl(context, "nt://sdk-user/getCurrentUserModel", new TokenCheckCallback(subscriber, 0));
                return;
            default:
                subscriber.onNext("");
                subscriber.onCompleted();
        }
    }
}
