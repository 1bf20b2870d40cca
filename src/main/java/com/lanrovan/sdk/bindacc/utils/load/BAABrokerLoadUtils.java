/*
 * Loads the broker list cache-first. loadBrokers reads cached BAABrokerListResult.Data through
 * BAAFileCacheUtil, emits it, and then may call requestBrokerList. That request sends the
 * last-modified time, validates the reply, merges it with the old brokers, writes the result back
 * under FILE_NAME and emits it on the main thread. removeBrokerAccount chains a remote delete, a
 * result-code check and a reload of detailed entries through BAALoadUtils. Reads and writes use
 * the same file name, so each successful request updates what the next loadBrokers emits first.
 */
package com.lanrovan.sdk.bindacc.utils.load;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.BAAResultFilter;
import com.lanrovan.sdk.bindacc.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAARemoveBrokerAccountResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.utils.BAAFileCacheUtil;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 证券商加载相关工具类：
 * 负责从缓存及服务端加载券商数据
 */
public class BAABrokerLoadUtils {

    /**
     * 加载券商列表，优先能拿到缓存
     *
     * @param refresh 是否刷新，如果为{@code true}，在返回缓存之后仍会向服务端请求最新数据
     * @return Observable，通过{@link rx.Observer#onNext}返回数据
     */
    public static Observable<List<BAABroker>> loadBrokers(boolean refresh) {
        return BAAFileCacheUtil.load(BAABrokerListResult.Data.class, FILE_NAME)
                .flatMap(new Func1<BAABrokerListResult.Data, Observable<BAABrokerListResult.Data>>() {

                    @Override
                    public Observable<BAABrokerListResult.Data> call(final BAABrokerListResult.Data data) {
                        return Observable.create(new Observable.OnSubscribe<BAABrokerListResult.Data>() {
                            @Override
                            public void call(final Subscriber<? super BAABrokerListResult.Data> subscriber) {
                                // With cached data and refresh false, only the cache is emitted
                                // and no request is sent; with no cached data, refresh is ignored
                                // and the request is always sent.
                                if (data != null) {
                                    subscriber.onNext(data);
                                    if (!refresh) {
                                        subscriber.onCompleted();
                                        return;
                                    }
                                }
                                // Cached data is passed so the request can be incremental; with a
                                // cache and refresh true, the subscriber receives two onNext
                                // calls, first the cache and then the merged result.
                                final Subscription subscription = requestBrokerList(data).subscribe(new BAASimpleSubscriber<BAABrokerListResult.Data>() {
                                    @Override
                                    public void onNext(BAABrokerListResult.Data data) {
                                        deliver(data);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request becomes an error only when nothing was
                                        // emitted; if cached data was already delivered, the
                                        // stream just completes, so the caller keeps the cached
                                        // list.
                                        if (data == null) {
                                            subscriber.onError(new SimpleThrowable("获取券商列表失败！"));
                                        } else {
                                            subscriber.onCompleted();
                                        }
                                    }

                                    public void deliver(BAABrokerListResult.Data newData) {
                                        subscriber.onNext(newData);
                                        subscriber.onCompleted();
                                    }
                                });
                                // Unsubscribing from the outer stream also cancels the inner
                                // request subscription, so no result is pushed after the caller
                                // unsubscribes.
                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        subscription.unsubscribe();
                                    }
                                }));
                            }
                        });
                    }
                }).map(new Func1<BAABrokerListResult.Data, List<BAABroker>>() {
                    @Override
                    public List<BAABroker> call(BAABrokerListResult.Data data) {
                        // Each emitted Data is reduced to its broker list, so callers only see
                        // List<BAABroker>.
                        return data.brokers;
                    }
                });
    }

    /**
     * 从服务端请求券商列表数据
     *
     * @param data 增量请求的话，需要提供上次的数据，用于增量更新
     * @return Observable
     */
    static Observable<BAABrokerListResult.Data> requestBrokerList(BAABrokerListResult.Data data) {
        BAABrokerListRequest request = new BAABrokerListRequest();
        // The old broker list is copied before the request, so the merge below works on a snapshot
        // taken at call time; a missing or empty list becomes null.
        final List<BAABroker> oldData = (data == null || Check.isEmpty(data.brokers) ? null :
                new ArrayList<>(data.brokers));
        if (data != null) {
            // A negative stored time is sent as 0, e.g. lastModTime -1 is sent as 0; without
            // cached data, lastModifyTime keeps its default.
            request.lastModifyTime = Math.max(0, data.lastModTime);
        }
        return BAASDK.getRemoteClient().listBrokers(request)
                .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult>>() {
                    @Override
                    public Observable<BAABrokerListResult> call(BAABrokerListResult result) {
                        // The merge and save below run only for results that validateResult emits.
                        return BAAResultFilter.validateResult(result);
                    }
                })
                .flatMap(new Func1<BAABrokerListResult, Observable<BAABrokerListResult.Data>>() {
                    @Override
                    public Observable<BAABrokerListResult.Data> call(final BAABrokerListResult result) {
                        return Observable.create(new Observable.OnSubscribe<BAABrokerListResult.Data>() {
                            @Override
                            public void call(Subscriber<? super BAABrokerListResult.Data> subscriber) {
                                // Merge and file write run on the computation scheduler and
                                // results are delivered on the main thread; the save happens
                                // before onNext, so the file already holds the merged data when
                                // subscribers see it, and the save's boolean result is ignored.
                                final BAABrokerListResult.Data newData = result.getData();
                                newData.mergeBrokers(oldData);
                                BAAFileCacheUtil.save(newData, FILE_NAME);
                                subscriber.onNext(newData);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * 删除券商帐户，并返回刷新好的数据，直接可用
     *
     * @param accountId 帐户id
     * @return 删除后重新加载的数据
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> removeBrokerAccount(long accountId) {
        BAARemoveBrokerAccRequest request = new BAARemoveBrokerAccRequest();
        request.accountId = accountId;
        return BAASDK.getRemoteClient()
                .removeBrokerAccount(request)
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAARemoveBrokerAccountResult>>() {
                    @Override
                    public Observable<BAARemoveBrokerAccountResult> call(BAARemoveBrokerAccountResult result) {
                        // The reload runs only for results that checkResultCode emits, and the
                        // caller receives the reloaded detailed entries rather than the remove
                        // result.
                        return BAAResultFilter.checkResultCode(result);
                    }
                })
                .flatMap(new Func1<BAARemoveBrokerAccountResult, Observable<BAANbkDetailedEntryListResult.Data>>() {
                    @Override
                    public Observable<BAANbkDetailedEntryListResult.Data> call(BAARemoveBrokerAccountResult result) {
                        return BAALoadUtils.loadDetailedEntries(0);
                    }
                });
    }

    /**
     * 本地缓存名称
     */
    static final String FILE_NAME = "BAABrokerListResult";
}
