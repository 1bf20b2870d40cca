/*
 * Wraps a home function status bean's status value into a FuncStatus; a null bean gives null
 * rather than a FuncStatus with no status.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.HomeFuncStatusBean;
import com.finance.home.domain.model.FuncStatus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomeFuncStatusBeanMapper implements IMapper<HomeFuncStatusBean, FuncStatus> {

    @Inject
    HomeFuncStatusBeanMapper() {
    }

    @Override
    public FuncStatus transform(HomeFuncStatusBean from) {

        if (from == null) {
            return null;
        }

        FuncStatus to = new FuncStatus();
        to.setStatus(from.getStatus());

        return to;
    }
}
