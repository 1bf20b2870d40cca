/*
 * Loads the user and, only when that user is logged in, fetches the entrance data from the
 * function-entrance repository. A logged-out user produces a single null item. The FlatMapFunc
 * given to flatMap turns each fetchData result into a ModelWithUser, and the parameter is unused.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetNewerEntrance extends UseCase<ModelWithUser<NewerEntrance>, Void> {

	private final UserRepository userRepository;
	private final FuncEntranceRepository funcEntranceRepository;

	@Inject
	GetNewerEntrance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
					 UserRepository userRepository, FuncEntranceRepository funcEntranceRepository) {
		super(threadExecutor, postExecutionThread);
		this.userRepository = userRepository;
		this.funcEntranceRepository = funcEntranceRepository;
	}

    @Override
    Observable<ModelWithUser<NewerEntrance>> buildUseCaseObservable(Void param) {
        return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<NewerEntrance>() {
            @Override
            public Observable<NewerEntrance> fetchData(User user) {
                // The login flag is read per emitted user, so if loadUser emits more than once,
                // each emission is routed on its own.
                if (user.getLoggedIn()) {
                    return funcEntranceRepository.loadNewerEntrance();
                } else {
                    return Observable.just(null);
                }
            }
        });
    }
}
