/*
 * Loads the user in one of two ways, chosen by its Boolean parameter. true chains loadUser and
 * then loadCurrentUser, and false returns loadCurrentUser alone.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;

public class RefreshUser extends UseCase<User, Boolean> {

    private final UserRepository userRepository;

    @Inject
    RefreshUser(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    Observable<User> buildUseCaseObservable(Boolean param) {
        // A null param throws on unboxing in this test.
        if (param) {
            // concatDelayError subscribes to loadCurrentUser after loadUser ends and holds back an
            // error from either until both are done, so a loadUser failure still lets
            // loadCurrentUser run.
            return Observable.concatDelayError(userRepository.loadUser(), userRepository.loadCurrentUser());
        } else {
            return userRepository.loadCurrentUser();
        }
    }
}
