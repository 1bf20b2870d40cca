/*
 * Contract for a source that emits the home function entrance configuration as an
 * OldEntranceConfigBean.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.OldEntranceConfigBean;

import rx.Observable;

public interface HomeFuncDataStore {

    Observable<OldEntranceConfigBean> getHomeFuncConfig();
}
