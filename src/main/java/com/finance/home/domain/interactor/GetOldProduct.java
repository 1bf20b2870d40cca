/*
 * Loads the user and always asks the old-product repository for classifies, passing the login flag
 * and the refresh request through unchanged. The work happens in the inner FlatFunc, which
 * captures refresh when the observable is built. Its FlatMapFunc base, given to flatMap, yields
 * the ModelWithUser results.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.ProductOldRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetOldProduct extends UseCase<ModelWithUser<List<Classify>>, Boolean> {

	private final ProductOldRepository productOldRepository;
	private final UserRepository userRepository;

	@Inject
	GetOldProduct(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
				  ProductOldRepository productOldRepository, UserRepository userRepository) {
		super(threadExecutor, postExecutionThread);
		this.productOldRepository = productOldRepository;
		this.userRepository = userRepository;
	}

	@Override
	Observable<ModelWithUser<List<Classify>>> buildUseCaseObservable(Boolean refresh) {
		// The Boolean is unboxed into the boolean constructor of FlatFunc here, so a null refresh
		// throws while the observable is being built, before anything is subscribed.
		return userRepository.loadUser().flatMap(new FlatFunc(refresh));
	}

	public class FlatFunc extends ModelWithUser.FlatMapFunc<List<Classify>> {

		/**
		 * Fixed per FlatFunc instance, so each build call carries its own copy of the flag.
		 */
		private final boolean refresh;

		private FlatFunc(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		public Observable<List<Classify>> fetchData(User user) {
			// Login state selects what the repository returns, and the second flag carries the
			// refresh choice.
			return productOldRepository.loadClassifiesByFlags(user.getLoggedIn(), refresh);
		}
	}

}
