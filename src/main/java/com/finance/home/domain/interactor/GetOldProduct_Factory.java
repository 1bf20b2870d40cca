/*
 * Creates GetOldProduct for dependency injection from four providers. get delegates to the
 * instance newInstance, which resolves each provider on every call and returns a new use case. The
 * static newInstance accepts resolved dependencies directly.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.ProductOldRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOldProduct_Factory implements Factory<GetOldProduct> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<ProductOldRepository> productOldRepositoryProvider;
	private Provider<UserRepository> userRepositoryProvider;

	public GetOldProduct_Factory(Provider<ThreadExecutor> executorProvider,
								 Provider<PostExecutionThread> threadProvider,
								 Provider<ProductOldRepository> productOldRepositoryProvider,
								 Provider<UserRepository> userRepositoryProvider) {
		// Stored once; the values they provide are fetched only later, in newInstance.
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.productOldRepositoryProvider = productOldRepositoryProvider;
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public GetOldProduct get() {
		return newInstance();
	}

	public GetOldProduct newInstance() {
		// The constructor takes the product repository before the user repository, so the
		// providers are read in that order. The distinct types let the compiler reject a swap.
		return new GetOldProduct(executorProvider.get(), threadProvider.get(),
				productOldRepositoryProvider.get(), userRepositoryProvider.get());
	}

	public static GetOldProduct newInstance(ThreadExecutor executor,
											PostExecutionThread thread, ProductOldRepository productOldRepository, UserRepository userRepository) {
		return new GetOldProduct(executor, thread, productOldRepository, userRepository);
	}
}
