package com.finance.home.domain.repository;

import com.finance.home.domain.model.User;
import rx.Observable;

/**
 * Loads the home user: loadUser reads the cache, loadCurrentUser asks the server.
 */
public interface UserRepository {
    Observable<User> loadUser();

    Observable<User> loadCurrentUser();
}
