package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetClassifies;
import com.lanrovan.android.finance.domain.model.Classify;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the product categories of the shelf through GetClassifies; results arrive on the main thread.
 */
@Singleton
public class ShelfProductPresenter {
    private final GetClassifies getClassifies;

    @Inject
    ShelfProductPresenter(GetClassifies getClassifies) {
        this.getClassifies = getClassifies;
    }

    public Subscription load(boolean useMemCache, Subscriber<List<Classify>> subscriber) {
        return getClassifies.execute(subscriber, useMemCache);
    }
}
