package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.repository.ConfigRepository;
import com.finance.shelf.shelf2.data.repository.ConfigDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ConfigRepositoryFactory implements Factory<ConfigRepository> {
    private final RepositoryModule module;

    private final Provider<ConfigDataRepository> repositoryProvider;

    public RepositoryModule_ConfigRepositoryFactory(RepositoryModule module, Provider<ConfigDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConfigRepository get() {
        return Preconditions.checkNotNull(module.configRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryModule_ConfigRepositoryFactory create(RepositoryModule module, Provider<ConfigDataRepository> repositoryProvider) {
        return new RepositoryModule_ConfigRepositoryFactory(module, repositoryProvider);
    }
}
