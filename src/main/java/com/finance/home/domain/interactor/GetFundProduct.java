/*
 * Loads product classifications only for logged-out users. The user is loaded first; a logged-in
 * user gets a single null list, and a logged-out one gets the repository's classifications. The
 * result is the bare list rather than a ModelWithUser.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.ProductRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class GetFundProduct extends UseCase<List<Classify>, Boolean> {

    private final UserRepository userRepository;
    private final ProductRepository productRepository;

    @Inject
    GetFundProduct(ThreadExecutor executor,
                   PostExecutionThread thread,
                   UserRepository userRepository,
                   ProductRepository productRepository) {
        super(executor, thread);
        this.userRepository = userRepository;
        this.productRepository = productRepository;
    }

    @Override
    Observable<List<Classify>> buildUseCaseObservable(Boolean arg) {
        // A plain Func1 is used here instead of ModelWithUser.FlatMapFunc, which is why the output
        // type is List<Classify>.
        return userRepository.loadUser().flatMap(new Func1<User, Observable<List<Classify>>>() {
            @Override
            public Observable<List<Classify>> call(User user) {
                // Logged in: the repository is skipped and one null is emitted.
                if(user.getLoggedIn()){
                    return Observable.just(null);
                }
                // On this path the repository is called with a fixed true.
                return productRepository.loadClassifies(true);
            }
        });
    }
}
