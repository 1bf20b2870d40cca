/*
 * Builds GetFundProduct instances for Dagger from four Providers: thread executor, post-execution
 * thread, user repository and product repository. get delegates to newInstance, which reads every
 * provider on each call. The static create bypasses providers and builds the use case from given
 * instances.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.ProductRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFundProduct_Factory implements Factory<GetFundProduct> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ProductRepository> productRepositoryProvider;

  public GetFundProduct_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> userRepositoryProvider, Provider<ProductRepository> productRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetFundProduct get() {
    return newInstance();
  }

  /**
   * The user repository comes before the product repository here, matching the GetFundProduct
   * constructor; this order is the reverse of GetFinanceProduct's.
   */
  public GetFundProduct newInstance() {
    return new GetFundProduct(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get(), productRepositoryProvider.get());
  }

  /**
   * Returns a GetFundProduct rather than a factory, built directly from the supplied instances.
   */
  public static GetFundProduct create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository, ProductRepository productRepository) {
    return new GetFundProduct(threadExecutor, postExecutionThread, userRepository, productRepository);
  }
}
