/*
 * Shows a login-trace history screen in which each day is a group of logon records. `loadCache`
 * reads a cached `BAALoginTrackCollection` from file and emits it if present. It then requests
 * newer records from the remote client, starting at the cache's `lastUpdateTime`, merges them with
 * the cache, saves the result back and emits it. The subscriber in `loadData` groups each emitted
 * collection into day buckets and hands them to `MyAdapter`. `MyAdapter` orders the days newest
 * first and renders them through `GroupViewHolder` and `ChildViewHolder`. The loading, empty and
 * list views are switched as emissions, completion or errors arrive.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.remote.SimpleToastErrorSubscriber;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.DateTime;
import com.lanrovan.lib.extension.util.StrongUtils;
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

@PageName(name = "NbkLoginTrackActivity")
public class NbkLoginTrackActivity extends BaseActionBarActivity {
    ExpandableListView listView;
    View loadingView;
    View nullDataView;
    /**
     * Obtained in `initList` before the adapter is attached, because every view holder's
     * `createView` inflates its rows through this field of the activity.
     */
    LayoutInflater inflater;
    MyAdapter adapter;

    /**
     * Must run after `setContentView`, since these ids are looked up in the inflated layout;
     * `initList` then relies on `listView` being non-null.
     */
    private void initViews() {
        listView = ViewUtils.findView(this, R.id.elvRecordView);
        nullDataView = ViewUtils.findView(this, R.id.llNullData);
        loadingView = ViewUtils.findView(this, R.id.pbLoading);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Deregisters this activity from the SDK's activity manager after the default back
        // handling.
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
        // Set before `setAdapter` so the inflater exists before the list asks the adapter for any
        // row view.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so a day cannot be collapsed by
                // tapping; together with `expandGroup` in `showCollection`, all days stay open.
                return true;
            }
        });
        loadData();
    }

    private void loadData() {
        // `onNext` can fire twice, once with the cached collection and once with the merged one,
        // and each call rebuilds the adapter. Binding until DESTROY unsubscribes when the activity
        // is destroyed, which also cancels the remote request through the hook registered in
        // `loadCache`.
        loadCache().compose(this.<BAALoginTrackCollection>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SimpleToastErrorSubscriber(getString(R.string.query_assets_acount_logintrack_failed)) {
            @Override
            public void onNext(Object o) {
                showCollection((BAALoginTrackCollection) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The spinner appears before any emission and is hidden only by `showListView` or
                // `showEmptyView`.
                ViewUtils.show(loadingView);
            }

            @Override
            public void onCompleted() {
                // If an earlier emission already filled the adapter, the list is kept; the empty
                // view appears only when no day has any record.
                if (adapter.getGroupCount() > 0) {
                    showListView();
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber was built with the query-failed message; afterwards the same
                // list-or-empty choice as on completion is made, so cached data stays visible when
                // the remote call fails.
                super.onError(e);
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
                        // `logonTime` is in seconds and is scaled to milliseconds for `DateTime`.
                        final DateTime date = new DateTime(record.logonTime * 1000);
                        // Packs year, month and day into one integer so keys sort numerically by
                        // day; for example, month 3 and day 7 add 300 + 7 = 307 to year × 10000.
                        // `GroupViewHolder.bind` reads the same fields back with `/` and `%`.
                        int key = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
                        // Get-or-create of the day's list. Records keep the collection's order
                        // within a day, which after `merge` is newest first.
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

            public void showCollection(BAALoginTrackCollection collection) {
                if (collection != null) {
                    // Publishes the collection's `lastUpdateTime` through the SDK's link action;
                    // this happens for cached and merged emissions alike.
                    BAALink.openAction(NbkLoginTrackActivity.this, "action://last_up_time",
                            new ObjectResultData(collection.lastUpdateTime));
                }
                // A null or empty collection yields an empty `SparseArray`, which clears the
                // adapter.
                adapter.setRecords(groupByDate(collection));
                final int groupCount = adapter.getGroupCount();
                for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
                    listView.expandGroup(groupPosition);
                }
                // An empty result does not switch to the empty view here, because a later merged
                // emission may still bring records; that decision is left to `onCompleted` and
                // `onError`.
                if (groupCount > 0) {
                    showListView();
                }
            }
        });
    }

    /**
     * Requests up to 200 records forward from `lastUpLogonTime`, which is 0 when there is no
     * cache. Each response passes through `ResultHelper.checkResult` with its status before
     * reaching the subscriber in `loadCache`.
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
        // The cache key string here must match the one used by `BAAFileCacheUtil.save` in
        // `deliver`, or merged data would never be read back.
        return BAAFileCacheUtil.load(BAALoginTrackCollection.class, "BAALoginTrackCollection")
                .flatMap(new Func1<BAALoginTrackCollection, Observable<BAALoginTrackCollection>>() {
                    @Override
                    public Observable<BAALoginTrackCollection> call(final BAALoginTrackCollection cache) {
                        return Observable.create(new Observable.OnSubscribe<BAALoginTrackCollection>() {
                            @Override
                            public void call(final Subscriber<? super BAALoginTrackCollection> subscriber) {
                                // With no cache, nothing is emitted before the remote data, and
                                // the request starts from time 0.
                                if (cache != null) {
                                    subscriber.onNext(cache);
                                }
                                // The remote subscription is started synchronously inside
                                // `OnSubscribe` and kept so that downstream unsubscription can
                                // cancel it.
                                final Subscription subscription = fetchRemote(cache == null ? 0 : cache.lastUpdateTime)
                                        .subscribe(new Subscriber() {
                                            @Override
                                            public void onNext(Object objRemote) {
                                                deliver((BAAUserLogonTraceResult) objRemote);
                                            }

                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The cached emission, if any, has already reached
                                                // the subscriber, so the screen can still show it
                                                // after this error.
                                                subscriber.onError(e);
                                                subscriber.onCompleted();
                                            }

                                            // `ret` reuses the cache's list object, so the
                                            // removals and additions below also change
                                            // `cache.loginTracks`. A remote batch of 200 or more
                                            // records replaces the cached list outright. For
                                            // example, 200 remote records means the result holds
                                            // only those 200, while 50 remote records are merged
                                            // into the cached ones.
                                            private BAALoginTrackCollection merge(BAALoginTrackCollection cache, BAAUserLogonTraceResult remote) {
                                                final BAALoginTrackCollection ret = new BAALoginTrackCollection();
                                                if (cache != null && !Check.isEmpty(cache.loginTracks)) {
                                                    ret.loginTracks = cache.loginTracks;
                                                }
                                                if (remote != null && !Check.isEmpty(remote.records)) {
                                                    if (remote.records.size() >= 200) {
                                                        ret.loginTracks = remote.records;
                                                    } else {
                                                        if (ret.loginTracks == null) {
                                                            ret.loginTracks = new ArrayList<>();
                                                        }
                                                        for (BAAUserLogonRecord item : remote.records) {
                                                            if (item != null) {
                                                                // Removing before adding means a record equal to a
                                                                // cached one is replaced, not duplicated; for
                                                                // example, 3 cached records plus 2 remote ones, one
                                                                // of them already cached, gives 4.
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
                                                            // Descending by `logonTime`: a positive result puts
                                                            // `lhs` after `rhs`, so newer records come first.
                                                            return (int) (rhs.logonTime - lhs.logonTime);
                                                        }
                                                    });
                                                    if (ret.loginTracks.size() > 200) {
                                                        // Keeps only the 200 newest records; `subList`
                                                        // returns a view over the sorted list.
                                                        ret.loginTracks = ret.loginTracks.subList(0, 200);
                                                    }
                                                    if (ret.loginTracks.size() > 0) {
                                                        // The newest record's time becomes the next
                                                        // request's starting point; if the newest
                                                        // `logonTime` is 1000, the next `fetchRemote` asks
                                                        // from 1000.
                                                        ret.lastUpdateTime = ret.loginTracks.get(0).logonTime;
                                                    }
                                                }
                                                return ret;
                                            }

                                            public void deliver(BAAUserLogonTraceResult remoteData) {
                                                // `merge` always returns a new collection, even when
                                                // both inputs are empty, so this emission always
                                                // carries a non-null collection.
                                                final BAALoginTrackCollection data = merge(cache, remoteData);
                                                if (data != null) {
                                                    BAAFileCacheUtil.save(data, "BAALoginTrackCollection");
                                                }
                                                // Completing right after the merged emission ends
                                                // the stream that `loadData` observes, which
                                                // triggers its final list-or-empty choice.
                                                subscriber.onNext(data);
                                                subscriber.onCompleted();
                                            }
                                        });
                                // Ties the remote request to the outer subscriber, so
                                // unsubscribing downstream, as on activity destroy, also
                                // unsubscribes from `fetchRemote`.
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

    /**
     * Holds one child row's views; `createView` must run before `bind`, because `bind` uses the
     * context and text views captured there.
     */
    static class ChildViewHolder {
        final NbkLoginTrackActivity activity;
        private View dividerView;
        private TextView dateView;
        private TextView nameView;
        private Context context;

        ChildViewHolder(NbkLoginTrackActivity activity) {
            this.activity = activity;
        }

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            final View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_child, null);
            dateView = (TextView) ret.findViewById(R.id.tvImpDate);
            nameView = (TextView) ret.findViewById(R.id.tvImpNbkName);
            dividerView = ret.findViewById(R.id.vBarDivider);
            return ret;
        }

        void bind(BAAUserLogonRecord item, boolean isLastChild) {
            // The divider is shown only under a day's last record, visually separating one day
            // from the next.
            if (isLastChild) {
                ViewUtils.show(dividerView);
            } else {
                ViewUtils.hide(dividerView);
            }
            if (item != null) {
                // Seconds are converted to milliseconds; the row shows both the date and the time
                // of the logon.
                final DateTime date = new DateTime(item.logonTime * 1000L);
                dateView.setText(context.getString(R.string.baa_nbk_imp_record_impdate, date.toDateString(), date.toTimeString()));
                String bgName = StrUtils.nullToEmpty(item.name);
                // Shows the bank name immediately followed by the record name, with null parts
                // becoming empty strings.
                nameView.setText(context.getString(R.string.baa_nbk_imp_record_impnbkname, StrUtils.nullToEmpty(item.bankName) + StrUtils.nullToEmpty(bgName)));
            }
        }
    }

    /**
     * Holds a day header's text view; the context and view are captured in `createView` and used
     * by `bind`.
     */
    static class GroupViewHolder {
        final NbkLoginTrackActivity activity;
        private Context context;
        private TextView dateView;

        GroupViewHolder(NbkLoginTrackActivity activity) {
            this.activity = activity;
        }

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            final View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_group, null);
            dateView = (TextView) ret.findViewById(R.id.tvDate);
            return ret;
        }

        // date is encoded as yyyyMMdd
        final void bind(final Integer date) {
            if (date != null) {
                // Decodes a `groupByDate` key: for a key ending in 0307, day = key % 100 = 7 and
                // month = (key / 100) % 100 = 3. The year is not shown.
                final int day = date % 100;
                final int month = (date / 100) % 100;
                dateView.setText(context.getString(R.string.baa_nbk_imp_record_md, month, day));
            }
        }
    }

    /**
     * Groups are positions in `dates`, the day keys sorted newest first. Children are positions in
     * that day's record list within `recordsByDate`. Both structures are replaced together in
     * `setRecords`.
     */
    static class MyAdapter extends BaseExpandableListAdapter {
        final NbkLoginTrackActivity activity;
        private final List<Integer> dates = new ArrayList<>();
        private SparseArray<List<BAAUserLogonRecord>> recordsByDate;
        private Comparator<Integer> dateComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Descending order; yyyyMMdd keys are small enough that the subtraction cannot
                // overflow an int.
                return rhs - lhs;
            }
        };

        MyAdapter(NbkLoginTrackActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getRecord(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getDate(groupPosition);
        }

        public void setRecords(SparseArray<List<BAAUserLogonRecord>> recordsByDate) {
            // Clearing first means a null or empty map leaves zero groups; `notifyDataSetChanged`
            // is called in every case so the list redraws.
            dates.clear();
            this.recordsByDate = recordsByDate;
            if (this.recordsByDate != null && this.recordsByDate.size() > 0) {
                for (int index = 0; index < this.recordsByDate.size(); index++) {
                    dates.add(this.recordsByDate.keyAt(index));
                }
                Collections.sort(dates, dateComparator);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int ret = 0;
            // A position with no date, or no data set yet, counts as zero children.
            final Integer date = getDate(groupPosition);
            if (date != null && recordsByDate != null) {
                final List<BAAUserLogonRecord> list = recordsByDate.get(date);
                ret = list == null ? 0 : list.size();
            }
            return ret;
        }

        public Integer getDate(int groupPosition) {
            // Callers treat a null result as no group at this position.
            return StrongUtils.get(dates, groupPosition);
        }

        public BAAUserLogonRecord getRecord(int groupPosition, int childPosition) {
            BAAUserLogonRecord ret = null;
            final Integer date = getDate(groupPosition);
            if (date != null && recordsByDate != null) {
                // Returns null when the day or the child position is missing, and
                // `ChildViewHolder.bind` then leaves the row's text unchanged.
                ret = StrongUtils.get(recordsByDate.get(date), childPosition);
            }
            return ret;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every group reports the id 0, and `hasStableIds` is false, so ids play no role in
            // identifying rows.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // A recycled row carries its holder in the tag, so only new rows are inflated and
            // looked up; the holder type must match the row type.
            if (convertView == null) {
                holder = new GroupViewHolder(activity);
                convertView = holder.createView(activity.inflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.bind(getDate(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder(activity);
                convertView = holder.createView(activity.inflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // `isLastChild` comes from the list and controls the day-separating divider.
            holder.bind(getRecord(groupPosition, childPosition), isLastChild);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only; no record can be selected.
            return false;
        }
    }
}
