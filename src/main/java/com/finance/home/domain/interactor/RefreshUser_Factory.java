/*
 * Provides RefreshUser to dependency injection from three providers: executor, post-execution
 * thread and user repository. get forwards to the instance newInstance, which reads every provider
 * on each call and returns a new use case. The static newInstance constructs one from dependencies
 * already resolved.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshUser_Factory implements Factory<RefreshUser> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;

	public RefreshUser_Factory(Provider<ThreadExecutor> executorProvider,
							   Provider<PostExecutionThread> threadProvider,
							   Provider<UserRepository> userRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public RefreshUser get() {
		return newInstance();
	}

	public RefreshUser newInstance() {
		// Works because this factory shares the package of the package-private RefreshUser
		// constructor.
		return new RefreshUser(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get());
	}

	public static RefreshUser newInstance(ThreadExecutor executor,
										  PostExecutionThread thread, UserRepository userRepository) {
		return new RefreshUser(executor, thread, userRepository);
	}
}
