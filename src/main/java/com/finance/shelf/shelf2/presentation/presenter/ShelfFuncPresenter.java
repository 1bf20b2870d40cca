package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetShelfFunc;
import com.lanrovan.android.finance.domain.model.ShelfFunc;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the function entrances of the shelf through GetShelfFunc; results arrive on the main thread.
 */
@Singleton
public class ShelfFuncPresenter {
    private final GetShelfFunc getShelfFunc;

    @Inject
    ShelfFuncPresenter(GetShelfFunc getShelfFunc) {
        this.getShelfFunc = getShelfFunc;
    }

    public Subscription load(boolean useMemCache, Subscriber<List<ShelfFunc>> subscriber) {
        return getShelfFunc.execute(subscriber, useMemCache);
    }
}
