/*
 * Loads each section of the home tab (banner, feeds, type list, topic, feed tips, sign state)
 * either from a per-user SharedPreferences cache or from BBSRemoteClient. Network calls save the
 * raw response JSON under a fixed key, so a later cache read parses that same JSON back into the
 * section's data class. Most network observables go through track, which keeps a shared list of
 * pending requests and a loading flag. When that list empties after a request ends, every
 * subscriber waiting in watchLoadingFinished gets the flag and completes. The type list gets a
 * leading recommend entry and a trailing more-groups entry whether it comes from cache or network.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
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

/**
 * 仓库的实现类
 */

class BBSHomeTabRepositoryImpl implements BBSHomeTabContract.BBSTipsTabRepository {

    /**
     * Each cache key is the class's simple name plus a suffix. Entries are written into the
     * preferences file named from the current uid, so different users never share a key's value.
     */
    private static final String cacheKeyTopic = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TOPIC";
    private static final String cacheKeyTips = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TIPS";
    private static final String cacheKeyBanner = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_BANNER";
    private static final String cacheKeyFeeds = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS";
    private static final String cacheKeyType = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TYPE";

    /**
     * One shared Gson instance is used by every static cache reader to turn stored JSON back into
     * data objects.
     */
    private static Gson gson = new Gson();

    /**
     * Network observables handed to track stay here until they are unsubscribed. An empty list
     * means nothing is in flight, and emptying it is what releases the loading waiters.
     */
    private final List<Observable> pendingRequests = new ArrayList<>();

    /**
     * Set to true when a request enters an empty pending list, and set to false by any tracked
     * request that errors. Waiters receive whatever value it holds when the list next empties.
     */
    private boolean loading;

    /**
     * Subscribers from watchLoadingFinished, held until the pending list empties and then
     * completed and cleared together.
     */
    private final List<Subscriber<? super Boolean>> loadingWaiters = new ArrayList<>();

    /**
     * Returns the banner. With fromCache it parses the stored JSON on a computation thread and
     * delivers on the main thread; otherwise it fetches, saves the raw JSON, then casts
     * result.data.
     */
    @Override
    public Observable<BBSBannerData> getBanner(boolean fromCache) {
        // The preferences file is chosen when this method is called, not when the observable is
        // subscribed, so a later uid change does not redirect this read or write.
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.create((Subscriber<? super BBSBannerData> subscriber) -> {
                readBannerCache(userId, subscriber);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }

        // doOnNext runs before map, so the raw JSON is stored even when result.data later casts to
        // null.
        return track(BBSRemoteClient.fetchBanner()
                .doOnNext((BBSRemoteResult result) -> {
                    saveBannerCache(userId, result);
                })
                .map((BBSRemoteResult result) -> {
                    return extractBanner(result);
                }));
    }

    /**
     * Emits exactly one parsed banner and completes, or emits an error. There is no fallback to
     * the network here.
     */
    private static void readBannerCache(String userId,
            Subscriber<? super BBSBannerData> subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(userId, cacheKeyBanner, null);
        BBSBannerData data = gson.fromJson(cache, BBSBannerData.class);

        // A missing key makes getString return null, and Gson returns null for null input, so an
        // empty cache ends up on this error branch.
        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(data);
            subscriber.onCompleted();
        }
    }

    /**
     * The whole response JSON is stored, not result.data, so the cache must parse into the same
     * class the server payload maps to.
     */
    private static void saveBannerCache(String userId, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(userId, cacheKeyBanner, result.json);
    }

    private static BBSBannerData extractBanner(BBSRemoteResult result) {
        return (BBSBannerData) result.data;
    }

    /**
     * The cache branch ignores selectedType and beforeId. One key holds the last fetched feed
     * page, whatever type or page it was.
     */
    @Override
    public Observable<BBSHomeTabFeedsData> getFeeds(BBSJzTypeVO.DataBean selectedType, long beforeId,
            boolean fromCache) {
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.create((Subscriber<? super BBSHomeTabFeedsData> subscriber) -> {
                readFeedsCache(userId, subscriber);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }

        // selectedType must be non-null on the network path, because its id is read here to pick
        // the feed category.
        int type = selectedType.id;

        return track(BBSRemoteClient.getHomeTabFeeds(beforeId, type)
                .doOnNext((BBSRemoteResult result) -> {
                    saveFeedsCache(userId, result);
                })
                .map((BBSRemoteResult result) -> {
                    return extractFeeds(result);
                }));
    }

    private static void readFeedsCache(String userId,
            Subscriber<? super BBSHomeTabFeedsData> subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(userId, cacheKeyFeeds, null);
        BBSHomeTabFeedsData data = gson.fromJson(cache, BBSHomeTabFeedsData.class);

        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(data);
            subscriber.onCompleted();
        }
    }

    private static void saveFeedsCache(String userId, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(userId, cacheKeyFeeds, result.json);
    }

