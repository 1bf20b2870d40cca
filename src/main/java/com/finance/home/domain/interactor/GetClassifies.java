/*
 * Loads product classifications only for logged-in users. The user is loaded first; a logged-in
 * user leads to a classification fetch with the caller's flag, and a logged-out one gets null in
 * place of data. flatMap applies a ModelWithUser.FlatMapFunc to the loaded user, and this class
 * supplies only its fetchData step.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.UserRepository;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GetClassifies extends UseCase<ModelWithUser<List<Classify>>, Boolean>{

    private final ProductRepository productRepository;
    private final UserRepository userRepository;

    @Inject
    GetClassifies(ThreadExecutor threadExecutor,
                  PostExecutionThread postExecutionThread,
                  ProductRepository productRepository,
                  UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.userRepository = userRepository;

    }

    /**
     * The flag is final so the anonymous function can capture it for use after the user loads.
     */
    @Override
    Observable<ModelWithUser<List<Classify>>> buildUseCaseObservable(final Boolean flag) {
        return userRepository.loadUser().flatMap(new ModelWithUser.FlatMapFunc<List<Classify>>() {
            @Override
            public Observable<List<Classify>> fetchData(User user) {
                // Logged out, a single null list is emitted and productRepository is not called.
                if(!user.getLoggedIn()) {
                    return Observable.just(null);
                }
                // The flag is forwarded unchanged; example: logged in with flag false calls
                // loadClassifies(false).
                return productRepository.loadClassifies(flag);
            }

        });
    }
}
