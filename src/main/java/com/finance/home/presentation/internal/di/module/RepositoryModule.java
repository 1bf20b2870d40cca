/*
 * Binds each domain repository interface to its data-layer implementation, so consumers depend
 * only on the interfaces. Every method returns its argument unchanged, and Dagger constructs the
 * implementation. All bindings are @Singleton, so each interface gets one implementation instance
 * per component. ApplicationModule includes this module, which adds these bindings to the
 * application graph.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.AnnounceDataRepository;
import com.finance.home.data.repository.BBSDataRepository;
import com.finance.home.data.repository.BannerDataRepository;
import com.finance.home.data.repository.FuncEntranceDataRepository;
import com.finance.home.data.repository.HeadNewerIMGDataRepository;
import com.finance.home.data.repository.MarketBannerDataRepository;
import com.finance.home.data.repository.MarketInfoDataRepository;
import com.finance.home.data.repository.ProductDataOldRepository;
import com.finance.home.data.repository.ProductDataRepository;
import com.finance.home.data.repository.ProductV2DataRepository;
import com.finance.home.data.repository.StatusDataRepository;
import com.finance.home.data.repository.UserDataRepository;
import com.finance.home.domain.repository.AnnounceRepository;
import com.finance.home.domain.repository.BBSRepository;
import com.finance.home.domain.repository.BannerRepository;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.HeadNewerIMGRepository;
import com.finance.home.domain.repository.MarketBannerRepository;
import com.finance.home.domain.repository.MarketInfoRepository;
import com.finance.home.domain.repository.ProductOldRepository;
import com.finance.home.domain.repository.ProductRepository;
import com.finance.home.domain.repository.StatusRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {
    @Provides
    @Singleton
    AnnounceRepository provideAnnounceRepository(AnnounceDataRepository repository) {
        // Pure pass-through binding; changing the implementation means changing only this
        // parameter type.
        return repository;
    }

    @Provides
    @Singleton
    BBSRepository provideBBSRepository(BBSDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    BannerRepository provideBannerRepository(BannerDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    FuncEntranceRepository provideFuncEntranceRepository(FuncEntranceDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    HeadNewerIMGRepository provideHeadNewerIMGRepository(HeadNewerIMGDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    MarketBannerRepository provideMarketBannerRepository(MarketBannerDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    MarketInfoRepository provideMarketInfoRepository(MarketInfoDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ProductOldRepository provideProductOldRepository(ProductDataOldRepository repository) {
        // The old product repository is backed by ProductDataOldRepository, kept separate from the
        // current product binding below.
        return repository;
    }

    @Provides
    @Singleton
    ProductRepository provideProductRepository(ProductDataRepository repository) {
        // The com.finance.home ProductRepository. A second ProductRepository from another package
        // is bound further down, and injection sites choose between them by their import.
        return repository;
    }

    @Provides
    @Singleton
    StatusRepository provideStatusRepository(StatusDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    UserRepository provideUserRepository(UserDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    com.lanrovan.android.finance.domain.repository.ProductRepository provideProductV2Repository(ProductV2DataRepository repository) {
        return repository;
    }
}
