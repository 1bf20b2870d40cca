/*
 * Fetches the newer head image config through ConfigApi and maps it to a HeadNewerIMG domain
 * model. An RxConfigCallbackWrapper turns the callback-style fetch into an Observable, which is
 * then mapped with HeadNewerIMGBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.data.entity.mapper.HeadNewerIMGBeanMapper;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.repository.HeadNewerIMGRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class HeadNewerIMGDataRepository implements HeadNewerIMGRepository {

    private final ConfigApi configApi;
    private final HeadNewerIMGBeanMapper headNewerIMGBeanMapper;

    @Inject
    HeadNewerIMGDataRepository(ConfigApi configApi, HeadNewerIMGBeanMapper headNewerIMGBeanMapper) {
        this.configApi = configApi;
        this.headNewerIMGBeanMapper = headNewerIMGBeanMapper;
    }

    @Override
    public Observable<HeadNewerIMG> loadHeadNewerImage() {
        // The fetch starts as soon as this method runs and its result arrives only through the
        // wrapper; unlike loadNewerEntrance, no cached value is emitted first, so subscribers see
        // only the fetched config.
        RxConfigCallbackWrapper<HomeHeadNewerIMGBean> wrapper =
                new RxConfigCallbackWrapper<HomeHeadNewerIMGBean>();
        configApi.getNewerHeadIMG().fetch(wrapper);
        return wrapper.asObservable().map(new Func1<HomeHeadNewerIMGBean, HeadNewerIMG>() {
            @Override
            public HeadNewerIMG call(HomeHeadNewerIMGBean homeHeadNewerIMGBean) {
                return headNewerIMGBeanMapper.transform(homeHeadNewerIMGBean);
            }
        });
    }
}
