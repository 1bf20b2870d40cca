/*
 * Fetches announcement data over the network and turns it into the domain Announce model.
 * loadAnnounce asks Api for the raw AnnounceBean and maps each emitted bean through
 * AnnounceBeanMapper, so callers only see domain objects.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.AnnounceBean;
import com.finance.home.data.entity.mapper.AnnounceBeanMapper;
import com.finance.home.data.net.Api;
import com.finance.home.domain.model.Announce;
import com.finance.home.domain.repository.AnnounceRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class AnnounceDataRepository implements AnnounceRepository{
    private final Api api;
    private final AnnounceBeanMapper announceBeanMapper;

    @Inject
    AnnounceDataRepository(Api api, AnnounceBeanMapper announceBeanMapper) {
        this.api = api;
        this.announceBeanMapper = announceBeanMapper;
    }

    @Override
    public Observable<Announce> loadAnnounce() {
        // api.getAnnounce is invoked as soon as loadAnnounce runs, with its fixed argument passed
        // as-is, while the mapping only runs for items emitted after subscription.
        return api.getAnnounce(1).map(new Func1<AnnounceBean, Announce>() {
            @Override
            public Announce call(AnnounceBean announceBean) {
                return announceBeanMapper.transform(announceBean);
            }
        });
    }
}
