package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.model.Announce;
import com.lanrovan.android.finance.domain.repository.AnnounceRepository;


import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The announcement above the shelf.
 */
@Singleton
public class GetAnnounce extends UseCase<Announce, Void> {
    private final AnnounceRepository announceRepository;

    @Inject
    GetAnnounce(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AnnounceRepository announceRepository) {
        super(threadExecutor, postExecutionThread);
        this.announceRepository = announceRepository;
    }

    @Override
    Observable<Announce> buildUseCaseObservable(Void unused) {
        return announceRepository.announce();
    }
}
