/*
 * Turns grouped finance products into a flat list of display rows and runs per-second countdowns
 * for type-0 products. onConvertRawDataToDisplayItems builds the rows and, when any type-0 product
 * is present, starts an RxJava interval chain over that same list. On each tick the chain advances
 * the clock of every still-running CountDownDisplayItem. On the main thread it then writes the
 * remaining time into the TextView that the adapter registered in textViewRefs under the item's
 * hashCode. The chain completes when any item reaches its end time, which hands over to
 * startRefreshDisplayData.
 */
package com.jalvotra.financessdk.app.fragment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpBaseView;
import com.jalvotra.financessdk.widget.FpNormalView;
import com.jalvotra.financessdk.widget.FpPieView;
import com.jalvotra.financessdk.widget.FpTimeView;
import com.sdk.finances.http.BaseBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;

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
 * Package-private so the adapter can register countdown TextViews and CountDownSubscriber can
 * look them up. Both sides key by the item's hashCode(). Weak references let recycled or detached
 * rows be collected.
 */
public class FinanceListFragment extends FpListFragment {

    /** 以倒计时项的hashCode为键，存放其倒计时TextView的弱引用 */
    SparseArray<WeakReference<TextView>> textViewRefs = new SparseArray<>();

    /**
     * Holds the current countdown chain so that a later rebuild of the rows can take it out of
     * dataSubscription before starting another.
     */
    private Subscription countDownSubscription;

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> fpClassifyList) {
        ArrayList<DisplayItem> objects = new ArrayList<>();
        // Set once any type-0 product is seen; without one, no new countdown is started for this
        // list.
        boolean needCountDown = false;

        // Worked example: one group with three products gives seven rows, in the order 600, 100
        // for the group, product, 700, product, 700, product.
        for (FpClassifyBean parent : fpClassifyList) {
            objects.add(new DisplayItem(600, null));
            objects.add(new DisplayItem(100, parent));
            ArrayList<FpItemBean> children = parent.getProducts();
            int size = children.size();

            for (int i = 0; i < size; i++) {
                FpItemBean item = children.get(i);
                // Every type-0 product must become a CountDownDisplayItem,
                // because the adapter and the countdown chain cast type-0 items to it.
                if (item.getType() == 0) {
                    needCountDown = true;
                    objects.add(new CountDownDisplayItem(item.getType(), item));
                } else {
                    objects.add(new DisplayItem(item.getType(), item));
                }

                // A 700 row goes only between products, never after the last one of a group.
                if (i < size - 1) {
                    objects.add(new DisplayItem(700, null));
                }
            }
        }

        if (needCountDown) {
            // The chain is started before the list is returned, so it captures this exact
            // instance, and its first tick comes one second later.
            startCountDown(objects);
        }

        return objects;
    }

    /**
     * 启动定时任务：
     * <ol>
     *     <li>一秒钟更改一次列表中所有{@link CountDownDisplayItem}中时间</li>
     *     <li>当某个{@link CountDownDisplayItem}中的时间小于当前时间（即表示该产品已经开始），则更该产品列表</li>
     * </ol>
     * @param list 在控件列表中展示的数据
     */
    private void startCountDown(ArrayList<DisplayItem> list) {
        // Only one countdown is tracked, so the previous chain leaves dataSubscription before the
        // field is replaced.
        if (countDownSubscription != null) {
            dataSubscription.remove(countDownSubscription);
        }

        // Each tick advances all type-0 items in this exact list instance. The chain runs
        // CountDownTickMapper, CountDownFinishedCheck, the main thread, VisibleItemFilter and CountDownSubscriber in that order.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS).flatMap(new CountDownTickMapper(this, list))
                .takeUntil(new CountDownFinishedCheck(this)).observeOn(AndroidSchedulers.mainThread()).filter(new VisibleItemFilter(this))
                .subscribe(new CountDownSubscriber(this));
        // Observable.interval ticks on RxJava's computation scheduler by default, so the time
        // advance in CountDownTickMapper runs off the main thread. observeOn must come before
        // VisibleItemFilter because that filter reads the list view.
        dataSubscription.add(countDownSubscription);
    }

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        return new FinanceListAdapter(this);
    }

    @Override
    protected void onFooterClick(View footerView, int type) {
        // Any footer click, whatever its type, goes to refreshData.
        refreshData();
    }

    private void refreshData() {
    }

    /**
     * Last stage of the countdown chain, running on the main thread; as a raw Subscriber its
     * onNext receives Object.
     */
    static class CountDownSubscriber extends Subscriber {
        final FinanceListFragment fragment;

        CountDownSubscriber(FinanceListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onCompleted() {
            // Runs once takeUntil sees one item at or past its end time, which ends the stream for
            // every item, not only that one.
            fragment.startRefreshDisplayData();
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object object) {
            // Elements reaching here come from the CountDownTickMapper chain, so the cast holds.
            updateCountDownText((CountDownDisplayItem) object);
        }

        public void updateCountDownText(CountDownDisplayItem countDownItem) {
            SDKLog.log("FpList", "FinanceListFragment count down onNext: now time: " + countDownItem.currentTime + " start time: " + countDownItem.endTime);
            // The key must mirror the one used in createTimeView. A missing entry means the row
            // was never bound, and a cleared reference means its TextView was collected; either
            // way the tick is silently dropped.
            WeakReference<TextView> textViewRef = fragment.textViewRefs.get(countDownItem.hashCode());
            if (textViewRef != null) {
                TextView textView = textViewRef.get();
                if (textView != null) {
                    // Example: endTime 60000 and currentTime 57000 give 3000 ms, which
                    // FpTimeView.formatCountDown turns into text.
                    textView.setText(FpTimeView.formatCountDown(countDownItem.getRemainingTime()));
                }
            }
        }
    }

    /**
     * Keeps only items whose row lies within the visible range, inclusive at both ends. Rows are
     * recycled, so an off-screen item's key can still point at a TextView now showing another
     * product, and this filter stops such ticks from overwriting it. Hidden items still advance,
     * since this stage comes after the mapper.
     */
    static class VisibleItemFilter implements Func1<CountDownDisplayItem, Boolean> {
        final FinanceListFragment fragment;

        VisibleItemFilter(FinanceListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Boolean call(CountDownDisplayItem countDownItem) {
            int position = fragment.fpAdapter.getItemPosition(countDownItem);
            return fragment.fpListView.getFirstVisiblePosition() <= position
                    && position <= fragment.fpListView.getLastVisiblePosition();
        }
    }

    /**
     * Predicate for takeUntil: the item that satisfies it is still emitted, and then the whole
     * interval stream completes.
     */
    static class CountDownFinishedCheck implements Func1<CountDownDisplayItem, Boolean> {
        final FinanceListFragment fragment;

        CountDownFinishedCheck(FinanceListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Boolean call(CountDownDisplayItem countDownItem) {
            // Reaching endTime finishes the countdown.
            return countDownItem.currentTime >= countDownItem.endTime;
        }
    }

    /**
     * Maps each tick to a stream over the captured list and ignores the tick value. The items are
     * mutated in place, so they are the same objects that onConvertRawDataToDisplayItems returned.
     */
    static class CountDownTickMapper implements Func1<Long, Observable<CountDownDisplayItem>> {
        final FinanceListFragment fragment;
        final ArrayList list;

        CountDownTickMapper(FinanceListFragment fragment, ArrayList list) {
            this.fragment = fragment;
            this.list = list;
        }

        @Override
        public Observable<CountDownDisplayItem> call(Long tick) {
            // Runs synchronously on every tick, with the filter and then the map over every row,
            // separators and headers included.
            return Observable.from(list)
                    .filter(new RunningCountDownFilter(this))
                    .map(new TimeAdvanceMapper(this));
        }

        /**
         * Adds one second in milliseconds per tick, for example 57000 to 58000, so an item's clock
         * follows the interval firing rather than the wall clock.
         */
        static class TimeAdvanceMapper implements Func1<DisplayItem, CountDownDisplayItem> {
            final CountDownTickMapper outer;

            TimeAdvanceMapper(CountDownTickMapper outer) {
                this.outer = outer;
            }

            @Override
            public CountDownDisplayItem call(DisplayItem item) {
                CountDownDisplayItem countDownItem = ((CountDownDisplayItem) item);
                countDownItem.currentTime = (countDownItem.currentTime + 1000L);
                return countDownItem;
            }
        }

        static class RunningCountDownFilter implements Func1<DisplayItem, Boolean> {
            final CountDownTickMapper outer;

            RunningCountDownFilter(CountDownTickMapper outer) {
                this.outer = outer;
            }

            @Override
            public Boolean call(DisplayItem item) {
                // Selects only type-0 items, which are all CountDownDisplayItem
                // instances. Items already at or past their end time do not end the stream again.
                return item.getViewType() == 0
                        && ((CountDownDisplayItem) item).currentTime < ((CountDownDisplayItem) item).endTime;
            }
        }
    }

    /**
     * 带倒计时的列表数据项
     */
    public static class CountDownDisplayItem extends DisplayItem {

        /**
         * End of the countdown, taken from the first long number in text3; it stays 0 when text3
         * has no match.
         */
        long endTime;
        Pattern pattern;
        /**
         * Running clock in milliseconds, advanced by 1000 per tick. Without a match it stays 0, so
         * the item never counts as running, because 0 < 0 fails.
         */
        long currentTime;

        public CountDownDisplayItem(int viewType, Object data) {
            super(viewType, data);
            // Compiled per item; it matches two runs of at least twelve digits separated by one or
            // more non-digits, and find() takes the first such pair.
            pattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");

            if ((data instanceof FpItemBean)) {
                String text3 = ((FpItemBean) data).getText3();

                // 匹配text3中两个12位以上的数字
                Matcher matcher = pattern.matcher(text3);
                if (matcher.find()) {
                    endTime = FpListFragment.parseLong(matcher.group(1));
                    // 优先使用服务器时间戳，否则取第二个数字
                    if (((FpItemBean) data).getServerTimestamp() > 0) {
                        currentTime = ((FpItemBean) data).getServerTimestamp();
                    } else {
                        currentTime = FpListFragment.parseLong(matcher.group(2));
                    }
                    // 加上本地时间与数据时间戳的差值
                    currentTime = (currentTime + getServerClockOffset());
                }
            }
        }

        /**
         * 获取本地时间与服务器时间的差值
         * @return 差值，不大于0时返回0
         */
        private long getServerClockOffset() {
            // Reads the constructor's data through getData(), and only a BaseBean with a positive
            // timestamp adds anything. Example: timestamp 1000000 and local clock 1004000 give
            // 4000 for currentTime to gain, while a local clock behind the timestamp gives 0.
            Object innerData = getData();
            if (innerData instanceof BaseBean) {
                long serverTime = ((BaseBean) innerData).getTimestamp();
                if (serverTime > 0) {
                    long delta = System.currentTimeMillis() - serverTime;
                    if (delta > 0) {
                        return delta;
                    }
                }
            }

            return 0;
        }

        /**
         * 获取当前的剩余时间
         * @return 剩余时间
         */
        public long getRemainingTime() {
            // Example: endTime 10000 and currentTime 7500 give 2500, while any currentTime at or
            // past endTime gives 0, so no negative time is shown.
            long offset = endTime - currentTime;
            if (offset <= 0) {
                // 表示已经结束
                offset = 0;
            }
            return offset;
        }
    }

    /**
     * Keeps the fragment in its own field as well as passing it up, so that createTimeView can
     * reach textViewRefs.
     */
    public static class FinanceListAdapter extends FpListFragment.FpListAdapter {
        final FinanceListFragment fragment2;

        public FinanceListAdapter(FinanceListFragment fragment) {
            super(fragment);
            fragment2 = fragment;
        }

        @Override
        protected View createDefaultView(int index, View convertView, ViewGroup parent, DisplayItem item) {
            View view;
            // Index 0 casts to CountDownDisplayItem, relying on
            // onConvertRawDataToDisplayItems. Other indexes go to the superclass.
            switch (index) {
                case 0:
                    view = createTimeView(convertView, parent, ((CountDownDisplayItem) item));
                    break;
                case 1:
                    view = createNormalView(convertView, parent, item);
                    break;
                case 2:
                    view = createPieView(convertView, parent, item);
                    break;
                case 3:
                    view = createSoldOutView(convertView, parent, item);
                    break;
                default:
                    view = super.createDefaultView(index, convertView, parent, item);
                    break;
            }

            return view;
        }

        protected View createNormalView(View convertView, ViewGroup parent, DisplayItem item) {
            View normalView;
            // Reuses convertView only when it is already an FpNormalView and otherwise builds one
            // for parent; either way the result is what bind returns.
            if ((convertView instanceof FpNormalView)) {
                normalView = ((FpNormalView) convertView).bind(item);
            } else {
                normalView = new FpNormalView(parent).bind(item);
            }

            return normalView;
        }

        protected View createPieView(View convertView, ViewGroup parent, DisplayItem item) {
            View pieView;
            // Same reuse rule as createNormalView, here with FpPieView and bindPieData.
            if ((convertView instanceof FpPieView)) {
                pieView = ((FpPieView) convertView).bindPieData(item);
            } else {
                pieView = new FpPieView(parent).bindPieData(item);
            }

            return pieView;
        }

        protected View createTimeView(View convertView, ViewGroup parent, CountDownDisplayItem item) {
            FpBaseView timeView;
            // Same reuse rule again; the bound view's third TextView is the one the countdown
            // rewrites on each tick.
            if ((convertView instanceof FpTimeView)) {
                timeView = ((FpTimeView) convertView).bindData(item);
            } else {
                timeView = new FpTimeView(parent).bindData(item);
            }

            // Registration happens on every bind, so each tick can update the text directly without
            // rebinding the row. The key must match the hashCode() lookup in CountDownSubscriber.
            fragment2.textViewRefs.put(item.hashCode(), new WeakReference<>(timeView.getTextView3()));

            return timeView;
        }
    }
}
