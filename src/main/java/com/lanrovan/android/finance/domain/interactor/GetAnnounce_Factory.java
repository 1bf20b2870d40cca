package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.repository.AnnounceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new GetAnnounce from the providers' current values.
 */
public final class GetAnnounce_Factory implements Factory<GetAnnounce> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<AnnounceRepository> announceRepositoryProvider;

  public GetAnnounce_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<AnnounceRepository> announceRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.announceRepositoryProvider = announceRepositoryProvider;
  }

  @Override
  public GetAnnounce get() {
    return new GetAnnounce(threadExecutorProvider.get(), postExecutionThreadProvider.get(), announceRepositoryProvider.get());
  }

  public static GetAnnounce_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<AnnounceRepository> announceRepositoryProvider) {
    return new GetAnnounce_Factory(threadExecutorProvider, postExecutionThreadProvider, announceRepositoryProvider);
  }
}
