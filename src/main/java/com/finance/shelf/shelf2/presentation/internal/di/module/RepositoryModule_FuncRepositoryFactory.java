package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.repository.FuncRepository;
import com.finance.shelf.shelf2.data.repository.FuncDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FuncRepositoryFactory implements Factory<FuncRepository> {
    private final RepositoryModule module;

    private final Provider<FuncDataRepository> repositoryProvider;

    public RepositoryModule_FuncRepositoryFactory(RepositoryModule module, Provider<FuncDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FuncRepository get() {
        return Preconditions.checkNotNull(module.funcRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryModule_FuncRepositoryFactory create(RepositoryModule module, Provider<FuncDataRepository> repositoryProvider) {
        return new RepositoryModule_FuncRepositoryFactory(module, repositoryProvider);
    }
}
