/*
 * Converts a UserBean to a User that carries only the bean's isNewer flag, and returns null for a
 * null bean; no other bean data is read.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.UserBean;
import com.finance.home.domain.model.User;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserMapper implements IMapper<UserBean, User> {

    @Inject
    UserMapper() {

    }

    @Override
    public User transform(UserBean source) {

        if (source == null) {

            return null;
        }

        return new User(source.isNewer());
    }
}
