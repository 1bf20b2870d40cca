package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.finance.shelf.shelf2.data.repository.AnnounceDataRepository;
import com.finance.shelf.shelf2.data.repository.ConfigDataRepository;
import com.finance.shelf.shelf2.data.repository.FuncDataRepository;
import com.finance.shelf.shelf2.data.repository.ProductDataRepository;
import com.lanrovan.android.finance.domain.repository.AnnounceRepository;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;
import com.lanrovan.android.finance.domain.repository.FuncRepository;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import javax.inject.Singleton;

import dagger.Provides;

/**
 * Binds each domain repository of the shelf to its data implementation.
 */
@dagger.Module
public class RepositoryModule {
    @Provides
    @Singleton
    AnnounceRepository announceRepository(AnnounceDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    FuncRepository funcRepository(FuncDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ProductRepository productRepository(ProductDataRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    ConfigRepository configRepository(ConfigDataRepository repository) {
        return repository;
    }
}
