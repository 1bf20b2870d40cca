/*
 * Exposes the loadUser stream of the user repository unchanged, as a use case that ignores its
 * parameter. The @Singleton scope lets an injecting component share one instance, though its
 * factory builds a new one on each get.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GetUser extends UseCase<User, Void> {

	private final UserRepository userRepository;

	@Inject
	GetUser(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
			UserRepository userRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	@Override
	Observable<User> buildUseCaseObservable(Void param) {
		return userRepository.loadUser();
	}
}
