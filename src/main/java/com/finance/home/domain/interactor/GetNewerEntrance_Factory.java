/*
 * Builds GetNewerEntrance for dependency injection from four providers: executor, post-execution
 * thread, user repository and function-entrance repository. get delegates to the instance
 * newInstance, which resolves all four providers every time and returns a new use case. The static
 * newInstance constructs one directly from resolved dependencies.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewerEntrance_Factory implements Factory<GetNewerEntrance> {
	/**
	 * Assigned only in the constructor and read on each newInstance call.
	 */
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<FuncEntranceRepository> funcEntranceRepositoryProvider;

	public GetNewerEntrance_Factory(Provider<ThreadExecutor> executorProvider,
									Provider<PostExecutionThread> threadProvider,
									Provider<UserRepository> userRepositoryProvider,
									Provider<FuncEntranceRepository> funcEntranceRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.funcEntranceRepositoryProvider = funcEntranceRepositoryProvider;
	}

	@Override
	public GetNewerEntrance get() {
		return newInstance();
	}

	public GetNewerEntrance newInstance() {
		// Argument order follows the package-private constructor, which this factory can reach
		// only from the same package.
		return new GetNewerEntrance(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get(), funcEntranceRepositoryProvider.get());
	}

	public static GetNewerEntrance newInstance(ThreadExecutor executor,
											   PostExecutionThread thread, UserRepository userRepository, FuncEntranceRepository funcEntranceRepository) {
		return new GetNewerEntrance(executor, thread, userRepository, funcEntranceRepository);
	}
}
