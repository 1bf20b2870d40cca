package com.lanrovan.android.messagecentersdk;

import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.extension.app.AppContextStatic;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/** The message centre's unread check for the app's badges. */
public class McManager {
    private static McManager instance;

    public static synchronized McManager getInstance() {
        if (instance == null) {
            instance = new McManager();
        }
        return instance;
    }

    /**
     * Fetches new messages into the local store, then emits true when any stored message is unread.
     * Without a context (MessageGlobal.init, else the app's AppContextStatic) it fails with
     * IllegalStateException.
     */
    public Subscription checkUnread(Subscriber subscriber) {
        return unread().subscribe(subscriber);
    }

    Observable<Boolean> unread() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!MessageGlobal.isInitialized() && AppContextStatic.getContext() != null) {
                    MessageGlobal.init(AppContextStatic.getContext());
                }
                if (!MessageGlobal.isInitialized()) {
                    subscriber.onError(new IllegalStateException("message centre not initialised"));
                    return;
                }
                MCMessageListLoader.fetchNew(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onNext(MCMessageListLoader.countUnread() > 0);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