    private static BBSHomeTabFeedsData extractFeeds(BBSRemoteResult result) {
        return (BBSHomeTabFeedsData) result.data;
    }

    /**
     * The type list from either branch passes through withDefaultTypes, so callers always see the
     * two synthetic entries around the server types.
     */
    @Override
    public Observable<BBSJzTypeVO> getJzTypes(boolean fromCache) {
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.create((Subscriber<? super BBSJzTypeVO> subscriber) -> {
                readTypeCache(userId, subscriber);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }

        return track(BBSRemoteClient.getJzTypes(false)
                .doOnNext((BBSRemoteResult result) -> {
                    saveTypeCache(userId, result);
                })
                .map((BBSRemoteResult result) -> {
                    return extractTypes(result);
                }));
    }

    /**
     * Instance method, unlike the other readers, because withDefaultTypes is non-static.
     */
    private void readTypeCache(String userId,
            Subscriber<? super BBSJzTypeVO> subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(userId, cacheKeyType, null);
        BBSJzTypeVO data = gson.fromJson(cache, BBSJzTypeVO.class);

        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            // The stored JSON is the raw server response without the synthetic entries, so they
            // are added again on every read.
            subscriber.onNext(withDefaultTypes(data));
            subscriber.onCompleted();
        }
    }

    private static void saveTypeCache(String userId, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(userId, cacheKeyType, result.json);
    }

    /**
     * A null result.data casts to null, and withDefaultTypes returns null for it, so the network
     * stream can emit null.
     */
    private BBSJzTypeVO extractTypes(BBSRemoteResult result) {
        return withDefaultTypes((BBSJzTypeVO) result.data);
    }

    /**
     * Mutates and returns the same object. Example: server types [A, B] become [推荐, A, B, 更多小组].
     * If any entry already equals the recommend item under DataBean.equals, the list is returned
     * unchanged, so a second call adds nothing.
     */
    private BBSJzTypeVO withDefaultTypes(BBSJzTypeVO result) {
        if (result == null) {
            return null;
        }

        // A null list is replaced with an empty one, so a response with no types still yields the
        // two synthetic entries.
        if (result.data == null) {
            result.data = new ArrayList<>();
        }

        BBSJzTypeVO.DataBean recommend = createRecommendItem();
        BBSJzTypeVO.DataBean moreGroup = createMoreGroupItem();

        for (BBSJzTypeVO.DataBean type : result.data) {
            if (recommend.equals(type)) {
                return result;
            }
        }

        result.data.add(0, recommend);
        result.data.add(moreGroup);

        return result;
    }

    /**
     * Builds a fresh entry on each call. Only the recommend item is compared, so this entry's id
     * plays no part in the duplicate check.
     */
    private BBSJzTypeVO.DataBean createMoreGroupItem() {
        BBSJzTypeVO.DataBean moreGroup = new BBSJzTypeVO.DataBean();

        moreGroup.name = "更多小组";
        moreGroup.id = -2147483647;
        return moreGroup;
    }

    /**
     * Uses Integer.MIN_VALUE as the id, which withDefaultTypes compares against through
     * DataBean.equals to detect an already-decorated list.
     */
    private BBSJzTypeVO.DataBean createRecommendItem() {
        BBSJzTypeVO.DataBean recommend = new BBSJzTypeVO.DataBean();

        recommend.name = "推荐";
        recommend.id = Integer.MIN_VALUE;
        return recommend;
    }

    /**
     * Never emits on its own. Its subscriber is only completed by onRequestFinished when a tracked
     * request ends and leaves the pending list empty, so if nothing is pending it waits for the
     * next tracked request to end.
     */
    @Override
    public Observable<Boolean> watchLoadingFinished() {
        return Observable.create((Subscriber<? super Boolean> subscriber) -> {
            synchronized (loadingWaiters) {
                loadingWaiters.add(subscriber);
            }
        });
    }

    /**
     * Delegates to the shared DaRenListRepository singleton and is not tracked, so it has no
     * effect on the loading waiters.
     */
    @Override
    public Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList() {
        return DaRenListRepository.getInstance().getDarenList();
    }

    /**
     * The cache branch reads a boolean defaulting to false. The network branch fetches and
     * persists it only when logged in.
     */
    @Override
    public Observable<Boolean> getSavedFlag(boolean fromCache) {
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.just(BBSSharedPreferencesUtils.getBoolean(userId, SignAndSearchView.KEY_SIGN_STATE,
                    false));
        }

