package unnamed;

import android.app.Activity;

import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;

public abstract class ActivityTask {
    public final Activity activity;
    public final AuthConfig callback;
    public TaskHandle loader;
    public ShareRequest subscription;

    public ActivityTask(Activity activity, AuthConfig callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void subscribe(ShareRequest subscription) {
        // Stored before the chain starts. Mapping runs on a new thread, and results arrive on the
        // default scheduler.
        this.subscription = subscription;
        Observable.just(subscription)
                .map(new BeanMapper(this, 4))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers2.defaultScheduler())
                .subscribe(new TaggedSubscriber(this, 1));
    }

    /**
     * Subclasses turn the mapped payloads into rows.
     */
    public abstract RowSource buildRows(List payloads);

}
