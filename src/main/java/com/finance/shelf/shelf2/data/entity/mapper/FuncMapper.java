package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.lanrovan.android.finance.domain.model.ShelfFunc;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps configured entrances to ShelfFunc models.
 */
@Singleton
public class FuncMapper extends AbsListMapper<OldEntranceConfigBean.ConfigBean, ShelfFunc> {
    @Inject
    FuncMapper() {
    }

    @Override
    public ShelfFunc map(OldEntranceConfigBean.ConfigBean from) {
        if (from == null) {
            return null;
        }
        ShelfFunc to = new ShelfFunc();
        to.setKey(from.getKey());
        to.setTitle(from.getTitle());
        to.setIconUrl(from.getIconUrl());
        to.setTargetUrl(from.getTargetUrl());
        to.setDescription(from.getDescription());
        return to;
    }
}
