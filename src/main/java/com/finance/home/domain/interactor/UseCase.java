package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Base of the home interactors: builds the source for the given parameter, subscribes to it on
 * the thread executor and delivers the results on the post-execution thread.
 *
 * @param <T>      type of the results
 * @param <Params> type of the parameter of one execution
 */
public abstract class UseCase<T, Params> {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Package-private, so interactors sit in this package. Called on the thread that calls execute.
     */
    abstract Observable<T> buildUseCaseObservable(Params params);

    public void execute(Subscriber<T> subscriber, Params params) {
        buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }
}
