/*
 * Supplies the home tab's sign status, topic, tags, feed tips, feeds and strip ad as RxJava
 * observables. Each is either read back from a per-user SharedPreferences file or fetched through
 * BBSRemoteClient. The first fetch of each of the first five kinds writes the response's json into
 * that same file before mapping it to typed data, so a later call with useCache true reads what
 * the last successful fetch stored. Most remote fetches pass through trackRequest, which keeps
 * them in pendingRequests; waitForRequests lets a caller learn, once that list empties, whether
 * every request in the batch finished without error. loadMoreFeeds also holds a requesting flag
 * and skips a page load while an earlier one is still subscribed.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BBSHomeTabRepositoryImpl implements BBSHomeTabContract.BBSHomeTabRepository {

    /**
     * Keys inside the per-user preferences file, prefixed with the class simple name to keep them
     * apart from other keys in that file; each holds raw JSON written by the matching save method
     * and parsed back with gson.
     */
    private static final String cacheKeyTopic = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TOPIC";
    private static final String cacheKeyTag = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TAG";
    private static final String cacheKeyTips = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TIPS";
    private static final String cacheKeyFeeds = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS";

    /**
     * Shared by the four cache readers; when a key was never written, fromJson is given null and
     * returns null, which the readers turn into an error.
     */
    private static Gson gson = new Gson();

    /**
     * Observables handed to trackRequest that have not yet been unsubscribed, guarded by their own
     * monitor; when the list drains to empty, the waiters are answered.
     */
    private final List<Observable> pendingRequests = new ArrayList<>();
    /**
     * Subscribers from waitForRequests; each is answered once with requestSucceeded and completed
     * the next time pendingRequests empties, then dropped.
     */
    private final List<Subscriber<? super Boolean>> waiters = new ArrayList<>();
    /**
     * True from subscription to unsubscription of a loadMoreFeeds request; loadMoreFeeds reads it
     * to skip overlapping page loads.
     */
    private boolean requesting;
    /**
     * Outcome of the current batch: set to true when the first request enters an empty
     * pendingRequests and to false by any error, so one failure makes the whole batch report
     * false.
     */
    private boolean requestSucceeded;

    @Override
    public Observable<Boolean> loadSignStatus(boolean useCache) {
        // The uid picks the preferences file, so cached values are kept per user and a different
        // signed-in user reads a different file.
        long uid = SDKManager.getInstance().getUserProvider().getUid();
        final String sharedPreferName = BBSSharedPreferencesUtils.getFileName(uid);

        // The cached path reads the stored flag synchronously and returns false when nothing was
        // ever saved.
        if (useCache) {
            boolean signStatus = BBSSharedPreferencesUtils.getBoolean(sharedPreferName, SignAndSearchView.KEY_SIGN_STATUS, false);
            return Observable.just(signStatus);
        }

        // Logged-out users get false at once and no request is tracked, so this call does not hold
        // up waitForRequests.
        if (BBSLoginStateUtils.isLoggedIn()) {
            // Each value the server emits is saved before it reaches the subscriber, so the next
            // cached read matches the last fetch.
            return trackRequest(
                    BBSRemoteClient.fetchSignStatus()
                            .doOnNext(b -> saveSignStatus(sharedPreferName, b))
            );
        } else {
            return Observable.just(false);
        }
    }

    private static void saveSignStatus(String sharedPreferName, Boolean b) {
        BBSSharedPreferencesUtils.putBoolean(sharedPreferName, SignAndSearchView.KEY_SIGN_STATUS, b);
    }


    @Override
    public Observable<BBSTopic> loadTopic(boolean useCache) {
        final long uid = SDKManager.getInstance().getUserProvider().getUid();
        final String sharedPreferName = BBSSharedPreferencesUtils.getFileName(uid);

        // Cache reads run on the computation scheduler and deliver on the main thread; a missing
        // entry ends in onError rather than an empty stream, so the caller must handle the error
        // to fall back to the network.
        if (useCache) {
            return Observable
                    .<BBSTopic>create(subscriber -> emitCachedTopic(sharedPreferName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // doOnNext runs before map, so the raw json is stored even though only the typed data
        // moves downstream.
        return trackRequest(
                BBSRemoteClient.fetchTopic()
                        .doOnNext(bbsRemoteResult -> saveTopic(sharedPreferName, bbsRemoteResult))
                        .map(BBSHomeTabRepositoryImpl::extractTopic)
        );
    }

    /**
     * Emits one topic and completes, or fails when the key is absent or the stored JSON parses to
     * null.
     */
    private static void emitCachedTopic(String sharedPrefName, Subscriber subscriber) {
        String topicJson = BBSSharedPreferencesUtils.getString(sharedPrefName, cacheKeyTopic, null);
        BBSTopic topic = gson.fromJson(topicJson, BBSTopic.class);
        boolean topicExist = topic != null;
        if (topicExist) {
            subscriber.onNext(topic);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("读取缓存失败"));
        }
    }

    private static void saveTopic(String sharedPreferName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(sharedPreferName, cacheKeyTopic, result.json);
    }

    /**
     * Casts the already decoded payload; a result whose data is not a BBSTopic throws
     * ClassCastException inside map, which reaches the subscriber as an error and, through
     * trackRequest, marks the batch failed.
     */
    private static BBSTopic extractTopic(BBSRemoteResult result) {
        return (BBSTopic) result.data;
    }

    @Override
    public Observable<BBSHomeTabTagData> loadTags(boolean useCache) {
        final long uid = SDKManager.getInstance().getUserProvider().getUid();
        final String sharedPreferName = BBSSharedPreferencesUtils.getFileName(uid);

        // Same cache-or-fetch scheme as loadTopic, stored under cacheKeyTag.
        if (useCache) {
            return Observable
                    .<BBSHomeTabTagData>create(subscriber -> emitCachedTag(sharedPreferName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());

        }

        return trackRequest(
                BBSRemoteClient.fetchTags()
                        .doOnNext(bbsRemoteResult -> saveTag(sharedPreferName, bbsRemoteResult))
                        .map(BBSHomeTabRepositoryImpl::extractTag)
        );
    }

    private static void emitCachedTag(String sharedPrefName, Subscriber subscriber) {
        String tagJson = BBSSharedPreferencesUtils.getString(sharedPrefName, cacheKeyTag, null);
        BBSHomeTabTagData tag = gson.fromJson(tagJson, BBSHomeTabTagData.class);
        boolean tagExist = tag != null;
        if (tagExist) {
            subscriber.onNext(tag);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("读取缓存失败"));
        }
    }

    private static void saveTag(String sharedPreferName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(sharedPreferName, cacheKeyTag, result.json);
    }

    private static BBSHomeTabTagData extractTag(BBSRemoteResult result) {
        return (BBSHomeTabTagData) result.data;
    }

    @Override
    public Observable<BBSHomeTabFeedsTipsData> loadFeedsTips(boolean useCache) {
        final long uid = SDKManager.getInstance().getUserProvider().getUid();
        final String sharedPreferName = BBSSharedPreferencesUtils.getFileName(uid);

        if (useCache) {
            return Observable
                    .<BBSHomeTabFeedsTipsData>create(subscriber -> emitCachedFeedsTips(sharedPreferName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // The tips request always passes 6, and its json is stored under cacheKeyTips.
        return trackRequest(
                BBSRemoteClient.fetchFeedsTips(6)
                        .doOnNext(bbsRemoteResult -> saveFeedsTips(sharedPreferName, bbsRemoteResult))
                        .map(BBSHomeTabRepositoryImpl::extractFeedsTips)
        );
    }

    private static void emitCachedFeedsTips(String sharedPrefName, Subscriber subscriber) {
        String tipsJson = BBSSharedPreferencesUtils.getString(sharedPrefName, cacheKeyTips, null);
        BBSHomeTabFeedsTipsData tips = gson.fromJson(tipsJson, BBSHomeTabFeedsTipsData.class);
        boolean tagExist = tips != null;
        if (tagExist) {
            subscriber.onNext(tips);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("读取缓存失败"));
        }
    }

    private static void saveFeedsTips(String sharedPreferName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(sharedPreferName, cacheKeyTips, result.json);
    }

    private static BBSHomeTabFeedsTipsData extractFeedsTips(BBSRemoteResult result) {
        return (BBSHomeTabFeedsTipsData) result.data;
    }

    @Override
    public Observable<BBSHomeTabFeedsData> loadFeeds(boolean useCache) {
        final long uid = SDKManager.getInstance().getUserProvider().getUid();
        final String sharedPreferName = BBSSharedPreferencesUtils.getFileName(uid);

        if (useCache) {
            return Observable
                    .<BBSHomeTabFeedsData>create(subscriber -> emitCachedFeeds(sharedPreferName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // The first page is requested with -1L, whereas loadMoreFeeds passes the caller's last id;
        // only this first page is written to cacheKeyFeeds, so a cached read restores just that
        // page.
        return trackRequest(
                BBSRemoteClient.fetchFeeds(-1L)
                        .doOnNext(bbsRemoteResult -> saveFeeds(sharedPreferName, bbsRemoteResult))
                        .map(BBSHomeTabRepositoryImpl::extractFeedsPage)
        );
    }

    private static void emitCachedFeeds(String sharedPrefName, Subscriber subscriber) {
        String tipsJson = BBSSharedPreferencesUtils.getString(sharedPrefName, cacheKeyFeeds, null);
        BBSHomeTabFeedsData feedsCache = gson.fromJson(tipsJson, BBSHomeTabFeedsData.class);
        boolean tagExist = feedsCache != null;
        if (tagExist) {
            subscriber.onNext(feedsCache);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception("读取缓存失败"));
        }
    }

    private static void saveFeeds(String sharedPreferName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(sharedPreferName, cacheKeyFeeds, result.json);
    }

    private static BBSHomeTabFeedsData extractFeedsPage(BBSRemoteResult result) {
        return (BBSHomeTabFeedsData) result.data;
    }

    @Override
    public Observable<BBSHomeTabFeedsData> loadMoreFeeds(long lastId) {
        // While an earlier page request is subscribed, this returns an empty observable that
        // completes with no item and is not tracked. For example, a second scroll-triggered call
        // made before the first response arrives gets nothing.
        if (requesting) {
            return Observable.empty();
        }

        // The flag hooks sit on the inner fetch, so requesting turns on when a subscriber attaches
        // and off when the stream ends or is unsubscribed. map comes after trackRequest, so the
        // tracked observable is the untyped one. Page results are not cached.
        return trackRequest(
                BBSRemoteClient.fetchFeeds(lastId)
                        .doOnSubscribe(this::startRequesting)
                        .doOnUnsubscribe(this::stopRequesting))
                .map(BBSHomeTabRepositoryImpl::extractFeeds);
    }

    private void startRequesting() {
        requesting = true;
    }

    private void stopRequesting() {
        requesting = false;
    }

    private static BBSHomeTabFeedsData extractFeeds(BBSRemoteResult result) {
        return (BBSHomeTabFeedsData) result.data;
    }

    @Override
    public Observable<Boolean> waitForRequests() {
        // Nothing is emitted here; the subscriber is parked until untrackRequest empties
        // pendingRequests. A waiter that subscribes while nothing is pending waits for the next
        // tracked request to finish.
        return Observable.create(subscriber -> {
            synchronized (waiters) {
                waiters.add(subscriber);
            }
        });
    }

    @Override
    public Observable<BBSPiaoDaiData> loadPiaoDaiAd() {
        // Returned as is, with no tracking or caching, so the ad never delays waitForRequests.
        return BBSRemoteClient.fetchPiaoDai();
    }

    // Once every tracked request has finished, the waiters receive whether none of them failed.
    private <T> Observable<T> trackRequest(Observable<T> origin) {
        // Adding a request to an empty list starts a new batch and resets the success flag; a
        // request already in the list is not added twice, so it is only untracked once.
        synchronized (pendingRequests) {
            if (!pendingRequests.contains(origin)) {
                if (pendingRequests.isEmpty()) {
                    requestSucceeded = true;
                }
                pendingRequests.add(origin);
            }
        }

        // Untracking is tied to unsubscription, which follows completion or error and also happens
        // when the caller cancels, so a cancelled request still lets waiters finish. Waiters read
        // requestSucceeded only when the list empties, so an error counts only if
        // markRequestFailed runs before that last untrack.
        return origin.doOnUnsubscribe(() -> untrackRequest(origin))
                .doOnError(this::markRequestFailed);
    }

    /**
     * The contains check makes a second unsubscription of the same request harmless. Example: two
     * tracked requests, one fails; the failure sets requestSucceeded false, the first untrack
     * leaves one pending, and the second empties the list so every waiter receives false and
     * completes.
     */
    private void untrackRequest(Observable origin) {
        synchronized (pendingRequests) {
            if (pendingRequests.contains(origin)) {
                pendingRequests.remove(origin);
                if (pendingRequests.isEmpty()) {
                    // This is the only place both monitors are held, always pendingRequests first;
                    // waitForRequests takes only waiters.
                    synchronized (waiters) {
                        for (Subscriber<? super Boolean> subscriber : waiters) {
                            subscriber.onNext(requestSucceeded);
                            subscriber.onCompleted();
                        }
                        waiters.clear();
                    }
                }
            }
        }
    }

    /**
     * The throwable itself is ignored; only the fact of a failure is kept for the batch.
     */
    private void markRequestFailed(Throwable throwable) {
        requestSucceeded = false;
    }
}
