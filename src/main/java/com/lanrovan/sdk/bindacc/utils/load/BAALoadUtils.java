/*
 * Loads net-bank data for the SDK as RxJava Observables by combining a file cache under fixed keys
 * with remote calls. The bank-list and Taobao-info loaders first emit the cached value, when there
 * is one, and then the server's answer. On a network error they complete quietly if a cache exists
 * and fail only when none does. refreshBankList is the shared fetch path: it sends the cached
 * timestamp, merges in the previous banks, and writes the result back under the key that loadBank
 * also reads. Each hand-built Observable adds its inner request's Subscription to the downstream
 * subscriber, so unsubscribing cancels the pending call.
 */
package com.lanrovan.sdk.bindacc.utils.load;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.protocol.BAAResultFilter;
import com.lanrovan.sdk.bindacc.protocol.request.BAACloseAutoSyncRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANBKTaobaoInfoRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkBankListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkEntryDisableRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAACloseAutoSyncResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANBKTaobaoInfoResults;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkBankListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.utils.BAAFileCacheUtil;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Utils for loading net-bank info.
 */
public class BAALoadUtils {

    //} ========== 加载网银账号列表 ========== {

    /**
     * Emits the cached bank list first, then refreshes it from the server unless
     * {@code refreshRemote} is false and a cached list exists.
     */
    public static Observable<List<BAANbkBank>> loadBankList(final boolean refreshRemote) {
        // The cache lookup may deliver null, so the inner create must handle both the cached and
        // the empty case before deciding whether to go to the server.
        return BAAFileCacheUtil.load(BAANbkBankListResult.class, "BAANbkBankListResult")
                .flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
                    @Override
                    public Observable<BAANbkBankListResult> call(final BAANbkBankListResult cached) {
                        return Observable.create(new Observable.OnSubscribe<BAANbkBankListResult>() {
                            @Override
                            public void call(final Subscriber<? super BAANbkBankListResult> subscriber) {
                                // Three cases follow: cache plus refreshRemote=false gives one
                                // emission and stops; cache plus refreshRemote=true gives the
                                // cached value and then the fresh one; no cache always fetches,
                                // whatever refreshRemote says, and the fetch is then the only
                                // possible emission.
                                if (cached != null) {
                                    subscriber.onNext(cached);
                                    if (!refreshRemote) {
                                        subscriber.onCompleted();
                                        return;
                                    }
                                }

                                // The cached result is passed on so the refresh can send its
                                // timestamp and merge the old banks into the new list.
                                Subscription subscription = refreshBankList(cached).subscribe(new BAASimpleSubscriber<BAANbkBankListResult>() {
                                    @Override
                                    public void onNext(BAANbkBankListResult result) {
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed refresh is an error only when nothing was
                                        // emitted yet; with a cache the subscriber already holds
                                        // usable data, so the stream just completes.
                                        if (cached == null) {
                                            subscriber.onError(new SimpleThrowable("获取银行列表失败！"));
                                        } else {
                                            subscriber.onCompleted();
                                        }
                                    }
                                });

                                // Without this link, unsubscribing downstream would leave the
                                // server request running and it could still push into a dead
                                // subscriber.
                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        subscription.unsubscribe();
                                    }
                                }));
                            }
                        });
                    }
                }).map(new Func1<BAANbkBankListResult, List<BAANbkBank>>() {
                    @Override
                    public List<BAANbkBank> call(BAANbkBankListResult result) {
                        // Every emission is reduced to its bank list, so a subscriber may receive
                        // two lists in a row: the cached one, then the refreshed one.
                        return result.nbkBanks;
                    }
                });
    }

    private static Observable<BAANbkBankListResult> refreshBankList(BAANbkBankListResult result) {
        BAANbkBankListRequest request = new BAANbkBankListRequest();
        // The old banks are copied into a new list before the request runs, so the merge works on
        // a snapshot; an absent or empty cached list becomes null, meaning nothing to merge.
        final ArrayList<BAANbkBank> originbanks = result == null || Check.isEmpty(result.nbkBanks) ? null : new ArrayList<>(result.nbkBanks);
        // The cache's timestamp goes into the request only when both the result and its
        // lastUptTime exist; otherwise lastUpdateTime keeps whatever default the request class
        // gives it.
        if (result != null && result.lastUptTime != null) {
            request.lastUpdateTime = result.lastUptTime;
        }

        return BAASDK.getMsgPackRemoteClient().getBankList(request).flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
            @Override
            public Observable<BAANbkBankListResult> call(BAANbkBankListResult result) {
                // ResultHelper.checkResult gates on the response status, and the Observable it
                // returns replaces the raw response for the next step.
                return ResultHelper.checkResult(result.status, result);
            }
        }).flatMap(new Func1<BAANbkBankListResult, Observable<BAANbkBankListResult>>() {
            @Override
            public Observable<BAANbkBankListResult> call(final BAANbkBankListResult result) {
                // Clearing brokers, merging and writing the file run on the computation scheduler,
                // off the main thread, and the result is then delivered on the Android main
                // thread.
                return Observable.create(new Observable.OnSubscribe<BAANbkBankListResult>() {
                    @Override
                    public void call(Subscriber<? super BAANbkBankListResult> subscriber) {
                        // brokers is cleared before saving, so neither the file cache nor the
                        // subscribers of this result see that field.
                        result.brokers = null;
                        // mergeBanks combines the previous banks into the fresh response; with no
                        // cache or an empty cached list, originbanks is null.
                        result.mergeBanks(originbanks);
                        // The save uses the same key that loadBankList and loadBank read, so the
                        // next cache lookup returns this merged list.
                        BAAFileCacheUtil.save(result, "BAANbkBankListResult");
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    //} ========== 加载网银账号列表 ========== {

    //} ========== 加载淘宝账号信息 ========== {

    public static Observable<BAANBKTaobaoInfoResults> loadTaobaoInfo() {
        // Works like loadBankList but always asks the server, has no refreshRemote switch, and
        // returns the full result object instead of a list.
        return BAAFileCacheUtil.load(BAANBKTaobaoInfoResults.class, "BAANBKTaobaoInfoResults")
                .flatMap(new Func1<BAANBKTaobaoInfoResults, Observable<BAANBKTaobaoInfoResults>>() {
                    @Override
                    public Observable<BAANBKTaobaoInfoResults> call(final BAANBKTaobaoInfoResults cachedResults) {
                        return Observable.create(new Observable.OnSubscribe<BAANBKTaobaoInfoResults>() {
                            @Override
                            public void call(final Subscriber<? super BAANBKTaobaoInfoResults> subscriber) {
                                // The cached value goes out at once and the request is still sent,
                                // so with a cache the subscriber normally gets two emissions.
                                if (cachedResults != null) {
                                    subscriber.onNext(cachedResults);
                                }

                                BAANBKTaobaoInfoRequest request = new BAANBKTaobaoInfoRequest();
                                // With no cache, or no timestamp in it, the request is sent with
                                // lastUptTime 0L.
                                request.lastUptTime = cachedResults != null && cachedResults.lastUptTime != null ?
                                        cachedResults.lastUptTime : 0L;

                                Subscription subscription = BAASDK.getMsgPackRemoteClient().getAlipayAssistInfo(request).flatMap(new Func1<BAANBKTaobaoInfoResults, Observable<BAANBKTaobaoInfoResults>>() {
                                    @Override
                                    public Observable<BAANBKTaobaoInfoResults> call(final BAANBKTaobaoInfoResults results) {
                                        return Observable.create(new Observable.OnSubscribe<BAANBKTaobaoInfoResults>() {
                                            @Override
                                            public void call(Subscriber<? super BAANBKTaobaoInfoResults> subscriber) {
                                                // Only a response whose status responseCode is 200
                                                // is written to the cache, so a non-200 answer
                                                // cannot overwrite the last good copy.
                                                if (results != null && results.status != null && results.status.responseCode == 200) {
                                                    BAAFileCacheUtil.save(results, "BAANBKTaobaoInfoResults");
                                                }
                                                // The response is forwarded whatever its status, so
                                                // a subscriber can get a non-200 result through
                                                // onNext and must check status itself.
                                                subscriber.onNext(results);
                                                subscriber.onCompleted();
                                            }
                                        });
                                    }
                                }).subscribe(new BAASimpleSubscriber<BAANBKTaobaoInfoResults>() {
                                    @Override
                                    public void onNext(BAANBKTaobaoInfoResults results) {
                                        subscriber.onNext(results);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // As with the bank list, an error reaches the subscriber
                                        // only when no cached value was emitted first; otherwise
                                        // the stream completes.
                                        if (cachedResults == null) {
                                            subscriber.onError(new SimpleThrowable("获取登陆信息失败！"));
                                        } else {
                                            subscriber.onCompleted();
                                        }
                                    }
                                });

                                // Unsubscribing from loadTaobaoInfo also cancels the pending request.
                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        subscription.unsubscribe();
                                    }
                                }));
                            }
                        });
                    }
                });
    }

    //} ========== 加载淘宝账号信息 ========== {

    //{ ========== 根据编号 加载单个网行银信息 =========={

    public static Observable<TDNbkBank> loadBank(final long bankId) {
        // The bank is looked up in the cached bank list first; the map turns a missing cache or a
        // missing id into null, which the next step treats as "go to the server".
        return BAAFileCacheUtil.load(BAANbkBankListResult.class, "BAANbkBankListResult").map(new Func1<BAANbkBankListResult, TDNbkBank>() {
            @Override
            public TDNbkBank call(BAANbkBankListResult result) {
                // The scan returns the first bank whose bankId matches, converted through
                // BAALink.toTDNbkBank; duplicates after it are ignored.
                if (result != null && !Check.isEmpty(result.nbkBanks)) {
                    for (BAANbkBank t : result.nbkBanks) {
                        if (t.bankId == bankId) {
                            return BAALink.toTDNbkBank(t);
                        }
                    }
                }
                return null;
            }
        }).flatMap(new Func1<TDNbkBank, Observable<TDNbkBank>>() {
            @Override
            public Observable<TDNbkBank> call(final TDNbkBank TDNbkBank) {
                return Observable.create(new Observable.OnSubscribe<TDNbkBank>() {
                    @Override
                    public void call(final Subscriber<? super TDNbkBank> subscriber) {
                        // A null here means the bank was not in the cache, so the full list is
                        // fetched before giving up.
                        if (TDNbkBank == null) {
                            // Passing null sends no timestamp and merges no old banks, and
                            // refreshBankList still saves what comes back, so this call also
                            // replaces the cached list.
                            Subscription subscription = refreshBankList(null).map(new Func1<BAANbkBankListResult, TDNbkBank>() {
                                @Override
                                public TDNbkBank call(BAANbkBankListResult result) {
                                    if (result != null && !Check.isEmpty(result.nbkBanks)) {
                                        for (BAANbkBank t : result.nbkBanks) {
                                            if (t.bankId == bankId) {
                                                return BAALink.toTDNbkBank(t);
                                            }
                                        }
                                    }
                                    return null;
                                }
                            }).subscribe(new BAASimpleSubscriber<TDNbkBank>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    subscriber.onError(e);
                                }

                                @Override
                                public void onNext(TDNbkBank bank) {
                                    super.onNext(bank);
                                    // If the freshly fetched list still has no bank with this id,
                                    // the stream fails with a fixed message instead of emitting
                                    // null.
                                    if (bank == null) {
                                        subscriber.onError(new SimpleThrowable("无法获取该网银信息！"));
                                    } else {
                                        subscriber.onNext(bank);
                                        subscriber.onCompleted();
                                    }
                                }
                            });
                            // Ties the fallback fetch to this subscriber so unsubscribing from
                            // loadBank cancels it.
                            subscriber.add(Subscriptions.create(new Action0() {
                                @Override
                                public void call() {
                                    subscription.unsubscribe();
                                }
                            }));

                            return;
                        }

                        // On a cache hit the bank goes out directly and no request is made.
                        subscriber.onNext(TDNbkBank);
                        subscriber.onCompleted();
                    }
                });
            }
        }).flatMap(new Func1<TDNbkBank, Observable<TDNbkBank>>() {
            @Override
            public Observable<TDNbkBank> call(final TDNbkBank TDNbkBank) {
                return Observable.create(new Observable.OnSubscribe<TDNbkBank>() {
                    @Override
                    public void call(Subscriber<? super TDNbkBank> subscriber) {
                        // A bank can pass the lookup but still be rejected: it must be enabled and
                        // have at least one login type, and each of these failures gives the same
                        // error.
                        if (!TDNbkBank.enabled) {
                            subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                            return;
                        }
                        if (TDNbkBank.loginTypes == null || TDNbkBank.loginTypes.size() <= 0) {
                            subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                            return;
                        }

                        // drop missing or disabled login types
                        int index = TDNbkBank.loginTypes.size() - 1;
                        // The loop walks from the end so that a removal does not shift entries not
                        // yet visited. For example, with [A available, B unavailable, C
                        // available], index 2 keeps C, index 1 removes B, index 0 keeps A, leaving
                        // [A, C]. The list is changed in place on the emitted bank object.
                        for (; index >= 0; --index) {
                            TDNbkBankLoginType type = TDNbkBank.loginTypes.get(index);
                            if (type == null || !type.available) {
                                TDNbkBank.loginTypes.remove(index);
                            }
                        }

                        // If every login type was null or unavailable, the filtered list is empty
                        // and the bank is rejected just as if it had none.
                        if (TDNbkBank.loginTypes == null || TDNbkBank.loginTypes.size() <= 0) {
                            subscriber.onError(new SimpleThrowable("该网银暂停服务！"));
                            return;
                        }

                        // The emitted bank holds only the available login types.
                        subscriber.onNext(TDNbkBank);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    //} ========== 根据编号 加载单个网行银信息 =========={

    //{ ========== 加载账号的网银条目 ==========

    public static Observable<BAANbkDetailedEntryListResult.Data> loadDetailedEntries(long id) {
        // Unlike the bank-list calls, this goes through getRemoteClient and checks the response
        // with BAAResultFilter.validateResult before taking its data.
        BAANbkDetailedEntryListRequest request = new BAANbkDetailedEntryListRequest();
        return BAASDK.getRemoteClient().getEntryList(request)
                .flatMap(new Func1<BAANbkDetailedEntryListResult, Observable<BAANbkDetailedEntryListResult>>() {
                    @Override
                    public Observable<BAANbkDetailedEntryListResult> call(BAANbkDetailedEntryListResult result) {
                        return BAAResultFilter.validateResult(result);
                    }
                })
                .map(new Func1<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
                    @Override
                    public BAANbkDetailedEntryListResult.Data call(BAANbkDetailedEntryListResult result) {
                        return result.getData();
                    }
                });
    }

    /**
     * The entry id is set on the request; the response passes BAAResultFilter.checkResultCode, not
     * validateResult, and then yields its entry data.
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> disableEntry(long entryId) {
        BAANbkEntryDisableRequest request = new BAANbkEntryDisableRequest();
        request.entryId = entryId;
        return BAASDK.getRemoteClient().disableEntry(request)
                .flatMap(new Func1<BAANbkDetailedEntryListResult, Observable<BAANbkDetailedEntryListResult>>() {
                    @Override
                    public Observable<BAANbkDetailedEntryListResult> call(BAANbkDetailedEntryListResult result) {
                        return BAAResultFilter.checkResultCode(result);
                    }
                })
                .map(new Func1<BAANbkDetailedEntryListResult, BAANbkDetailedEntryListResult.Data>() {
                    @Override
                    public BAANbkDetailedEntryListResult.Data call(BAANbkDetailedEntryListResult result) {
                        return result.getData();
                    }
                });
    }

    /**
     * The close-sync response is only checked for its result code; the subscriber never receives
     * it.
     */
    public static Observable<BAANbkDetailedEntryListResult.Data> closeAutoSync(long entryId) {
        BAACloseAutoSyncRequest request = new BAACloseAutoSyncRequest();
        request.entryId = entryId;
        return BAASDK.getRemoteClient().closeAutoSync(request)
                .flatMap(new Func1<BAACloseAutoSyncResult, Observable<BAACloseAutoSyncResult>>() {
                    @Override
                    public Observable<BAACloseAutoSyncResult> call(BAACloseAutoSyncResult baaCloseAutoSyncResult) {
                        return BAAResultFilter.checkResultCode(baaCloseAutoSyncResult);
                    }
                }).flatMap(new Func1<BAACloseAutoSyncResult, Observable<BAANbkDetailedEntryListResult.Data>>() {
                    @Override
                    public Observable<BAANbkDetailedEntryListResult.Data> call(BAACloseAutoSyncResult baaCloseAutoSyncResult) {
                        // After a successful close the entry list is loaded again, so callers get
                        // fresh entry data instead of the close-sync result.
                        return BAALoadUtils.loadDetailedEntries(0L);
                    }
                });
    }

    //{ ========== 加载账号的网银条目 ==========


}
