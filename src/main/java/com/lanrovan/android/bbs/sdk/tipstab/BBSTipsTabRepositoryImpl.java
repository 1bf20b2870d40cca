/*
 * Serves the tips tab data, with each read coming either from a per-user shared-preferences cache
 * or from the network. Network reads save the raw response json under a fixed key and then unwrap
 * the typed payload; cache reads parse that json on a computation thread and deliver on the main
 * thread. Network requests for the banner, feeds, types and sign status are registered in an
 * in-flight list, and awaitIdle lets callers wait until that list empties and learn whether any of
 * them errored. A non-null question type list gets a default type at the front unless an equal one
 * is already present.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.tipstab.daren.DaRenListRepository;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

class BBSTipsTabRepositoryImpl implements BBSTipsTabContract.BBSTipsTabRepository {

    /**
     * Keys are prefixed with the class's simple name; the feeds key also gets the type id
     * appended, so each type has its own cache entry.
     */
    private static final String bannerCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_BANNER";
    private static final String feedsCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS";
    private static final String typeCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TYPE";

    private static Gson gson = new Gson();

    @Override
    public Observable<BBSBannerData> getBanner(boolean pullCache) {
        // The cache file is chosen by the current user's uid, so cached data is kept apart per
        // user.
        String file = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());
        if (pullCache) {
            return Observable.<BBSBannerData>create(sub -> {
                loadBannerCache(file, sub);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return trackRequest(BBSRemoteClient.fetchBanner()
                    .doOnNext(x -> {
                        // Saving runs in doOnNext before map, so the cache holds the whole
                        // response json while callers receive only the typed data.
                        saveBannerCache(file, x);
                    })
                    .map(x -> {
                        return extractBanner(x);
                    }));
        }
    }

    private static void loadBannerCache(String file, Subscriber sub) {
        String banner = BBSSharedPreferencesUtils.getString(file, bannerCacheKey, null);
        BBSBannerData result = gson.fromJson(banner, BBSBannerData.class);
        // A missing key gives null from getString, which Gson parses to null, so a cold cache ends
        // in onError; the presenter makes its cache reads silent for this reason.
        if (result == null) {
            sub.onError(new Exception("读取缓存失败"));
        } else {
            sub.onNext(result);
            sub.onCompleted();
        }
    }

    private static void saveBannerCache(String file, BBSRemoteResult cache) {
        BBSSharedPreferencesUtils.putString(file, bannerCacheKey, cache.json);
    }

    private static BBSBannerData extractBanner(BBSRemoteResult data) {
        return (BBSBannerData)data.data;
    }

    @Override
    public Observable<BBSTipsTabFeedsData> getFeeds(BBSQuestionType.DataBean type, boolean pullCache) {
        String file = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());
        // For the default type, whose id is Integer.MIN_VALUE, the key ends in -2147483648.
        String key = feedsCacheKey + String.valueOf(type.id);
        if (pullCache) {
            //从缓存加载
            return Observable.<BBSTipsTabFeedsData>create(sub -> {
                loadFeedsCache(file, key, sub);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {
            //从网络加载
            return trackRequest(BBSRemoteClient.fetchFeeds(null, type.id)
                    .doOnNext(x -> {
                        // The first page is fetched with a null cursor and cached; later pages
                        // come through searchFeeds and are not cached, so the cache holds only the
                        // first page for each type.
                        saveFeedsCache(file, key, x);
                    })
                    .map(x -> {
                        return extractFeeds(x);
                    }));
        }
    }

    private static void loadFeedsCache(String file, String key, Subscriber sub) {
        String feeds = BBSSharedPreferencesUtils.getString(file, key, null);
        BBSTipsTabFeedsData result = gson.fromJson(feeds, BBSTipsTabFeedsData.class);
        if (result == null) {
            sub.onError(new Exception("读取缓存失败"));
        } else {
            sub.onNext(result);
            sub.onCompleted();
        }
    }

    private static void saveFeedsCache(String file, String key, BBSRemoteResult cache) {
        BBSSharedPreferencesUtils.putString(file, key, cache.json);
    }

    private static BBSTipsTabFeedsData extractFeeds(BBSRemoteResult data) {
        return (BBSTipsTabFeedsData)data.data;
    }

    private static BBSTipsTabFeedsData extractSearchFeeds(BBSRemoteResult data) {
        return (BBSTipsTabFeedsData)data.data;
    }

    /**
     * lastQuestionId is the cursor: the server returns the page that follows that question.
     */
    @Override
    public Observable<BBSTipsTabFeedsData> searchFeeds(BBSQuestionType.DataBean type, String lastQuestionId) {
        //不需要缓存
        return trackRequest(BBSRemoteClient.fetchFeeds(lastQuestionId, type.id)
                .map(x -> {
                    return extractSearchFeeds(x);
                }));
    }

    @Override
    public Observable<BBSQuestionType> getQuestionTypes(boolean pullCache) {
        String file = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());
        if (pullCache) {
            return Observable.<BBSQuestionType>create(sub -> {
                loadTypesCache(file, sub);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return trackRequest(BBSRemoteClient.fetchQuestionTypes(false)
                    .doOnNext(x -> {
                        saveTypesCache(file, x);
                    })
                    .map(x -> {
                        return extractTypes(x);
                    }));
        }
    }

    private static void saveTypesCache(String file, BBSRemoteResult cache) {
        BBSSharedPreferencesUtils.putString(file, typeCacheKey, cache.json);
    }

    /**
     * Cached types also go through withDefaultType, so cache and network results both start with
     * the default type.
     */
    private void loadTypesCache(String file, Subscriber sub) {
        String types = BBSSharedPreferencesUtils.getString(file, typeCacheKey, null);
        BBSQuestionType result = gson.fromJson(types, BBSQuestionType.class);
        if (result == null) {
            sub.onError(new Exception("读取缓存失败"));
        } else {
            result = withDefaultType(result);
            sub.onNext(result);
            sub.onCompleted();
        }
    }

    private BBSQuestionType extractTypes(BBSRemoteResult result) {
        BBSQuestionType data = (BBSQuestionType)result.data;
        return withDefaultType(data);
    }

    /**
     * Ensures the default type is present. A null list becomes empty and then holds only the
     * default at index 0, while a list that already contains an equal entry is returned as it is,
     * wherever that entry sits.
     */
    private BBSQuestionType withDefaultType(BBSQuestionType questionType) {
        if (questionType == null)
            return null;
        if (questionType.list == null) {
            questionType.list = new ArrayList<>();
        }
        BBSQuestionType.DataBean defaultType = buildDefaultType();
        for(BBSQuestionType.DataBean data: questionType.list) {
            if (defaultType.equals(data)){
                return questionType;
            }
        }
        //添加一个默认选项
        questionType.list.add(0, defaultType);
        return  questionType;
    }

    /**
     * A new object is built on each call, so the check in withDefaultType relies on DataBean's
     * equals rather than on identity.
     */
    private BBSQuestionType.DataBean buildDefaultType() {
        BBSQuestionType.DataBean type = new BBSQuestionType.DataBean();
        type.name = "精彩回答";
        type.id = Integer.MIN_VALUE;
        return type;
    }

    /**
     * Requests are added when trackRequest builds them, not when they are subscribed, and removed
     * when their subscription ends for any reason.
     */
    private final List<Observable> inFlightRequests = new ArrayList<>();
    /**
     * Subscribers from awaitIdle that are waiting for the in-flight list to empty; each one is
     * notified once and then removed.
     */
    private final List<Subscriber<? super Boolean>> completionWaiters = new ArrayList<>();
    /**
     * Set to true when the in-flight list goes from empty to non-empty, and cleared by any tracked
     * error. Waiters receive it when the list empties again (at once if it is empty), so true
     * means none failed.
     */
    private boolean hasPendingRequests;

    /**
     * Each subscription registers its own waiter, and unsubscribing early removes it so it is not
     * notified. With the banner and types in flight, a waiter added now gets the flag only after
     * both have unsubscribed.
     */
    @Override
    public Observable<Boolean> awaitIdle() {
        //调用时需要所有请求取消订阅了才会调用补全回调
        return Observable.create(x -> {
            synchronized (completionWaiters) {
                // Nothing in flight: the requests started so far have already ended.
                if (inFlightRequests.isEmpty()) {
                    x.onNext(hasPendingRequests);
                    x.onCompleted();
                    return;
                }
                completionWaiters.add(x);
            }
            x.add(Subscriptions.create(() -> {
                synchronized (completionWaiters) {
                    completionWaiters.remove(x);
                }
            }));
        });
    }

    @Override
    public Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList() {
        return DaRenListRepository.getInstance().getDarenList();
    }

    /**
     * The cache read is synchronous and falls back to false when nothing is stored. A logged-out
     * network read returns false without a request and is not tracked, so it does not hold
     * awaitIdle open.
     */
    @Override
    public Observable<Boolean> getSignStatus(boolean pullCache) {
        String file = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());
        if (pullCache) {
            boolean check = BBSSharedPreferencesUtils.getBoolean(file, SignAndSearchView.KEY_SIGN_STATUS, false);
            return Observable.just(Boolean.valueOf(check));
        } else {
            if (BBSLoginStateUtils.isLoggedIn())
                return trackRequest(BBSRemoteClient.fetchSignStatus()
                        .doOnNext(x -> { saveSignStatus(file, x.booleanValue());}));
            else
                return Observable.just(Boolean.valueOf(false));
        }
    }

    private static void saveSignStatus(String file, Boolean isSign) {
        BBSSharedPreferencesUtils.putBoolean(file, SignAndSearchView.KEY_SIGN_STATUS, isSign.booleanValue());
    }

    @Override
    public Observable<BBSPiaoDaiData> getPiaoDai() {
        return BBSRemoteClient.fetchPiaoDai();
    }

    /**
     * The same Observable instance is registered only once. The returned chain removes it on
     * unsubscribe, which covers completion, error and cancellation, and clears the success flag on
     * error.
     */
    private <T> Observable<T> trackRequest(Observable<T> request) {
        synchronized (inFlightRequests) {
            if (!inFlightRequests.contains(request)) {
                if (inFlightRequests.isEmpty()) {
                    //从空到非空，赋值为true，意味着有待处理的请求
                    //从非空到空，不用处理，其值只能表示上次请求是否成功
                    hasPendingRequests = true;
                }
                inFlightRequests.add(request);
            }
        }
        return request
                .doOnUnsubscribe(() -> { onRequestUnsubscribed(request); })
                .doOnError(e -> { onRequestError(e); });
    }

    /**
     * Waiters are notified only when the last request leaves. The copy is iterated because a
     * waiter's onCompleted can fire its unsubscribe hook, which removes it from completionWaiters;
     * the lock is reentrant, so that removal runs inside this loop on the same thread.
     */
    private void onRequestUnsubscribed(Observable request) {
        if (inFlightRequests.contains(request)) {
            inFlightRequests.remove(request);
            if (inFlightRequests.isEmpty()) {
                synchronized (completionWaiters) {
                    for (Subscriber<? super Boolean> waiter : new ArrayList<>(completionWaiters)) {
                        waiter.onNext(hasPendingRequests);
                        waiter.onCompleted();
                    }
                    completionWaiters.clear();
                }
            }
        }
    }

    /**
     * One failure keeps the flag false for the rest of the batch. For example, if types succeed
     * but one feeds request fails, the waiters receive false, and only a new batch starting from
     * an empty list sets the flag back to true.
     */
    private void onRequestError(Throwable e) {
        //置为非pending，意为上个请求失败
        hasPendingRequests = false;
    }

}
