package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.ProductV2DataRepository;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the com.lanrovan.android.finance ProductRepository, which is backed by
 * ProductV2DataRepository.
 */
public final class RepositoryModule_ProductRepositoryFactory
        implements Factory {
    private final RepositoryModule module;
    private final Provider<ProductV2DataRepository> provider;

    public RepositoryModule_ProductRepositoryFactory(RepositoryModule module, Provider<ProductV2DataRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideProductRepository();
    }

    /**
     * This calls provideProductV2Repository rather than provideProductRepository, so the result is
     * the com.lanrovan.android.finance type. A null result throws NullPointerException.
     */
    public ProductRepository provideProductRepository() {
        return Preconditions.checkNotNull(module.provideProductV2Repository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryModule_ProductRepositoryFactory create(RepositoryModule module, Provider<ProductV2DataRepository> provider) {
        return new RepositoryModule_ProductRepositoryFactory(module, provider);
    }
}
