/*
 * Builds the home bottom model from the login flag alone, with no repository call beyond loading
 * the user. A logged-in user gets the logged-in text, with visibility left at the model's default.
 * A logged-out user gets the logged-out text and is explicitly hidden. Both results are wrapped as
 * ModelWithUser by the FlatMapFunc passed to flatMap.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.UserRepository;
import com.finance.home.presentation.Constants;

import javax.inject.Inject;

import rx.Observable;

public class GetHomeBottom extends UseCase<ModelWithUser<HomeBottom>, Void> {

	private final UserRepository userRepository;

	@Inject
	GetHomeBottom(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
				  UserRepository userRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
	}

	@Override
	Observable<ModelWithUser<HomeBottom>> buildUseCaseObservable(Void param) {
		return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<HomeBottom>() {
			@Override
			public Observable<HomeBottom> fetchData(User user) {
				if (user.getLoggedIn()) {
					HomeBottom bottom = new HomeBottom();
					bottom.setText(Constants.getLoggedInBottomText());
					return Observable.just(bottom);
				} else {
					HomeBottom bottom = new HomeBottom();
					bottom.setText(Constants.getLoggedOutBottomText());
					// Only this branch sets visibility, so a logged-in bottom depends on the
					// default visible value of HomeBottom.
					bottom.setVisible(false);
					return Observable.just(bottom);
				}
			}
		});
	}
}
