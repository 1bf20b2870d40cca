package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.repository.AnnounceRepository;
import com.finance.shelf.shelf2.data.repository.AnnounceDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_AnnounceRepositoryFactory implements Factory<AnnounceRepository> {
    private final RepositoryModule module;

    private final Provider<AnnounceDataRepository> repositoryProvider;

    public RepositoryModule_AnnounceRepositoryFactory(RepositoryModule module, Provider<AnnounceDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AnnounceRepository get() {
        return Preconditions.checkNotNull(module.announceRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryModule_AnnounceRepositoryFactory create(RepositoryModule module, Provider<AnnounceDataRepository> repositoryProvider) {
        return new RepositoryModule_AnnounceRepositoryFactory(module, repositoryProvider);
    }
}
