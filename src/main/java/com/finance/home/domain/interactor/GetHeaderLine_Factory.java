/*
 * Creates GetHeaderLine for dependency injection from four stored providers. get forwards to the
 * instance newInstance, which asks every provider for a value on each call, so each call yields a
 * new use case. The static newInstance takes ready dependencies instead.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.BBSRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHeaderLine_Factory implements Factory<GetHeaderLine> {
	/**
	 * Set once in the constructor and read again on every newInstance call.
	 */
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<BBSRepository> bbsRepositoryProvider;
	private Provider<UserRepository> userRepositoryProvider;

	public GetHeaderLine_Factory(Provider<ThreadExecutor> executorProvider,
								 Provider<PostExecutionThread> threadProvider,
								 Provider<BBSRepository> bbsRepositoryProvider,
								 Provider<UserRepository> userRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.bbsRepositoryProvider = bbsRepositoryProvider;
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public GetHeaderLine get() {
		return newInstance();
	}

	public GetHeaderLine newInstance() {
		// The constructor takes the BBS repository before the user repository, so the providers
		// are read in that order; the distinct types let the compiler catch a swap.
		return new GetHeaderLine(executorProvider.get(), threadProvider.get(),
				bbsRepositoryProvider.get(), userRepositoryProvider.get());
	}

	public static GetHeaderLine newInstance(ThreadExecutor executor,
											PostExecutionThread thread, BBSRepository bbsRepository, UserRepository userRepository) {
		return new GetHeaderLine(executor, thread, bbsRepository, userRepository);
	}
}
