/*
 * Contract for a source that emits the user profile as a UserBean.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.UserBean;

import rx.Observable;

public interface UserDataStore {

    Observable<UserBean> getUser();
}
