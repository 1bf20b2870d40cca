package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.repository.ProductRepository;
import com.finance.shelf.shelf2.data.repository.ProductDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProductRepositoryFactory implements Factory<ProductRepository> {
    private final RepositoryModule module;

    private final Provider<ProductDataRepository> repositoryProvider;

    public RepositoryModule_ProductRepositoryFactory(RepositoryModule module, Provider<ProductDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProductRepository get() {
        return Preconditions.checkNotNull(module.productRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryModule_ProductRepositoryFactory create(RepositoryModule module, Provider<ProductDataRepository> repositoryProvider) {
        return new RepositoryModule_ProductRepositoryFactory(module, repositoryProvider);
    }
}
