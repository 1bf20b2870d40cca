package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import rx.Subscriber;

/**
 * Hands an enqueued call's response, or its failure, to the subscriber.
 */
public final class EnqueueCallback implements Callback {
    public final Object owner;
    public final Subscriber subscriber;

    public EnqueueCallback(Object owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        subscriber.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
