package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.shelf.shelf2.data.entity.MoreBean;
import com.lanrovan.android.finance.domain.model.More;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps the configured "more" entry to its model.
 */
@Singleton
public class MoreMapper implements IMapper<MoreBean, More> {
    @Inject
    MoreMapper() {
    }

    @Override
    public More map(MoreBean from) {
        if (from == null) {
            return null;
        }
        More to = new More();
        to.setTitle(from.getTitle());
        to.setUrl(from.getUrl());
        return to;
    }
}
