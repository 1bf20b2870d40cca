/*
 * Fetches announcement data through Api and converts each AnnounceBean it emits into a domain
 * Announce with the injected AnnounceBeanMapper. The domain layer receives the result as an
 * Observable. One injected instance is shared, and it keeps no state beyond these two
 * collaborators.
 */
package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.entity.AnnounceBean;
import com.finance.shelf.shelf2.data.entity.mapper.AnnounceBeanMapper;
import com.finance.shelf.shelf2.data.net.Api;
import com.lanrovan.android.finance.domain.model.Announce;
import com.lanrovan.android.finance.domain.repository.AnnounceRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class AnnounceDataRepository implements AnnounceRepository {

    private final Api api;
    private final AnnounceBeanMapper announceBeanMapper;

    @Inject
    AnnounceDataRepository(Api api, AnnounceBeanMapper announceBeanMapper) {
        this.api = api;
        this.announceBeanMapper = announceBeanMapper;
    }

    @Override
    public Observable<Announce> announce() {
        // The request always passes the fixed argument 6. Each emitted bean maps one to one, and
        // errors from the Api observable pass through unchanged.
        return api.getAnnounce(6).map(new Func1<AnnounceBean, Announce>() {
            @Override
            public Announce call(AnnounceBean announceBean) {
                return toAnnounce(announceBean);
            }

            public Announce toAnnounce(AnnounceBean announceBean) {
                return announceBeanMapper.map(announceBean);
            }
        });
    }
}
