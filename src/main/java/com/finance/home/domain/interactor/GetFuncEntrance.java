/*
 * Loads home function entries only for logged-out users. The user is loaded first; a logged-in
 * user gets a single null list, and a logged-out one triggers loadHomeFuncs with the caller's flag
 * inverted. flatMap applies a ModelWithUser.FlatMapFunc, and this class supplies only its
 * fetchData step.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetFuncEntrance extends UseCase<ModelWithUser<List<HomeFunc>>,Boolean>{

    private final UserRepository userRepository;
    private final FuncEntranceRepository funcEntranceRepository;

    @Inject
    GetFuncEntrance(ThreadExecutor executor,
                    PostExecutionThread thread,
                    UserRepository userRepository,
                    FuncEntranceRepository funcEntranceRepository){
        super(executor, thread);
        this.userRepository = userRepository;
        this.funcEntranceRepository = funcEntranceRepository;
    }

    /**
     * The flag is final so the anonymous function can read it once the user has loaded.
     */
    @Override
    Observable<ModelWithUser<List<HomeFunc>>> buildUseCaseObservable(final Boolean flag) {
        return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<List<HomeFunc>>() {
            @Override
            public Observable<List<HomeFunc>> fetchData(User user) {
                // A logged-in user short-circuits here, so funcEntranceRepository is never asked.
                if(user.getLoggedIn()){
                    return Observable.just(null);
                }
                // The flag is negated before use; example: flag true calls loadHomeFuncs(false). A
                // null flag throws NullPointerException on unboxing, and only on this logged-out
                // path.
                return funcEntranceRepository.loadHomeFuncs(!flag);
            }
        });
    }
}
