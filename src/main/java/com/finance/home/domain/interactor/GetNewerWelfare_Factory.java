/*
 * Makes GetNewerWelfare available to dependency injection from four providers stored at
 * construction. get forwards to the instance newInstance, which draws one value from each provider
 * per call, in constructor order: executor, post-execution thread, user repository, market info
 * repository. The static newInstance takes those dependencies already resolved and skips the
 * providers.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.MarketInfoRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewerWelfare_Factory implements Factory<GetNewerWelfare> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<MarketInfoRepository> marketInfoRepositoryProvider;

	public GetNewerWelfare_Factory(Provider<ThreadExecutor> executorProvider,
								   Provider<PostExecutionThread> threadProvider,
								   Provider<UserRepository> userRepositoryProvider,
								   Provider<MarketInfoRepository> marketInfoRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.marketInfoRepositoryProvider = marketInfoRepositoryProvider;
	}

	@Override
	public GetNewerWelfare get() {
		// Each call builds a separate use case, because the factory stores only providers.
		return newInstance();
	}

	public GetNewerWelfare newInstance() {
		return new GetNewerWelfare(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get(), marketInfoRepositoryProvider.get());
	}

	public static GetNewerWelfare newInstance(ThreadExecutor executor,
											  PostExecutionThread thread, UserRepository userRepository, MarketInfoRepository marketInfoRepository) {
		// Same-package access lets this call the package-private constructor.
		return new GetNewerWelfare(executor, thread, userRepository, marketInfoRepository);
	}
}
