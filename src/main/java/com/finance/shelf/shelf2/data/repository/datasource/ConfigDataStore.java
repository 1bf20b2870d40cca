package com.finance.shelf.shelf2.data.repository.datasource;

import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;

import rx.Observable;

/**
 * Source of the shelf config values.
 */
public interface ConfigDataStore {
    Observable<BannerBean> banner();

    Observable<BannersBean> banners();

    Observable<MoreBean> more();
}
