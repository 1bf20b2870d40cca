/*
 * Builds GetFinanceProduct instances for Dagger from four Providers: thread executor,
 * post-execution thread, product repository and user repository. get delegates to newInstance,
 * which reads every provider each time. The static create bypasses providers and returns a use
 * case built from instances it is given.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.ProductRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFinanceProduct_Factory implements Factory<GetFinanceProduct> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ProductRepository> productRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  public GetFinanceProduct_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ProductRepository> productRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetFinanceProduct get() {
    return newInstance();
  }

  public GetFinanceProduct newInstance() {
    // Arguments follow the GetFinanceProduct constructor order, with the product repository before
    // the user repository; their types differ, so a swap would not compile.
    return new GetFinanceProduct(threadExecutorProvider.get(), postExecutionThreadProvider.get(), productRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Returns a GetFinanceProduct rather than a factory, built directly from the supplied instances.
   */
  public static GetFinanceProduct create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository, UserRepository userRepository) {
    return new GetFinanceProduct(threadExecutor, postExecutionThread, productRepository, userRepository);
  }
}
