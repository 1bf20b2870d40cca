/*
 * Produces GetMarketNewerBanner for dependency injection from four providers kept as fields. get
 * forwards to the instance newInstance, which pulls one value from each provider per call. It
 * passes them in constructor order: executor, post-execution thread, user repository, market
 * banner repository. The static newInstance builds the use case from dependencies the caller
 * already holds.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.MarketBannerRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarketNewerBanner_Factory implements Factory<GetMarketNewerBanner> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<MarketBannerRepository> marketBannerRepositoryProvider;

	public GetMarketNewerBanner_Factory(Provider<ThreadExecutor> executorProvider,
										Provider<PostExecutionThread> threadProvider,
										Provider<UserRepository> userRepositoryProvider,
										Provider<MarketBannerRepository> marketBannerRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.marketBannerRepositoryProvider = marketBannerRepositoryProvider;
	}

	@Override
	public GetMarketNewerBanner get() {
		// Returns a new use case on every call; nothing is cached here.
		return newInstance();
	}

	public GetMarketNewerBanner newInstance() {
		return new GetMarketNewerBanner(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get(), marketBannerRepositoryProvider.get());
	}

	public static GetMarketNewerBanner newInstance(ThreadExecutor executor,
												   PostExecutionThread thread, UserRepository userRepository, MarketBannerRepository marketBannerRepository) {
		// Allowed because the factory shares the package of the package-private constructor.
		return new GetMarketNewerBanner(executor, thread, userRepository, marketBannerRepository);
	}
}
