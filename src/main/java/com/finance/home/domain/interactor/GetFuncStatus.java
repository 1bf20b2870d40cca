/*
 * Use case that loads function status by passing straight through to
 * StatusRepository.loadFuncStatus.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.FuncStatus;
import com.finance.home.domain.repository.StatusRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetFuncStatus extends UseCase<FuncStatus, Void> {

    private final StatusRepository statusRepository;

    @Inject
    GetFuncStatus(ThreadExecutor executor, PostExecutionThread thread, StatusRepository statusRepository){
        super(executor, thread);
        this.statusRepository = statusRepository;
    }

    /**
     * The parameter type is Void, so callers can only pass null.
     */
    @Override
    Observable<FuncStatus> buildUseCaseObservable(Void arg) {
        return statusRepository.loadFuncStatus();
    }
}
