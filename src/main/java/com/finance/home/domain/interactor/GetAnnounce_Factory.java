/*
 * Builds GetAnnounce instances for Dagger from three Providers: thread executor, post-execution
 * thread and AnnounceRepository. get and newInstance read every provider each time they build a
 * use case. The static create skips providers and builds the use case directly from instances it
 * is given.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.AnnounceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAnnounce_Factory implements Factory<GetAnnounce> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<AnnounceRepository> announceRepositoryProvider;

  public GetAnnounce_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<AnnounceRepository> announceRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.announceRepositoryProvider = announceRepositoryProvider;
  }

  @Override
  public GetAnnounce get() {
    return newInstance();
  }

  /**
   * Arguments must follow the GetAnnounce constructor order: executor, post-execution thread,
   * repository.
   */
  public GetAnnounce newInstance() {
    return new GetAnnounce(threadExecutorProvider.get(), postExecutionThreadProvider.get(), announceRepositoryProvider.get());
  }

  /**
   * Returns a GetAnnounce rather than a factory, so callers of this create get a ready use case
   * and no provider is involved.
   */
  public static GetAnnounce create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnnounceRepository repository) {
    return new GetAnnounce(threadExecutor, postExecutionThread, repository);
  }
}
