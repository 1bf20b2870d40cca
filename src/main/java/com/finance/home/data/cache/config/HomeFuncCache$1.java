package com.finance.home.data.cache.config;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the cached old entrance config, or an error when none is usable.
 */
class HomeFuncCache$1 implements Observable.OnSubscribe<OldEntranceConfigBean> {
    HomeFuncCache$1() {
    }

    @Override
    public void call(Subscriber<? super OldEntranceConfigBean> subscriber) {
        Object content = Hawk.get("homeEntrance_logged");
        // A missing entry (null) or an object of any other type fails this check and ends in
        // onError.
        if (content instanceof OldEntranceConfigBean) {
            subscriber.onNext((OldEntranceConfigBean) content);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new NullPointerException("old entrance cache is null"));
            subscriber.onCompleted();
        }
    }
}
