/*
 * Use case that loads announcements by passing straight through to
 * AnnounceRepository.loadAnnounce.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.model.Announce;
import com.finance.home.domain.repository.AnnounceRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetAnnounce extends UseCase<Announce,Void> {

    private final AnnounceRepository repository;

    /**
     * Package-private, so GetAnnounce_Factory and other code in this package build it. It forwards
     * the executor and post-execution thread to UseCase.
     */
    @Inject
    GetAnnounce(ThreadExecutor threadExecutor,
                PostExecutionThread postExecutionThread,
                AnnounceRepository repository){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * The parameter type is Void, so the only value a caller can pass is null.
     */
    @Override
    Observable<Announce> buildUseCaseObservable(Void arg) {
        return repository.loadAnnounce();
    }
}
