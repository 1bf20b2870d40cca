/*
 * Extends the shelf list fragment with a concrete row layout and live countdown timers.
 * buildDisplayItems flattens product categories into one DisplayItem list. When any product has
 * type 0, it starts a one-second Rx interval that advances each countdown item's clock and writes
 * the remaining time into the TextView that createTimeView registered for that item. When an item
 * reaches its target, the stream ends and the whole list is refreshed. Loading and refreshing also
 * fetch the announcement through an AnnounceViewManager, which is created once the ListView is
 * ready.
 */
package com.finance.shelf.presentation.fragment;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.widget.FpBaseView;
import com.finance.shelf.presentation.widget.FpNormalView;
import com.finance.shelf.presentation.widget.FpPieView;
import com.finance.shelf.presentation.widget.FpShelfMoreView;
import com.finance.shelf.presentation.widget.FpTimeView;
import com.finance.shelf.presentation.widget.bulletin.AnnounceViewManager;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The textViews map is keyed by each countdown item's hashCode. It holds weak references, so rows
 * that are recycled or destroyed are not kept alive by the timer.
 */
public class FinanceListFragment extends FpListFragment {

    /**
     * Map<DisplayItem.hashCode(), TextView>
     */
    private SparseArray<WeakReference<TextView>> textViews = new SparseArray<>();

    /**
     * Flattens the categories in order. Example: categories A with products p1, p2 and B with p3,
     * each with a URL, give 100(A), p1, 700, p2, 4, 600, 100(B), p3, 4. The view-type 600
     * separator appears only between categories, and the view-type 700 separator only between
     * products, never after the last one.
     */
    @Override
    public ArrayList<DisplayItem> buildDisplayItems(ArrayList<FpClassifyBean> items) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        boolean hasTimeLimit = false;
        for (int i = 0; i < items.size(); i++) {
            FpClassifyBean classifyBean = items.get(i);
            if (i != 0) {
                displayItems.add(new DisplayItem(600, null));
            }
            displayItems.add(new DisplayItem(100, classifyBean));
            ArrayList<FpItemBean> fpItemBeans = classifyBean.getProducts();
            int classifyId = classifyBean.getId();
            int itemCount = fpItemBeans.size();

            for (int j = 0; j < itemCount; j++) {
                FpItemBean fpItemBean = fpItemBeans.get(j);
                // Only type-0 products become CountDownDisplayItem. The countdown filter and
                // createItemView case 0 both cast to that class based on the view type alone.
                if (fpItemBean.getType() == 0) {
                    displayItems.add(new CountDownDisplayItem(fpItemBean.getType(), fpItemBean));
                    hasTimeLimit = true;
                } else {
                    displayItems.add(new DisplayItem(fpItemBean.getType(), fpItemBean, classifyId));
                }
                if (j < itemCount - 1) {
                    displayItems.add(new DisplayItem(700, null));
                }
            }

            //判断这个分类是否还有数据，是否需要添加更多入口
            if (fpItemBeans.size() > 0 && !TextUtils.isEmpty(classifyBean.getUrl())) {
                // The "more" row is added only when the category has at least one product and a
                // non-empty URL.
                displayItems.add(new DisplayItem(4, classifyBean.getUrl(), classifyId));
            }
        }
        // The countdown starts only when at least one type-0 product is present; otherwise any
        // earlier countdown keeps running.
        if (hasTimeLimit) {
            startCountDown(displayItems);
        }

