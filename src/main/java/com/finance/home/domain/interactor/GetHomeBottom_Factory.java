/*
 * Creates GetHomeBottom for dependency injection from three providers: executor, post-execution
 * thread and user repository. get delegates to the instance newInstance, which resolves each
 * provider per call and returns a new use case. The static newInstance takes resolved values
 * directly and bypasses the stored providers.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeBottom_Factory implements Factory<GetHomeBottom> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;

	public GetHomeBottom_Factory(Provider<ThreadExecutor> executorProvider,
								 Provider<PostExecutionThread> threadProvider,
								 Provider<UserRepository> userRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public GetHomeBottom get() {
		return newInstance();
	}

	public GetHomeBottom newInstance() {
		// Each call reads all three providers again, so the use case gets whatever they currently
		// supply.
		return new GetHomeBottom(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get());
	}

	public static GetHomeBottom newInstance(ThreadExecutor executor,
											PostExecutionThread thread, UserRepository userRepository) {
		return new GetHomeBottom(executor, thread, userRepository);
	}
}
