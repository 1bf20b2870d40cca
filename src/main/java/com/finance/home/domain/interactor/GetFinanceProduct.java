/*
 * Loads product classifications keyed by two booleans: the user is loaded first, then the product
 * repository is asked with that user's login state and the caller's flag. The work sits in the
 * inner FlatFunc, which ModelWithUser.FlatMapFunc applies to the loaded user.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.ProductRepository;
import com.finance.home.domain.repository.UserRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetFinanceProduct extends UseCase<ModelWithUser<List<Classify>>,Boolean>{

    private final ProductRepository productRepository;
    private final UserRepository userRepository;

    @Inject
    GetFinanceProduct(ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread,
                      ProductRepository productRepository,
                      UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.userRepository = userRepository;
    }

    /**
     * The flag is unboxed when FlatFunc is constructed, so a null Boolean throws
     * NullPointerException here, before any user is loaded.
     */
    @Override
    Observable<ModelWithUser<List<Classify>>> buildUseCaseObservable(Boolean flag) {
        return userRepository.loadUser().flatMap(
                new FlatFunc(flag)
        );
    }

    /**
     * Inner, non-static class, so each instance holds its enclosing GetFinanceProduct and reaches
     * productRepository through it.
     */
    public class FlatFunc extends ModelWithUser.FlatMapFunc<List<Classify>>{
        /**
         * Primitive copy of the caller's flag, fixed for the lifetime of this function.
         */
        private final boolean flag;

        /**
         * Private constructor: only GetFinanceProduct can create one, even though the type is
         * public.
         */
        private FlatFunc(boolean flag) {
            this.flag = flag;
        }

        @Override
        public Observable<List<Classify>> fetchData(User user) {
            // The login state is passed as the first argument and the second is the captured flag.
            // Logged-out users still get a load here.
            return productRepository.loadClassifiesByFlagPair(user.getLoggedIn(), flag);
        }
    }
}
