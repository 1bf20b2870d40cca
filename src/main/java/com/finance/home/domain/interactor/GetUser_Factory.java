/*
 * Builds GetUser for dependency injection from three final providers: executor, post-execution
 * thread and user repository. get forwards to the instance newInstance, which resolves each
 * provider and constructs a new GetUser on every call. The static newInstance takes providers and
 * returns a new GetUser_Factory rather than a use case, acting as a create method.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUser_Factory implements Factory<GetUser> {
	private final Provider<ThreadExecutor> executorProvider;
	private final Provider<PostExecutionThread> threadProvider;
	private final Provider<UserRepository> userRepositoryProvider;

	public GetUser_Factory(Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider,
			Provider<UserRepository> userRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public GetUser get() {
		// Every call builds a new GetUser.
		return newInstance();
	}

	public GetUser newInstance() {
		return new GetUser(executorProvider.get(), threadProvider.get(), userRepositoryProvider.get());
	}

	public static GetUser_Factory newInstance(Provider<ThreadExecutor> executorProvider,
													Provider<PostExecutionThread> threadProvider,
													Provider<UserRepository> userRepositoryProvider) {
		return new GetUser_Factory(executorProvider, threadProvider, userRepositoryProvider);
	}
}
