/*
 * Loads the user and returns market info only for a logged-in user, emitting one null item for a
 * logged-out user. It uses a plain Func1, so subscribers receive a bare MarketInfo with no user
 * attached, and the parameter is unused.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.MarketInfoRepository;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class GetNewerWelfare extends UseCase<MarketInfo, Void> {

	private final UserRepository userRepository;
	private final MarketInfoRepository marketInfoRepository;

	@Inject
	GetNewerWelfare(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
					UserRepository userRepository, MarketInfoRepository marketInfoRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.marketInfoRepository = marketInfoRepository;
	}

	@Override
	Observable<MarketInfo> buildUseCaseObservable(Void param) {
		return userRepository.loadUser().flatMap(new Func1<User, Observable<MarketInfo>>() {
			@Override
			public Observable<MarketInfo> call(User user) {
				// The null branch is the logged-out case; only a logged-in user reaches
				// loadMarketInfo.
				if (!user.getLoggedIn()) {
					return Observable.just(null);
				} else {
					return marketInfoRepository.loadMarketInfo();
				}
			}
		});
	}
}
