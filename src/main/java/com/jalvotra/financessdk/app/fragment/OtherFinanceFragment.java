/*
 * Builds a product list fragment that loads tab data and banners from sources 1, 2 and 3 on first
 * load and from source 3 on refresh, then reloads announcements into the list after either.
 * Classify beans are flattened into display items: an empty type-600 item, a type-100 header, the
 * products, and type-700 items between products. When any product has type 0, a one-second RxJava
 * ticker advances the countdown items and writes each visible item's remaining time into the text
 * view its adapter row registered in countDownViews. Once an item reaches its end time, the ticker
 * ends and triggers a refresh.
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
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.BannerListBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 理财
 * 其他分类
 */

public class OtherFinanceFragment extends BannerFpListFragment {
    /**
     * The running ticker, kept so the next scheduleCountDown can take it out of dataSubscription
     * before registering its replacement.
     */
    private Subscription countDownSubscription;
    private AnnounceViewManager announceViewManager = new AnnounceViewManager();
    /**
     * Keyed by a countdown item's hashCode, filled by FinanceListAdapter.createCountDownView and
     * read by the ticker; weak references keep the map from holding list row views alive.
     */
    SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        // The adapter gets this fragment so it can register countdown text views in
        // countDownViews.
        return new FinanceListAdapter(this);
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        // Same call as in startRefreshDisplayData, so announcements are reloaded both after the
        // first load and after every refresh.
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 6, fpListView);
    }

    @Override
    protected void startRefreshDisplayData() {
        super.startRefreshDisplayData();
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 6, fpListView);
    }

    @Override
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        // concat subscribes to each source only after the previous one completes, so results
        // arrive in order 1, 2, 3.
        return Observable.concat(
                DataObservables.getTabData(1),
                DataObservables.getTabData(2),
                DataObservables.getTabData(3)
        );
    }

    @Override
    protected Observable<BannerListBean> buildInitialBannerObservable() {
        return Observable.concat(
                DataObservables.getBannerList(1),
                DataObservables.getBannerList(2),
                DataObservables.getBannerList(3)
        );
    }

    @Override
    protected Observable<FpTabDataBean> onBuildRefreshDataObservable() {
        // Refresh asks only source 3, unlike the initial load.
        return DataObservables.getTabData(3);
    }

    @Override
    protected Observable<BannerListBean> buildRefreshBannerObservable() {
        return DataObservables.getBannerList(3);
    }

    @Override
    protected void onFooterClick(View view, int index) {
        handleFooterClick();
    }

    private void handleFooterClick() {
        // nothing to do on footer click
    }

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> fpClassifyBeans) {
        // Example: one bean with products of types 0, 1, 0 yields 600, 100, countdown item, 700,
        // type-1 item, 700, countdown item, seven items in all.
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        boolean needCountDown = false;
        for (FpClassifyBean cBean : fpClassifyBeans) {
            displayItems.add(new DisplayItem(600, null));
            displayItems.add(new DisplayItem(100, cBean));
            ArrayList<FpItemBean> itemBeans = cBean.getProducts();
            int itemSize = itemBeans.size();
            for (int index = 0; index < itemSize; index++) {
                FpItemBean itemBean = itemBeans.get(index);
                // Type 0 products are wrapped as countdown items so the ticker can advance their
                // currentTime. Their view type stays 0, which is what the ticker filters on.
                if (itemBean.getType() == 0) {
                    needCountDown = true;
                    displayItems.add(new FinanceListFragment.CountDownDisplayItem(itemBean.getType(), itemBean));
                } else {
                    displayItems.add(new DisplayItem(itemBean.getType(), itemBean));
                }
                // 700 goes only between products, so a bean with one product gets none and a bean
                // with no products yields just 600 and 100.
                if(index < itemSize - 1){
                    displayItems.add(new DisplayItem(700, null));
                }
            }
        }
        if (needCountDown) {
            // The ticker captures this same list, so it advances the very item objects returned
            // below.
            scheduleCountDown(displayItems);
        }
        return displayItems;
    }

    // ticks every second, advancing the count down items and updating the visible ones
    private void scheduleCountDown(final ArrayList<DisplayItem> displayItems) {
        // Takes the previous ticker out of dataSubscription so a reload replaces it rather than
        // registering a second one.
        if (countDownSubscription != null) {
            dataSubscription.remove(countDownSubscription);
        }
        // interval ticks on RxJava's computation scheduler, so currentTime is advanced off the
        // main thread; views are only touched after observeOn below.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<FinanceListFragment.CountDownDisplayItem>>() {
                    @Override
                    public Observable<FinanceListFragment.CountDownDisplayItem> call(Long tick) {
                        return Observable.from(displayItems)
                                .filter(new Func1<DisplayItem, Boolean>() {
                                    @Override
                                    public Boolean call(DisplayItem item) {
                                        // Items already at or past their end time do not end the
                                        // stream again.
                                        return item.getViewType() == 0
                                                && ((FinanceListFragment.CountDownDisplayItem) item).currentTime < ((FinanceListFragment.CountDownDisplayItem) item).endTime;
                                    }
                                })
                                .map(new Func1<DisplayItem, FinanceListFragment.CountDownDisplayItem>() {
                                    @Override
                                    public FinanceListFragment.CountDownDisplayItem call(DisplayItem item) {
                                        FinanceListFragment.CountDownDisplayItem countDownItem = (FinanceListFragment.CountDownDisplayItem) item;
                                        // Every countdown item moves forward 1000 ms per tick,
                                        // visible or not, so off-screen items stay in step.
                                        // Example: after 3 ticks, currentTime is 3000 ms past its
                                        // loaded value.
                                        countDownItem.currentTime += 1000L;
                                        return countDownItem;
                                    }
                                });
                    }
                })
                .takeUntil(new Func1<FinanceListFragment.CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(FinanceListFragment.CountDownDisplayItem item) {
                        return item.currentTime >= item.endTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FinanceListFragment.CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(FinanceListFragment.CountDownDisplayItem item) {
                        // only items currently shown in the list
                        int position = fpAdapter.getItemPosition(item);
                        return fpListView.getFirstVisiblePosition() <= position && position <= fpListView.getLastVisiblePosition();
                    }
                })
                .subscribe(new Subscriber<FinanceListFragment.CountDownDisplayItem>() {
                    @Override
                    public void onNext(FinanceListFragment.CountDownDisplayItem item) {
                        SDKLog.debug("FpList", "FinanceListFragment count down onNext: now time: " + item.currentTime + " start time: " + item.endTime);
                        // Same key that createCountDownView used; the reference is missing if the
                        // row was never bound, and empty if the view was collected.
                        WeakReference<TextView> reference = countDownViews.get(item.hashCode());
                        if (reference != null && reference.get() != null) {
                            reference.get().setText(FpTimeView.formatCountDown(item.getRemainingTime()));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // When an item expires, the list is reloaded through the refresh path,
                        // which also reloads announcements.
                        startRefreshDisplayData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // count down errors are ignored
                    }
                });
        // Registered with the fragment's other data subscriptions so they are managed together.
        dataSubscription.add(countDownSubscription);
    }

    /**
     * Adds the view types used by this fragment and falls back to the base adapter for the rest.
     */
    public static class FinanceListAdapter extends FpListFragment.FpListAdapter {
    
        final OtherFinanceFragment fragment;
    
        public FinanceListAdapter(OtherFinanceFragment fragment){
              super(fragment);
              this.fragment = fragment;
         }

        @Override
        protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem displayItem) {
            View view;
            switch (viewType) {
                case 0:
                    // The cast relies on onConvertRawDataToDisplayItems wrapping every type-0
                    // product as a CountDownDisplayItem.
                    view = createCountDownView(convertView, parent, (FinanceListFragment.CountDownDisplayItem) displayItem);
                    break;
                case 1:
                    view = createNormalView(convertView, parent, displayItem);
                    break;
                case 2:
                    view = createPieView(convertView, parent, displayItem);
                    break;
                case 3:
                    view = createSoldOutView(convertView, parent, displayItem);
                    break;
                // Types 100, 600 and 700 built by this fragment end up here.
                default:
                    view = super.createDefaultView(viewType, convertView, parent, displayItem);
            }
            return view;
        }

        protected View createNormalView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            // convertView is reused only if it is already this widget class; otherwise a new view
            // is built.
            return (convertView instanceof FpNormalView) ?
                    ((FpNormalView) convertView).bindData(displayItem) : new FpNormalView(parent).bindData(displayItem);
        }

        protected View createPieView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            return (convertView instanceof FpPieView) ?
                    ((FpPieView) convertView).bindPieData(displayItem) : new FpPieView(parent).bindPieData(displayItem);
        }

        protected View createCountDownView(View convertView, ViewGroup parent, FinanceListFragment.CountDownDisplayItem displayItem) {
            FpBaseView view = (convertView instanceof FpTimeView) ?
                    ((FpTimeView) convertView).bindData(displayItem) : new FpTimeView(parent).bindData(displayItem);
            // Registers the time view's text view so the ticker can update it without a full
            // rebind.
            this.fragment.countDownViews.put(displayItem.hashCode(), new WeakReference<TextView>(view.getTextView3()));
            return view;
        }
    
    }
}
