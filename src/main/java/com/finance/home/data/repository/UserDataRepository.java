/*
 * Loads the user profile for the domain layer from a UserDataStoreFactory store and maps each
 * UserBean to a User with UserMapper. loadUser first checks the login state held by SDKManager.
 * When the user is logged out it emits the mapped UserBean.DEFAULT without touching any store.
 * Otherwise it asks for createDataStore(true). loadCurrentUser skips the login check and asks for
 * createDataStore(false), and the factory decides what each flag selects.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.UserBean;
import com.finance.home.data.entity.mapper.UserMapper;
import com.finance.home.data.repository.datasource.user.UserDataStoreFactory;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.UserRepository;
import com.lanrovan.lib.common.sdk.SDKManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class UserDataRepository implements UserRepository {

    private final UserDataStoreFactory dataStoreFactory;
    private final UserMapper userMapper;

    @Inject
    UserDataRepository(UserDataStoreFactory dataStoreFactory, UserMapper userMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.userMapper = userMapper;
    }

    @Override
    public Observable<User> loadUser() {
        // Not logged in: fall back to the default user
        if (!SDKManager.getInstance().getUserInfo().isLoggedIn()) {
            // Both the login check and the mapping of the default bean run when loadUser is
            // called, not when it is subscribed. An Observable kept across a login therefore still
            // reflects the state at the moment it was created.
            return Observable.just(userMapper.transform(UserBean.DEFAULT));
        }
        return dataStoreFactory.createDataStore(true).getUser().map(new Func1<UserBean, User>() {
            @Override
            public User call(UserBean userListEntityList) {
                return toUser(userListEntityList);
            }

            public User toUser(UserBean userListEntityList) {
                return userMapper.transform(userListEntityList);
            }
        });
    }

    @Override
    public Observable<User> loadCurrentUser() {
        // There is no login check here, so this path reaches the store even for a logged-out user.
        return dataStoreFactory.createDataStore(false).getUser().map(new Func1<UserBean, User>() {
            @Override
            public User call(UserBean userBean) {
                return toUser(userBean);
            }

            public User toUser(UserBean userBean) {
                return userMapper.transform(userBean);
            }
        });
    }
}
