package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The configured shelf banners; true emits the kept ones first.
 */
@Singleton
public class GetBanners extends UseCase<List<Banner>, Boolean> {
    private final ConfigRepository configRepository;

    @Inject
    GetBanners(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ConfigRepository configRepository) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<List<Banner>> buildUseCaseObservable(Boolean useMemCache) {
        return configRepository.banners(useMemCache != null && useMemCache);
    }
}
