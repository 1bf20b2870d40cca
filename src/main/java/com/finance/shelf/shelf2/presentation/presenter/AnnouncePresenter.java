package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetAnnounce;
import com.lanrovan.android.finance.domain.model.Announce;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the announcement of the shelf through GetAnnounce; results arrive on the main thread.
 */
@Singleton
public class AnnouncePresenter {
    private final GetAnnounce getAnnounce;

    @Inject
    AnnouncePresenter(GetAnnounce getAnnounce) {
        this.getAnnounce = getAnnounce;
    }

    public Subscription load(Subscriber<Announce> subscriber) {
        return getAnnounce.execute(subscriber, null);
    }
}
