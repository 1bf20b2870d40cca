package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.model.More;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;


import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The configured "more" entry of the shelf; true emits the kept one first.
 */
@Singleton
public class GetMore extends UseCase<More, Boolean> {
    private final ConfigRepository configRepository;

    @Inject
    GetMore(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ConfigRepository configRepository) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<More> buildUseCaseObservable(Boolean useMemCache) {
        return configRepository.more(useMemCache != null && useMemCache);
    }
}
