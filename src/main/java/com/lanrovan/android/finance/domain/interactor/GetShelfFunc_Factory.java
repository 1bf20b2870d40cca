package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.repository.FuncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new GetShelfFunc from the providers' current values.
 */
public final class GetShelfFunc_Factory implements Factory<GetShelfFunc> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<FuncRepository> funcRepositoryProvider;

  public GetShelfFunc_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<FuncRepository> funcRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.funcRepositoryProvider = funcRepositoryProvider;
  }

  @Override
  public GetShelfFunc get() {
    return new GetShelfFunc(threadExecutorProvider.get(), postExecutionThreadProvider.get(), funcRepositoryProvider.get());
  }

  public static GetShelfFunc_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<FuncRepository> funcRepositoryProvider) {
    return new GetShelfFunc_Factory(threadExecutorProvider, postExecutionThreadProvider, funcRepositoryProvider);
  }
}
