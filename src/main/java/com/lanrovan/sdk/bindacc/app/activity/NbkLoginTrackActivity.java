package com.lanrovan.sdk.bindacc.app.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.point.page.PageName;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.remote.SimpleToastErrorSubscriber;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.DateTime;
import com.lanrovan.lib.link.result.ObjectResultData;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserLogonTraceRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserLogonTraceResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAALoginTrackCollection;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;
import com.lanrovan.sdk.bindacc.utils.BAAFileCacheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Screen for the login track history: shows the cached track at once, then the cache merged with
 * the newest remote records, grouped by day with every group expanded.
 */
@PageName(name = "NbkLoginTrackActivity")
public class NbkLoginTrackActivity extends BaseActionBarActivity {
    ExpandableListView listView;
    View loadingView;
    View nullDataView;
    LayoutInflater inflater;
    NbkLoginTrackActivity$MyAdapter adapter;

    private void initViews() {
        listView = ViewUtils.findView(this, R.id.elvRecordView);
        nullDataView = ViewUtils.findView(this, R.id.llNullData);
        loadingView = ViewUtils.findView(this, R.id.pbLoading);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BAASDK.getActivityManager().remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_nbk_login_track);
        initViews();
        initList();
    }

    private void initList() {
        getActionBarHelper().setTitle(getString(R.string.baa_nbk_imp_record_title));
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        adapter = new NbkLoginTrackActivity$MyAdapter(this);
        listView.setAdapter(adapter);
        // Returning true consumes the click, so groups cannot be collapsed; showCollection expands
        // all of them instead.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        loadData();
    }

    /**
     * At most two values arrive here: the cached collection, if present, and then the merged
     * result.
     */
    private void loadData() {
        loadCache().compose(this.<BAALoginTrackCollection>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SimpleToastErrorSubscriber(getString(R.string.query_assets_acount_logintrack_failed)) {
            @Override
            public void onNext(Object o) {
                showCollection((BAALoginTrackCollection) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                ViewUtils.show(loadingView);
            }

            @Override
            public void onCompleted() {
                // The list or empty view is chosen only once the stream finishes. An empty cache
                // emission therefore never shows the empty view before the remote result arrives.
                if (adapter.getGroupCount() > 0) {
                    showListView();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Whatever was already bound stays visible when the remote fetch fails, and the
                // empty view appears only if nothing was shown.
                if (adapter.getGroupCount() > 0) {
                    showListView();
                } else {
                    showEmptyView();
                }
            }

            private void showListView() {
                ViewUtils.hide(loadingView);
                ViewUtils.hide(nullDataView);
                ViewUtils.show(listView);
            }

            private void showEmptyView() {
                ViewUtils.hide(loadingView);
                ViewUtils.show(nullDataView);
                ViewUtils.hide(listView);
            }

            // Groups records by day, keyed as yyyyMMdd
            private SparseArray<List<BAAUserLogonRecord>> groupByDate(BAALoginTrackCollection collection) {
                final SparseArray<List<BAAUserLogonRecord>> results = new SparseArray<>();
                if (collection == null || Check.isEmpty(collection.loginTracks)) {
                    return results;
                }
                for (BAAUserLogonRecord record : collection.loginTracks) {
                    if (record != null) {
                        // logonTime is in seconds, and DateTime takes milliseconds.
                        final DateTime date = new DateTime(record.logonTime * 1000);
                        // Packs three date parts into one sortable int. Month 3 and day 7 add 307,
                        // so numeric order follows day order as long as the two lower parts stay
                        // below 100.
                        int key = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
                        List<BAAUserLogonRecord> list = results.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                            results.put(key, list);
                        }
                        list.add(record);
                    }
                }
                return results;
            }

            // A null collection still clears the adapter, because groupByDate then returns an
            // empty array.
            public void showCollection(BAALoginTrackCollection collection) {
                if (collection != null) {
                    BAALink.openAction(NbkLoginTrackActivity.this, "action://last_up_time",
                            new ObjectResultData(collection.lastUpdateTime));
                }
                adapter.setRecords(groupByDate(collection));
                final int groupCount = adapter.getGroupCount();
                for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
                    listView.expandGroup(groupPosition);
                }
                // Only the non-empty case is handled here. The empty case waits for onCompleted or
                // onError, so a later emission can still fill the list.
                if (groupCount > 0) {
                    showListView();
                }
            }
        });
    }

    /**
     * Asks for up to 200 records after lastUpLogonTime. merge treats a page of that size as a full
     * replacement of the cache.
     */
    static Observable<BAAUserLogonTraceResult> fetchRemote(long lastUpLogonTime) {
        final BAAUserLogonTraceRequest request = new BAAUserLogonTraceRequest();
        request.forward = true;
        request.lastUpdateTime = lastUpLogonTime;
        request.count = 200L;
        return BAASDK.getMsgPackRemoteClient().getLogonTrace(request)
                .flatMap(new Func1<BAAUserLogonTraceResult, Observable<BAAUserLogonTraceResult>>() {
                    @Override
                    public Observable<BAAUserLogonTraceResult> call(BAAUserLogonTraceResult baaUserLogonTraceResult) {
                        return ResultHelper.checkResult(baaUserLogonTraceResult.status, baaUserLogonTraceResult);
                    }
                });
    }

    // Emits the cached collection first, then the cache merged with the remote records
    private static Observable<BAALoginTrackCollection> loadCache() {
        return BAAFileCacheUtil.load(BAALoginTrackCollection.class, "BAALoginTrackCollection")
                .flatMap(new Func1<BAALoginTrackCollection, Observable<BAALoginTrackCollection>>() {
                    @Override
                    public Observable<BAALoginTrackCollection> call(final BAALoginTrackCollection cache) {
                        return Observable.create(new Observable.OnSubscribe<BAALoginTrackCollection>() {
                            @Override
                            public void call(final Subscriber<? super BAALoginTrackCollection> subscriber) {
                                // Emitting the cache before the network call lets the screen fill
                                // without waiting for the request.
                                if (cache != null) {
                                    subscriber.onNext(cache);
                                }
                                // With no cache, the request starts from time 0.
                                final Subscription subscription = fetchRemote(cache == null ? 0 : cache.lastUpdateTime)
                                        .subscribe(new Subscriber() {
                                            @Override
                                            public void onNext(Object objRemote) {
                                                deliver((BAAUserLogonTraceResult) objRemote);
                                            }

                                            // Left empty because deliver already completes the
                                            // downstream subscriber after the first remote result.
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                subscriber.onError(e);
                                                subscriber.onCompleted();
                                            }

                                            // Builds a new collection. Records come either from
                                            // the cache plus the remote records, or from the
                                            // remote page alone when it holds 200 or more.
                                            private BAALoginTrackCollection merge(BAALoginTrackCollection cache, BAAUserLogonTraceResult remote) {
                                                final BAALoginTrackCollection ret = new BAALoginTrackCollection();
                                                if (cache != null && !Check.isEmpty(cache.loginTracks)) {
                                                    ret.loginTracks = cache.loginTracks;
                                                }
                                                if (remote != null && !Check.isEmpty(remote.records)) {
                                                    // A full page of 200 replaces the cached records
                                                    // instead of being merged with them.
                                                    if (remote.records.size() >= 200) {
                                                        ret.loginTracks = remote.records;
                                                    } else {
                                                        if (ret.loginTracks == null) {
                                                            ret.loginTracks = new ArrayList<>();
                                                        }
                                                        for (BAAUserLogonRecord item : remote.records) {
                                                            if (item != null) {
                                                                // Removing before adding keeps one entry per record,
                                                                // as far as BAAUserLogonRecord.equals matches them,
                                                                // with the remote copy winning.
                                                                ret.loginTracks.remove(item);
                                                                ret.loginTracks.add(item);
                                                            }
                                                        }
                                                    }
                                                }
                                                if (ret.loginTracks != null) {
                                                    // Newest first
                                                    Collections.sort(ret.loginTracks, new Comparator<BAAUserLogonRecord>() {
                                                        @Override
                                                        public int compare(BAAUserLogonRecord lhs, BAAUserLogonRecord rhs) {
                                                            return (int) (rhs.logonTime - lhs.logonTime);
                                                        }
                                                    });
                                                    if (ret.loginTracks.size() > 200) {
                                                        ret.loginTracks = ret.loginTracks.subList(0, 200);
                                                    }
                                                    if (ret.loginTracks.size() > 0) {
                                                        // After the newest-first sort, element 0 holds the
                                                        // latest logonTime. That value becomes the cursor
                                                        // for the next fetchRemote.
                                                        ret.lastUpdateTime = ret.loginTracks.get(0).logonTime;
                                                    }
                                                }
                                                return ret;
                                            }

                                            public void deliver(BAAUserLogonTraceResult remoteData) {
                                                // merge never returns null, so every remote result
                                                // is saved and emitted.
                                                final BAALoginTrackCollection data = merge(cache, remoteData);
                                                if (data != null) {
                                                    // The merged result is saved before it is emitted,
                                                    // so the next load starts from it.
                                                    BAAFileCacheUtil.save(data, "BAALoginTrackCollection");
                                                }
                                                subscriber.onNext(data);
                                                // Completing after the first remote value caps the
                                                // stream at two emissions.
                                                subscriber.onCompleted();
                                            }
                                        });
                                // Unsubscribing downstream also cancels the pending remote
                                // request.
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
}
