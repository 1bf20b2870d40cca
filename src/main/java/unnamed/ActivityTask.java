/*
 * Starts a share from an Activity. share maps the request through BeanMapper(this, 4) on a fresh
 * thread and delivers the result on Schedulers2.defaultScheduler() to TaggedSubscriber(this, 1).
 * Subclasses supply buildRows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;

public abstract class ActivityTask {
    public final Activity activity;
    public final AuthConfig config;
    public Dialog dialog;
    public ShareRequest shareContent;

    public ActivityTask(Activity activity, AuthConfig callback) {
        this.activity = activity;
        this.config = callback;
    }

    public final void share(ShareRequest subscription) {
        // shareContent is set before the chain starts, so anything reached through the mapper or
        // subscriber, which both get this instance, can already read it.
        this.shareContent = subscription;
        Observable.just(subscription)
                .map(new BeanMapper(this, 4))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers2.defaultScheduler())
                .subscribe(new TaggedSubscriber(this, 1));
    }

    public abstract Observable buildRows(List payloads);

}
