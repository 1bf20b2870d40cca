package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.finance.domain.repository.FuncRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The shelf function entrances; true emits the kept ones first.
 */
@Singleton
public class GetShelfFunc extends UseCase<List<ShelfFunc>, Boolean> {
    private final FuncRepository funcRepository;

    @Inject
    GetShelfFunc(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, FuncRepository funcRepository) {
        super(threadExecutor, postExecutionThread);
        this.funcRepository = funcRepository;
    }

    @Override
    Observable<List<ShelfFunc>> buildUseCaseObservable(Boolean useMemCache) {
        return funcRepository.shelfFuncs(useMemCache != null && useMemCache);
    }
}