        if (BBSLoginStateUtils.isLoggedIn()) {
            return track(BBSRemoteClient.fetchSignStatus()
                    .doOnNext((Boolean saved) -> {
                        saveFlag(userId, saved);
                    }));
        } else {
            // Logged-out users get false without a request. The value is neither stored nor
            // tracked, so the saved flag stays as it was.
            return Observable.just(false);
        }
    }

    private static void saveFlag(String userId, Boolean flag) {
        BBSSharedPreferencesUtils.putBoolean(userId, SignAndSearchView.KEY_SIGN_STATE, flag.booleanValue());
    }

    /**
     * Not cached and not tracked, so this request never delays or triggers the loading waiters.
     */
    @Override
    public Observable<BBSPiaoDaiData> getPiaodai() {
        return BBSRemoteClient.getPiaoDai();
    }

    /**
     * Same cache-or-network shape as getBanner, using the topic key and the BBSTopic class.
     */
    @Override
    public Observable<BBSTopic> getTopic(boolean fromCache) {
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.create((Subscriber<? super BBSTopic> subscriber) -> {
                readTopicCache(userId, subscriber);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }

        return track(BBSRemoteClient.fetchTopic()
                .doOnNext((BBSRemoteResult result) -> {
                    saveTopicCache(userId, result);
                })
                .map((BBSRemoteResult result) -> {
                    return extractTopic(result);
                }));
    }

    private static void readTopicCache(String userId,
            Subscriber<? super BBSTopic> subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(userId, cacheKeyTopic, null);
        BBSTopic data = gson.fromJson(cache, BBSTopic.class);

        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(data);
            subscriber.onCompleted();
        }
    }

    private static void saveTopicCache(String userId, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(userId, cacheKeyTopic, result.json);
    }

    private static BBSTopic extractTopic(BBSRemoteResult result) {
        return (BBSTopic) result.data;
    }

    /**
     * Same cache-or-network shape, with the count argument fixed at 6 for every network fetch.
     */
    @Override
    public Observable<BBSHomeTabFeedsTipsData> getFeedsTips(boolean fromCache) {
        String userId = BBSSharedPreferencesUtils.getFileName(SDKManager.getInstance().getUserProvider().getUid());

        if (fromCache) {
            return Observable.create((Subscriber<? super BBSHomeTabFeedsTipsData> subscriber) -> {
                readFeedsTipsCache(userId, subscriber);
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }

        return track(BBSRemoteClient.fetchFeedsTips(6)
                .doOnNext((BBSRemoteResult result) -> {
                    saveFeedsTipsCache(userId, result);
                })
                .map((BBSRemoteResult result) -> {
                    return extractFeedsTips(result);
                }));
    }

    private static void readFeedsTipsCache(String userId,
            Subscriber<? super BBSHomeTabFeedsTipsData> subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(userId, cacheKeyTips, null);
        BBSHomeTabFeedsTipsData data = gson.fromJson(cache, BBSHomeTabFeedsTipsData.class);

        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(data);
            subscriber.onCompleted();
        }
    }

    private static void saveFeedsTipsCache(String userId, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(userId, cacheKeyTips, result.json);
    }

    private static BBSHomeTabFeedsTipsData extractFeedsTips(BBSRemoteResult result) {
        return (BBSHomeTabFeedsTipsData) result.data;
    }

    /**
     * Registers the observable as pending before anything subscribes, then wraps it so that
     * unsubscribe marks it finished and an error clears loading. The same instance is only added
     * once, because contains is checked first.
     */
    private <T> Observable<T> track(Observable<T> observable) {
        synchronized (pendingRequests) {
            if (!pendingRequests.contains(observable)) {
                // Only the first request into an empty list resets loading to true. A failure
                // earlier in the same batch keeps it false until the list drains.
                if (pendingRequests.isEmpty()) {
                    loading = true;
                }

                pendingRequests.add(observable);
            }
        }

        // In RxJava 1 an error reaches doOnError on its way down, and the unsubscribe comes
        // afterwards. So a failed request clears loading before it is reported finished, and
        // waiters then see false.
        return observable.doOnUnsubscribe(() -> {
            onRequestFinished(observable);
        }).doOnError((Throwable error) -> {
            onRequestFailed(error);
        });
    }

    /**
     * Ignores observables that were already removed, so a repeated unsubscribe cannot release the
     * waiters twice.
     */
    private void onRequestFinished(Observable observable) {
        synchronized (pendingRequests) {
            if (pendingRequests.contains(observable)) {
                pendingRequests.remove(observable);
                if (pendingRequests.isEmpty()) {
                    // Locks are always taken in the order pendingRequests then loadingWaiters.
                    // Example: two tracked requests both succeed, so the second unsubscribe
                    // empties the list and each waiter gets true and completes.
                    synchronized (loadingWaiters) {
                        for (Subscriber<? super Boolean> waiter : loadingWaiters) {
                            waiter.onNext(loading);
                            waiter.onCompleted();
                        }

                        loadingWaiters.clear();
                    }
                }
            }
        }
    }

    /**
     * Only marks the batch as failed. Removal from the pending list still waits for the
     * unsubscribe.
     */
    private void onRequestFailed(Throwable error) {
        loading = false;
    }
}
