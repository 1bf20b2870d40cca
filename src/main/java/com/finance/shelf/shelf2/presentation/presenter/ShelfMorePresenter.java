package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetMore;
import com.lanrovan.android.finance.domain.model.More;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the "more" entry of the shelf through GetMore; results arrive on the main thread.
 */
@Singleton
public class ShelfMorePresenter {
    private final GetMore getMore;

    @Inject
    ShelfMorePresenter(GetMore getMore) {
        this.getMore = getMore;
    }

    public Subscription load(boolean useMemCache, Subscriber<More> subscriber) {
        return getMore.execute(subscriber, useMemCache);
    }
}
