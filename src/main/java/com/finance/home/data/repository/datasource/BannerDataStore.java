/*
 * Contract for a source that emits the banner data as a list of BannerBean.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.BannerBean;

import java.util.List;

import rx.Observable;

public interface BannerDataStore {

    Observable<List<BannerBean>> getBanners();
}
