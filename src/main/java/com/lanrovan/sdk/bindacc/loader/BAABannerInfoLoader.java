/*
 * Builds the banner list stream for the BAA SDK in up to two steps: a config result read from the
 * file cache is emitted first, then the remote operation config is requested. If the response
 * passes ResultHelper.checkResult, it is saved to the file cache and emitted, and the stream
 * completes. A failed request emits null and completes instead of passing the error on.
 * Unsubscribing the outer subscriber also cancels the cache read and the request.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAAOperationConfigRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAOperationConfigResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;
import com.lanrovan.sdk.bindacc.utils.BAAFileCacheUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * BAA banner配置拉取：先发出文件缓存，再请求接口并缓存结果
 */
public class BAABannerInfoLoader extends BaseMultiCastLoader<List<BAABannerInfo>> {
    /**
     * Each subscription to the observable built here runs the cache read and the request again.
     */
    @Override
    protected Observable<List<BAABannerInfo>> createObservable() {
        return Observable.create(new Observable.OnSubscribe<BAAOperationConfigResult>() {
            @Override
            public void call(final Subscriber<? super BAAOperationConfigResult> subscriber) {
                // The remote call starts only from this subscriber's onNext or onError. A cache
                // read that completes without emitting starts no request.
                final Subscription fileLoader = BAAFileCacheUtil.load(BAAOperationConfigResult.class, "BAAOperationConfigResult").subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BAAOperationConfigResult) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cache read is handled like an empty cache: nothing is emitted
                        // first and the request is sent with time 0.
                        requestConfig(0);
                    }

                    private void handleResult(BAAOperationConfigResult result) {
                        if (null != result) {
                            //第一次回调
                            subscriber.onNext(result);
                            // The cached lastUpdateTime is sent as lastUptTime. For example, a
                            // cache with lastUpdateTime 1500 emits its banners first, then
                            // requests with 1500.
                            requestConfig(result.lastUpdateTime);
                        } else {
                            requestConfig(0);
                        }
                    }

                    /**
                     * 请求接口
                     *
                     * @param lastUptTime 最近更新时间
                     */
                    private void requestConfig(long lastUptTime) {
                        final BAAOperationConfigRequest request = new BAAOperationConfigRequest();
                        request.lastUptTime = lastUptTime;

                        final Subscription sub = BAASDK.getMsgPackRemoteClient().getOperationConfig(request)
                                .flatMap(new Func1<BAAOperationConfigResult, Observable<BAAOperationConfigResult>>() {
                                    @Override
                                    public Observable<BAAOperationConfigResult> call(BAAOperationConfigResult result) {
                                        // The status is checked before caching, so a response that
                                        // ResultHelper.checkResult turns into an error reaches
                                        // onError instead of being saved.
                                        return ResultHelper.checkResult(result.status, result);
                                    }
                                }).subscribe(new Subscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        //第二次回调
                                        cacheAndEmit((BAAOperationConfigResult) o);
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Errors become a null emission followed by completion. If
                                        // cached banners were already emitted, subscribers then
                                        // receive a null list after them.
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }

                                    private void cacheAndEmit(BAAOperationConfigResult result) {

                                        // Saving before emitting means the next subscription's
                                        // cache read starts from this response.
                                        BAAFileCacheUtil.save(result, "BAAOperationConfigResult");

                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }
                                });

                        //取消订阅时一并取消接口请求
                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                sub.unsubscribe();
                            }
                        }));
                    }
                });
                //取消订阅时一并取消文件缓存读取
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        fileLoader.unsubscribe();
                    }
                }));
            }
        }).map(new Func1<BAAOperationConfigResult, List<BAABannerInfo>>() {
            @Override
            public List<BAABannerInfo> call(BAAOperationConfigResult result) {
                // A null result, which only comes from a failed request, maps to a null list
                // rather than an empty one, so subscribers must handle null.
                return null == result ? null : result.bannerInfos;
            }
        });
    }
}