        return displayItems;
    }

    /**
     * Created in onListViewReady. The base onViewCreated calls onListViewReady before loadData, so
     * the manager exists by the time loadAnnouncement runs.
     */
    private AnnounceViewManager announceViewManager;
    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        announceViewManager = new AnnounceViewManager();
    }

    private void loadAnnouncement() {
        // Shares the fragment's subscriptions, so onDestroyView's clear also stops the
        // announcement load.
        announceViewManager.loadAnnounce(getActivity(), subscriptions, 6, listView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The announcement reloads alongside every list load and refresh, including the refresh
        // triggered when a countdown ends.
        loadAnnouncement();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        loadAnnouncement();
    }

    private Subscription countDownSubscription;

    /**
     * Rebuilding the list restarts the timer. CompositeSubscription.remove also unsubscribes the
     * old timer, so only one countdown stream mutates items at a time.
     */
    private void startCountDown(final ArrayList<DisplayItem> displayItems) {
        if (countDownSubscription != null) {
            subscriptions.remove(countDownSubscription);
        }

        // Every tick re-scans the captured list and emits each unfinished countdown item after
        // adding 1000 ms to its currentTime. Example: with 3500 ms remaining, ticks leave 2500,
        // 1500, 500, then 0. The fourth tick still passes the filter at 500 ms left and pushes
        // currentTime past the target.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<CountDownDisplayItem>>() {

                    @Override
                    public Observable<CountDownDisplayItem> call(Long aLong) {
                        return Observable.from(displayItems)
                                .filter(new Func1<DisplayItem, Boolean>() {
                                    @Override
                                    public Boolean call(DisplayItem fpItemBean) {
                                        // Items already at or past their target keep showing 0
                                        // and do not end the stream again.
                                        return fpItemBean.getViewType() == 0
                                                && ((CountDownDisplayItem) fpItemBean).currentTime < ((CountDownDisplayItem) fpItemBean).targetTime;
                                    }
                                })
                                .map(new Func1<DisplayItem, CountDownDisplayItem>() {
                                    @Override
                                    public CountDownDisplayItem call(DisplayItem fpItemBean) {
                                        CountDownDisplayItem countDownDisplayItem = (CountDownDisplayItem) fpItemBean;
                                        countDownDisplayItem.currentTime += 1000L;
                                        return countDownDisplayItem;
                                    }
                                });
                    }
                })
                .takeUntil(new Func1<CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownDisplayItem fpItemBean) {
                        // takeUntil passes on the first item whose current time reaches its
                        // target, then completes the whole stream, even if other items are still
                        // counting.
                        return fpItemBean.currentTime >= fpItemBean.targetTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownDisplayItem countDownDisplayItem) {
                        int position = adapter.getPosition(countDownDisplayItem);
                        return listView.getFirstVisiblePosition() <= position && position <= listView.getLastVisiblePosition();
                    }
                })
                .subscribe(new Subscriber<CountDownDisplayItem>() {
                    @Override
                    public void onCompleted() {
                        // Refreshing reloads the list and restarts the countdown with fresh items.
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CountDownDisplayItem countDownDisplayItem) {
                        SDKLog.log(simpleName, "FinanceListFragment count down onNext: now time: "
                                + countDownDisplayItem.currentTime
                                + " start time: "
                                + countDownDisplayItem.targetTime);

                        // Finds the text view recorded by createTimeView. If the view has been
                        // collected, or no view was ever bound for this item, nothing is updated.
                        WeakReference<TextView> textViewRef = textViews.get(countDownDisplayItem.hashCode());
                        if (textViewRef != null && textViewRef.get() != null) {
                            textViewRef.get().setText(FpTimeView.formatTime(countDownDisplayItem.getRemainingTime()));
                        }
                    }
                });

        subscriptions.add(countDownSubscription);
    }

    @Override
    protected FpListAdapter createAdapter() {
        return new FinanceListAdapter();
    }

    /**
     * Dispatches view types 0 to 4 and the function bar row (800) to specific views. Every other
     * type falls through to the base adapter.
     */
    public class FinanceListAdapter extends FpListAdapter {

        @Override
        protected View createItemView(int viewType, View convertView, ViewGroup parent, DisplayItem item) {
            switch (viewType) {
                case 0:
                    // Only CountDownDisplayItem instances carry view type 0, as built in
                    // buildDisplayItems, so this cast matches.
                    return createTimeView(convertView, parent, (CountDownDisplayItem) item);
                case 1:
                    return createNormalView(convertView, parent, item);
                case 2:
                    return createPieView(convertView, parent, item);
                case 3:
                    return createSoldOutView(convertView, parent, item);
                case 4:
                    // Reuses convertView only when it is already the right view class; otherwise
                    // it inflates a fresh view. The other create methods follow the same pattern.
                    return createMoreView(convertView, parent, item);
                case 800:
                    return createFunctionBarView(convertView, parent, item);
                default:
                    return super.createItemView(viewType, convertView, parent, item);
            }
        }

        private View createMoreView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpShelfMoreView) {
                return ((FpShelfMoreView) convertView).bind(item);
            } else {
                return new FpShelfMoreView(parent.getContext()).bind(item);
            }
        }

        protected View createNormalView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpNormalView) {
                return ((FpNormalView) convertView).bind(item);
            } else {
                return new FpNormalView(parent).bind(item);
            }
        }

        protected View createPieView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpPieView) {
                return ((FpPieView) convertView).bindPie(item);
            } else {
                return new FpPieView(parent).bindPie(item);
            }
        }

        protected View createTimeView(View convertView, ViewGroup parent, CountDownDisplayItem item) {
            FpBaseView fpBaseView;
            if (convertView instanceof FpTimeView) {
                fpBaseView = ((FpTimeView) convertView).bind(item);
            } else {
                fpBaseView = new FpTimeView(parent).bind(item);
            }
            // Records the bound row's third text view under this item's hash, so the countdown
            // subscriber can update it directly without rebinding the row.
            FinanceListFragment.this.textViews.put(item.hashCode(), new WeakReference<>(fpBaseView.getTextView3()));
            return fpBaseView;
        }
    }

    public static class CountDownDisplayItem extends DisplayItem {
        /**
         * Expects two runs of at least 12 digits separated by non-digits in the product's text3.
         * The first run is the target time and the second is the current time.
         */
        Pattern timePattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");

        /**
         * 目标时间
         */
        long targetTime;

        /**
         * 当前时间
         */
        long currentTime;

        public CountDownDisplayItem(int type, Object item) {
            super(type, item);
            // Without a match, both times stay 0, so the remaining time is 0 and the timer filter
            // skips the item.
            if (item instanceof FpItemBean) {
                FpItemBean fpItemBean = (FpItemBean) item;
                String expDesc = fpItemBean.getText3();
                Matcher matcher = timePattern.matcher(expDesc);
                if (matcher.find()) {
                    String finishTime = matcher.group(1);
                    String nowtime = matcher.group(2);

                    // toLong returns 0 when a digit run is too long for a long, so such a target
                    // counts as already reached.
                    targetTime = toLong(finishTime);
                    // A positive server timestamp takes precedence over the current-time value
                    // embedded in the text.
                    if (fpItemBean.getServerTimestamp() > 0) {
                        currentTime = fpItemBean.getServerTimestamp();
                    } else {
                        currentTime = toLong(nowtime);
                    }
                    // Adds the time elapsed since the data's timestamp, so a countdown bound long
                    // after the response arrived starts from a later time.
                    currentTime += getClockOffset();
                }
            }
        }

        /**
         * Returns the milliseconds elapsed between the bean's timestamp and the device clock.
         * Example: a timestamp 5000 ms in the past gives 5000, while one in the future or a
         * non-positive timestamp gives 0.
         */
        private long getClockOffset() {
            long offset = 0;
            if (getData() instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) getData();
                long timestamp = baseBean.getTimestamp();
                if (timestamp > 0) {
                    offset = System.currentTimeMillis() - timestamp;
                    offset = offset > 0 ? offset : 0;
                }
            }
            return offset;
        }

        /**
         * Clamps at 0. Example: target 10000 and current 12000 give 0 rather than -2000.
         */
        public long getRemainingTime() {
            long remainingTime = targetTime - currentTime;
            return remainingTime <= 0 ? 0 : remainingTime;
        }
    }
}
