package unnamed;

import android.app.Activity;
import rx.Subscriber;
import rx.Observer;

/**
 * Passes a platform activity's result on to the subscriber that waited for it and closes the
 * activity once the result has ended (completed or failed).
 */
public final class FinishingSubscriber extends Subscriber {
    public final Activity activity;
    public final Observer target;

    public FinishingSubscriber(Activity activity, Observer target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onNext(Object t) {
        if (target != null) {
            target.onNext(t);
        }
    }

    @Override
    public void onError(Throwable th) {
        if (target != null) {
            target.onError(th);
        }
        activity.finish();
    }

    @Override
    public void onCompleted() {
        if (target != null) {
            target.onCompleted();
        }
        activity.finish();
    }
}
