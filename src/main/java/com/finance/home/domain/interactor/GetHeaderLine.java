/*
 * Loads the user and picks the headline source from the login flag. A logged-out user gets the
 * headline from the BBS repository, while a logged-in user gets one null item and no repository
 * call. Unlike the ModelWithUser use cases, the emitted value is the bare Headline, and the
 * parameter is unused.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.BBSRepository;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class GetHeaderLine extends UseCase<Headline, Void> {

	private final UserRepository userRepository;
	private final BBSRepository bbsRepository;

	@Inject
	GetHeaderLine(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
				  BBSRepository bbsRepository, UserRepository userRepository) {
		super(threadExecutor, postExecutionThread);
		this.bbsRepository = bbsRepository;
		this.userRepository = userRepository;
	}

	@Override
	Observable<Headline> buildUseCaseObservable(Void param) {
		return userRepository.loadUser().flatMap(new Func1<User, Observable<Headline>>() {
			@Override
			public Observable<Headline> call(User user) {
				// A logged-in user short-circuits to Observable.just(null), so subscribers must
				// accept a null Headline.
				if (user.getLoggedIn()) {
					return Observable.just(null);
				} else {
					return bbsRepository.loadHeadline();
				}
			}
		});
	}
}
