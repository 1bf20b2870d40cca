/*
 * Builds GetFuncStatus instances for Dagger from three Providers: thread executor, post-execution
 * thread and StatusRepository. newInstance reads all three each time it is called, so sharing
 * depends on how the providers are scoped.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for GetFuncStatus. Obtain one from create; instances come from get or newInstance.
 */
public final class GetFuncStatus_Factory implements Factory<GetFuncStatus> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<StatusRepository> statusRepositoryProvider;

  public GetFuncStatus_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<StatusRepository> statusRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
  }

  /**
   * Only stores the providers; no dependency is created until get or newInstance runs.
   */
  public static GetFuncStatus_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<StatusRepository> statusRepositoryProvider) {
    return new GetFuncStatus_Factory(threadExecutorProvider, postExecutionThreadProvider, statusRepositoryProvider);
  }

  @Override
  public GetFuncStatus get() {
    return newInstance();
  }

  /**
   * Argument order follows the GetFuncStatus constructor: executor, post-execution thread,
   * repository.
   */
  public GetFuncStatus newInstance() {
    return new GetFuncStatus(threadExecutorProvider.get(), postExecutionThreadProvider.get(), statusRepositoryProvider.get());
  }
}
