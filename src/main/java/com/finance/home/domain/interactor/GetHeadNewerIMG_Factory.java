/*
 * Builds GetHeadNewerIMG instances for dependency injection from four providers, one per
 * constructor argument. create wraps the providers in a factory. get and the instance newInstance
 * resolve each provider anew on every call, and the static newInstance skips providers when the
 * dependencies are already in hand. The factory sits in the same package because the use case
 * constructor is package-private.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.HeadNewerIMGRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHeadNewerIMG_Factory implements Factory<GetHeadNewerIMG> {
	private Provider<ThreadExecutor> executorProvider;
	private Provider<PostExecutionThread> threadProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<HeadNewerIMGRepository> headNewerIMGRepositoryProvider;

	public GetHeadNewerIMG_Factory(Provider<ThreadExecutor> executorProvider,
			Provider<PostExecutionThread> threadProvider, Provider<UserRepository> userRepositoryProvider,
			Provider<HeadNewerIMGRepository> headNewerIMGRepositoryProvider) {
		this.executorProvider = executorProvider;
		this.threadProvider = threadProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.headNewerIMGRepositoryProvider = headNewerIMGRepositoryProvider;
	}

	public static GetHeadNewerIMG_Factory create(Provider<ThreadExecutor> executorProvider,
			Provider<PostExecutionThread> threadProvider, Provider<UserRepository> userRepositoryProvider,
			Provider<HeadNewerIMGRepository> headNewerIMGRepositoryProvider) {
		return new GetHeadNewerIMG_Factory(executorProvider, threadProvider, userRepositoryProvider,
				headNewerIMGRepositoryProvider);
	}

	@Override
	public GetHeadNewerIMG get() {
		// Every call returns a new use case; the factory keeps no instance of its own.
		return newInstance();
	}

	public GetHeadNewerIMG newInstance() {
		// Provider order must match the constructor: executor, post-execution thread, user
		// repository, then image repository.
		return new GetHeadNewerIMG(executorProvider.get(), threadProvider.get(),
				userRepositoryProvider.get(), headNewerIMGRepositoryProvider.get());
	}

	public static GetHeadNewerIMG newInstance(ThreadExecutor executor,
											  PostExecutionThread thread, UserRepository userRepository, HeadNewerIMGRepository headNewerIMGRepository) {
		return new GetHeadNewerIMG(executor, thread, userRepository, headNewerIMGRepository);
	}
}
