/*
 * Loads the user and, only for a logged-out user, asks the banner repository for the banner list.
 * A logged-in user gets a single null item. The Boolean parameter is a refresh request that is
 * inverted before it reaches the repository.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.BannerRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class GetHomeBanner extends UseCase<List<Banner>, Boolean> {

	private final UserRepository userRepository;
	private final BannerRepository bannerRepository;

	@Inject
	GetHomeBanner(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
				  UserRepository userRepository, BannerRepository bannerRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.bannerRepository = bannerRepository;
	}

	@Override
	Observable<List<Banner>> buildUseCaseObservable(final Boolean refresh) {
		return userRepository.loadUser().flatMap(new Func1<User, Observable<List<Banner>>>() {
			@Override
			public Observable<List<Banner>> call(User user) {
				if (user.getLoggedIn()) {
					return Observable.just(null);
				} else {
					// The flag is negated: refresh true calls loadBanners(false), and refresh
					// false calls loadBanners(true). A null refresh throws on unboxing here, but
					// only in the logged-out branch.
					return bannerRepository.loadBanners(!refresh);
				}
			}
		});
	}
}
