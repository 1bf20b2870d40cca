/*
 * Supplies the home function status to the domain layer. It calls Api.getHomeFuncStatus and
 * converts each HomeFuncStatusBean to a FuncStatus with HomeFuncStatusBeanMapper. There is no
 * cache and no choice of store here, and errors from the Api observable pass through map
 * unchanged.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.HomeFuncStatusBean;
import com.finance.home.data.entity.mapper.HomeFuncStatusBeanMapper;
import com.finance.home.data.net.Api;
import com.finance.home.domain.model.FuncStatus;
import com.finance.home.domain.repository.StatusRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class StatusDataRepository implements StatusRepository {

    private final Api api;
    private final HomeFuncStatusBeanMapper funcStatusMapper;

    @Inject
    StatusDataRepository(Api api, HomeFuncStatusBeanMapper funcStatusMapper) {
        this.api = api;
        this.funcStatusMapper = funcStatusMapper;
    }

    @Override
    public Observable<FuncStatus> loadFuncStatus() {
        return api.getHomeFuncStatus().map(new Func1<HomeFuncStatusBean, FuncStatus>() {
            @Override
            public FuncStatus call(HomeFuncStatusBean homeFuncStatusBean) {
                return toFuncStatus(homeFuncStatusBean);
            }

            public FuncStatus toFuncStatus(HomeFuncStatusBean bean) {
                // Unlike ProductV2DataRepository, this passes a null bean to the mapper as it is,
                // so null handling rests with HomeFuncStatusBeanMapper.
                return funcStatusMapper.transform(bean);
            }
        });
    }
}
