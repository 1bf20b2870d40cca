/*
 * Builds GetClassifies instances for Dagger from four Providers. create wraps the providers into a
 * factory, and get and newInstance then read every provider each time they build a use case.
 * newInstance makes a new object on every call. Keeping the @Singleton scope of GetClassifies to
 * one instance is therefore left to the component that holds this factory.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.UserRepository;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClassifies_Factory implements Factory<GetClassifies> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetClassifies_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetClassifies get() {
    return newInstance();
  }

  /**
   * Provider order matches the constructor: executor, post-execution thread, product repository,
   * user repository. The two repositories have different types, so swapping them would not
   * compile.
   */
  public GetClassifies newInstance() {
    return new GetClassifies(threadExecutorProvider.get(), postExecutionThreadProvider.get(), productRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none is called until get or newInstance runs.
   */
  public static GetClassifies_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetClassifies_Factory(threadExecutorProvider, postExecutionThreadProvider, productRepositoryProvider, userRepositoryProvider);
  }
}
