/*
 * Copies an announcement bean's id, link URL, title, close flag and show type into a domain
 * Announce, one field at a time.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.AnnounceBean;
import com.finance.home.domain.model.Announce;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope makes Dagger share one instance of this mapper across the component instead of
 * building one per injection.
 */
@Singleton
public class AnnounceBeanMapper implements IMapper<AnnounceBean, Announce> {

    @Inject
    AnnounceBeanMapper() {
    }

    @Override
    public Announce transform(AnnounceBean from) {

        // A null bean maps to null rather than to an empty Announce.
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
