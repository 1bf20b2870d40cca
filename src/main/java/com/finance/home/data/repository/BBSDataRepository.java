/*
 * Loads the home headline by calling Api.getHomeHeadline and converting each
 * HeadlineMemberEntranceBean into a domain Headline through HeadlineMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.HeadlineMemberEntranceBean;
import com.finance.home.data.entity.mapper.HeadlineMapper;
import com.finance.home.data.net.Api;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.repository.BBSRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class BBSDataRepository implements BBSRepository {
    private final Api api;
    private final HeadlineMapper headlineMapper;

    @Inject
    BBSDataRepository(Api api, HeadlineMapper headlineMapper) {
        this.api = api;
        this.headlineMapper = headlineMapper;
    }

    @Override
    public Observable<Headline> loadHeadline() {

        // Whatever the mapper returns is passed on unchanged, and an error from the Api observable
        // reaches the subscriber without being caught here.
        return api.getHomeHeadline().map(new Func1<HeadlineMemberEntranceBean, Headline>() {
            @Override
            public Headline call(HeadlineMemberEntranceBean headlineMemberEntranceBean) {
                return headlineMapper.transform(headlineMemberEntranceBean);
            }
        });
    }
}
