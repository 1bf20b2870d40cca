/*
 * Fetches the banner list from Api only, with no cache fallback, and maps each BannerListBean
 * response to its list of banners.
 */
package com.finance.home.data.repository.datasource.banner;

import com.finance.home.data.entity.BannerBean;
import com.finance.home.data.entity.BannerListBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.BannerDataStore;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CloudBannerDataStore implements BannerDataStore
{
    private final Api api;

    CloudBannerDataStore(Api api)
    {
        this.api = api;
    }

    @Override
    public Observable<List<BannerBean>> getBanners()
    {
        // Any error from api.getBanner(0) goes straight to the subscriber, because there is
        // nothing to resume with. Each response the request emits yields one list.
        return api.getBanner(0).map(new Func1<BannerListBean, List<BannerBean>>()
        {
            @Override
            public List<BannerBean> call(BannerListBean bannerListBean)
            {
                return extractBanners(bannerListBean);
            }

            private List<BannerBean> extractBanners(BannerListBean bannerListBean)
            {
                return bannerListBean.getBanners();
            }
        });
    }
}
