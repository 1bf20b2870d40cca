/*
 * Loads the user and, only for a logged-in user, fetches the head image from its repository. A
 * logged-out user yields a single null item instead. The FlatMapFunc passed to flatMap turns each
 * fetchData result into the ModelWithUser values. The user seen by the stream is also cached in a
 * field, which callers read through getCurrentUser after the stream has emitted.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.HeadNewerIMGRepository;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetHeadNewerIMG extends UseCase<ModelWithUser<HeadNewerIMG>, Void> {

	private final UserRepository userRepository;
	private final HeadNewerIMGRepository headNewerIMGRepository;
	/**
	 * Written inside fetchData, so it stays null until the built observable is subscribed and
	 * loadUser emits; later reads see the most recent user.
	 */
	private User currentUser = null;

	@Inject
	GetHeadNewerIMG(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
					UserRepository userRepository, HeadNewerIMGRepository headNewerIMGRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.headNewerIMGRepository = headNewerIMGRepository;
	}

    @Override
    Observable<ModelWithUser<HeadNewerIMG>> buildUseCaseObservable(Void param) {
        return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<HeadNewerIMG>() {
            @Override
            public Observable<HeadNewerIMG> fetchData(User user) {
                currentUser = user;
                if (user.getLoggedIn()) {
                    return headNewerIMGRepository.loadHeadNewerImage();
                } else {
                    return Observable.just(null);
                }
            }
        });
    }

	public User getCurrentUser() {
		return currentUser;
	}
}
