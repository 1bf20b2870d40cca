package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new GetClassifies from the providers' current values.
 */
public final class GetClassifies_Factory implements Factory<GetClassifies> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetClassifies_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ProductRepository> productRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetClassifies get() {
    return new GetClassifies(threadExecutorProvider.get(), postExecutionThreadProvider.get(), productRepositoryProvider.get());
  }

  public static GetClassifies_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ProductRepository> productRepositoryProvider) {
    return new GetClassifies_Factory(threadExecutorProvider, postExecutionThreadProvider, productRepositoryProvider);
  }
}
