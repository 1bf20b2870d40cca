package unnamed;

import android.app.Activity;

import rx.Observer;
import rx.Subscriber;

/**
 * Passes a sign-in's result on to the waiting subscriber (which may be null) and closes the screen
 * that ran it. Kind 1: host is a WxShareHandler; any other kind: host is the Activity itself.
 */
public final class AuthSubscriber extends Subscriber {
    public final int kind;
    public final Object host;
    public final Observer awaiting;

    public AuthSubscriber(int kind, Object host, Observer awaiting) {
        this.kind = kind;
        this.host = host;
        this.awaiting = awaiting;
    }

    private void finishHost() {
        Activity activity = kind == 1 ? ((WxShareHandler) host).activity : (Activity) host;
        activity.finish();
    }

    @Override
    public void onNext(Object result) {
        if (awaiting != null) {
            awaiting.onNext(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (awaiting != null) {
            awaiting.onError(e);
        }
        finishHost();
    }

    @Override
    public void onCompleted() {
        if (awaiting != null) {
            awaiting.onCompleted();
        }
        finishHost();
    }
}
