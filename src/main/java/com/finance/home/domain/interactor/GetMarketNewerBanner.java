/*
 * Loads the user and, only for a logged-in user, fetches market banners from their repository. A
 * logged-out user yields one null item. The FlatMapFunc passed to flatMap wraps each result as
 * ModelWithUser, and the Boolean refresh request is inverted before it reaches the repository.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.MarketBannerRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetMarketNewerBanner extends UseCase<ModelWithUser<List<MarketBanner>>, Boolean> {

	private final UserRepository userRepository;
	private final MarketBannerRepository marketBannerRepository;

	@Inject
	GetMarketNewerBanner(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
						 UserRepository userRepository, MarketBannerRepository marketBannerRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.marketBannerRepository = marketBannerRepository;
	}

	@Override
	Observable<ModelWithUser<List<MarketBanner>>> buildUseCaseObservable(final Boolean refresh) {
		return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<List<MarketBanner>>() {
			@Override
			public Observable<List<MarketBanner>> fetchData(User user) {
				if (user.getLoggedIn()) {
					// refresh true requests loadMarketBanners(false), and false requests true. A
					// null refresh throws on unboxing here, in the logged-in branch only.
					return marketBannerRepository.loadMarketBanners(!refresh);
				} else {
					return Observable.just(null);
				}
			}
		});
	}
}
