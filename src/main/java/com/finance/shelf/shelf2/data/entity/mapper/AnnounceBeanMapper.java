package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.shelf.shelf2.data.entity.AnnounceBean;
import com.lanrovan.android.finance.domain.model.Announce;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Copies announcement fields onto a new Announce model.
 */
@Singleton
public class AnnounceBeanMapper implements IMapper<AnnounceBean, Announce> {
    @Inject
    AnnounceBeanMapper() {
    }

    /**
     * A null bean maps to null.
     */
    @Override
    public Announce map(AnnounceBean from) {
        if (from == null) {
            return null;
        }
        Announce to = new Announce();
        to.setId(from.getAnnonceId());
        to.setLinkUrl(from.getAnnonceLinkUrl());
        to.setTitle(from.getAnnonceTitle());
        to.setCanClose(from.getCanClose());
        to.setShowType(from.getShowType());
        return to;
    }
}
