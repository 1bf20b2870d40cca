package com.lanrovan.android.finance.domain.interactor;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The shelf product categories; true emits the kept ones first.
 */
@Singleton
public class GetClassifies extends UseCase<List<Classify>, Boolean> {
    private final ProductRepository productRepository;

    @Inject
    GetClassifies(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository) {
        super(threadExecutor, postExecutionThread);
        this.productRepository = productRepository;
    }

    @Override
    Observable<List<Classify>> buildUseCaseObservable(Boolean useMemCache) {
        return productRepository.loadClassifies(useMemCache != null && useMemCache);
    }
}
