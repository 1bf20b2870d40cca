package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetBanners;
import com.lanrovan.android.finance.domain.model.Banner;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the configured banners of the shelf through GetBanners; results arrive on the main thread.
 */
@Singleton
public class ShelfBannerPresenter {
    private final GetBanners getBanners;

    @Inject
    ShelfBannerPresenter(GetBanners getBanners) {
        this.getBanners = getBanners;
    }

    public Subscription load(boolean useMemCache, Subscriber<List<Banner>> subscriber) {
        return getBanners.execute(subscriber, useMemCache);
    }
}
