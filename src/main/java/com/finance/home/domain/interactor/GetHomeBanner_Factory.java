/*
 * Supplies GetHomeBanner to dependency injection from four providers, in constructor order:
 * executor, post-execution thread, user repository, banner repository. The constructor only stores
 * them. get and the instance newInstance resolve all four on every call and build a new use case
 * each time. The static newInstance builds one from ready dependencies without touching the
 * providers.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.BannerRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeBanner_Factory implements Factory<GetHomeBanner> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<BannerRepository> bannerRepositoryProvider;

	public GetHomeBanner_Factory(Provider<ThreadExecutor> executorProvider,
			Provider<PostExecutionThread> threadProvider, Provider<UserRepository> userRepositoryProvider,
			Provider<BannerRepository> bannerRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.bannerRepositoryProvider = bannerRepositoryProvider;
	}

	@Override
	public GetHomeBanner get() {
		return newInstance();
	}

	public GetHomeBanner newInstance() {
		return new GetHomeBanner(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get(), bannerRepositoryProvider.get());
	}

	public static GetHomeBanner newInstance(ThreadExecutor executor,
											PostExecutionThread thread, UserRepository userRepository, BannerRepository bannerRepository) {
		// Direct construction works only because this class shares the use case's package, since
		// the constructor is package-private.
		return new GetHomeBanner(executor, thread, userRepository, bannerRepository);
	}
}
