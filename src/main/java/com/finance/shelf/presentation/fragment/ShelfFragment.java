/*
 * Shows a shelf of finance products in a RecyclerView whose MultiTypeAdapter draws each row type
 * through the delegates registered in onViewCreated. A ShelfPresenter fills the list through the
 * ContractShelf.View methods here: resetItems, setItems, insertItems, insertItem and replaceItem.
 * The first load starts when the view is created; later reloads come from pull-to-refresh, from
 * the account broadcast and from the end of a countdown. A once-a-second countdown advances the
 * pending product view models and rewrites the text of their visible countdown rows through
 * countDownViews, a map that the countdown delegate shares. The broadcast receiver follows the
 * fragment's own lifetime, while the countdown and the presenter stop with the view.
 */
package com.finance.shelf.presentation.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.ContractShelf;
import com.finance.shelf.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.shelf.presentation.adapter.BannerAdapterDelegate;
import com.finance.shelf.presentation.adapter.BaseItemAdapterDelegate;
import com.finance.shelf.presentation.adapter.DividerAdapterDelegate;
import com.finance.shelf.presentation.adapter.DownCountAdapterDelegate;
import com.finance.shelf.presentation.adapter.EmptyAdapterDelegate;
import com.finance.shelf.presentation.adapter.ErrorAdapterDelegate;
import com.finance.shelf.presentation.adapter.FunctionBarAdapterDelegate;
import com.finance.shelf.presentation.adapter.GalleryAdapterDelegate;
import com.finance.shelf.presentation.adapter.HistoryAdapterDelegate;
import com.finance.shelf.presentation.adapter.PieAdapterDelegate;
import com.finance.shelf.presentation.adapter.SectionAdapterDelegate;
import com.finance.shelf.presentation.adapter.SeeMoreAdapterDelegate;
import com.finance.shelf.presentation.adapter.SoldOutAdapterDelegate;
import com.finance.shelf.presentation.adapter.SpaceAdapterDelegate;
import com.finance.shelf.presentation.presenter.ShelfPresenter;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.finance.asset.presentation.widget.PullToRefreshHeader;
import com.mironia.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.lib.common.assist.Log;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 理财货架
 */
public class ShelfFragment extends Fragment implements ContractShelf.View<ViewModel>{

    /**
     * Tag for the countdown debug log in updateText.
     */
    private static final String logTag = "ShelfFragment";
    /**
     * Read from the "param1" argument in onCreate and handed out by getFragmentParam; it stays
     * null when no arguments were set.
     */
    private String fragmentParam;
    /**
     * Created in onViewCreated and destroyed in onDestroyView, so each view gets a new presenter.
     */
    private ContractShelf.Presenter presenter;
    public PtrClassicFrameLayoutExt pullRefreshLayout;
    public RecyclerView recyclerView;
    public MultiTypeAdapter<ViewModel>adapter;
    /**
     * Shared with DownCountAdapterDelegate and read by the countdown, which looks views up by the
     * view model's hashCode. Weak references keep recycled or destroyed TextViews from being held
     * here, so every lookup must allow for an empty reference.
     */
    private SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment
     * and not just as long as its view.
     */
    private AccountChangedReceiver accountReceiver;
    /**
     * Owns the countdown and is cleared in onDestroyView, so work tied to the view stops with
     * it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The running countdown, kept so that onCountDownUpdate can take it out of subscriptions
     * before it starts another. CompositeSubscription.remove also unsubscribes it, so at most one
     * countdown ticks at a time.
     */
    private Subscription countDownSubscription;
    /**
     * Kept so the countdown can ask which adapter positions are on screen.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set by onCreateView; onViewCreated finds the child views in it.
     */
    private View rootView;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public ShelfFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "param1" value is only read when arguments exist.
            fragmentParam = getArguments().getString("param1");
        }
        // The action in this filter matches the check in AccountChangedReceiver.onReceive.
        accountReceiver = new AccountChangedReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountReceiver, new IntentFilter("finance_shelf_account_status_changed"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.sdk_finance_shelf_fragment_shelf, container, false);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports every hide and show to the presenter.
        presenter.onVisibilityChanged();
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullRefreshLayout = (PtrClassicFrameLayoutExt) rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // Wires the presenter to this view and to an interactor built on the ApiImp singleton.
        presenter = new ShelfPresenter(this, new ShelfInteractor(ApiImp.getInstance()));

        final PullToRefreshHeader header = new PullToRefreshHeader(getContext());
        // The header is both the drawn header and a UI handler, so it follows the pull states.
        pullRefreshLayout.setHeaderView(header);
        pullRefreshLayout.addPtrUIHandler(header);
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads with false; the first load in this method passes true.
                presenter.loadData(false);
            }
        });

        // The layout manager is stored because the countdown filter needs its visible range.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new MultiTypeAdapter<>());
        adapter.pushAdapterDelegate(new BannerAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new AnnounceAdapterDelegate(getActivity(), adapter));
        adapter.pushAdapterDelegate(new FunctionBarAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new GalleryAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new SectionAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new DividerAdapterDelegate(getActivity()));
        // The countdown delegate gets countDownViews, the map that updateText reads.
        adapter.pushAdapterDelegate(new DownCountAdapterDelegate(getActivity(), countDownViews));
        adapter.pushAdapterDelegate(new EmptyAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new ErrorAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new HistoryAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new PieAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new BaseItemAdapterDelegate<>(getActivity()));
        adapter.pushAdapterDelegate(new SeeMoreAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new SoldOutAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new SpaceAdapterDelegate(getActivity()));

        // Runs after the adapter and its delegates are in place, so the first results have
        // somewhere to go.
        presenter.loadData(true);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes everything, including the countdown, but leaves the composite usable,
        // so a re-created view can add new subscriptions to it.
        subscriptions.clear();
        presenter.destroy();
    }

    @Override
    public void resetItems() {
        // An ongoing pull refresh is ended before the list is emptied; calling refreshComplete is
        // skipped when no refresh is running.
        if (pullRefreshLayout != null && pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
        adapter.reset();
    }

    @Override
    public void insertItems(List<ViewModel> items) {
        // Null or empty lists are ignored here, while setItems passes its list through unchecked.
        if (items != null && items.size() > 0) {
            adapter.insertItems(items);
        }
    }

    @Override
    public void setItems(List<ViewModel> items) {
        adapter.setItems(items);
    }

    @Override
    public void insertItem(ViewModel item) {
        if (item != null) {
            adapter.insertItem(item);
        }
    }

    @Override
    public void replaceItem(ViewModel item) {
        adapter.replaceItem(item);
    }

    @Override
    public void onCountDownUpdate(ShelfVM vm) {
        if (countDownSubscription != null) {
            subscriptions.remove(countDownSubscription);
        }
        if (vm == null || !vm.hasCountDown) {
            // 不需要开启秒杀产品的倒计时
            return;
        }

        startCountDown(vm.items);
    }

    /**
     * Each tick scans the whole item list again, so items added or replaced in that list are
     * picked up on the next second.
     */
    private void startCountDown(final List<ViewModel> items) {
        // Observable.interval ticks on the main thread scheduler, so the steps below run on the
        // main thread.
        countDownSubscription = Observable.interval(1 , TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<CountDownProductItemVM>>() {
                    @Override
                    public Observable<CountDownProductItemVM> call(Long aLong) {
                        // Observable.from emits the items in list order; the filter keeps those
                        // still before their start, and map moves them forward one second.
                        Observable<CountDownProductItemVM> countDownItems = Observable.from(items)
                                .filter(new Func1<ViewModel, Boolean>() {
                                    @Override
                                    public Boolean call(ViewModel viewModel) {
                                        // The cast in map below relies on every item with viewType
                                        // 0 being a CountDownProductItemVM. Items already at or
                                        // past their start do not end the stream again.
                                        return viewModel.viewType() == 0
                                                && ((CountDownProductItemVM) viewModel).nowTime < ((CountDownProductItemVM) viewModel).startTime;
                                    }
                                })
                                .map(new Func1<ViewModel, CountDownProductItemVM>() {
                                    @Override
                                    public CountDownProductItemVM call(ViewModel viewModel) {
                                        // FIXME: 这个加法放在这里不是很直观
                                        CountDownProductItemVM vm = (CountDownProductItemVM) viewModel;
                                        // Mutates the shared view model in place, so the adapter's
                                        // item carries the advanced time too. Example: nowTime
                                        // 10000 and startTime 12000 become 11000 after the first
                                        // tick and 12000 after the second, which ends the stream
                                        // in takeUntil.
                                        vm.nowTime += 1000L;
                                        return vm;
                                    }
                                });
                        return countDownItems;
                    }
                }).takeUntil(new Func1<CountDownProductItemVM, Boolean>() {
                    // takeUntil emits the finishing item and then completes and unsubscribes the
                    // interval. Any items left in that tick are not processed, and onCompleted
                    // reloads the shelf. If no item is pending, ticks emit nothing and the stream
                    // runs until it is removed or cleared.
                    @Override
                    public Boolean call(CountDownProductItemVM vm) {
                        // Reaching startTime finishes the countdown.
                        Boolean countDownFinished = vm.nowTime >= vm.startTime;
                        return countDownFinished;
                    }
                })
                .filter(new Func1<CountDownProductItemVM, Boolean>() {
                    @Override
                    public Boolean call(CountDownProductItemVM item) {
                        // Time advances for every pending item, but the text is only rewritten for
                        // rows between the first and last visible positions.
                        int pos = adapter.positionOf(item);
                        return layoutManager.findFirstVisibleItemPosition() <= pos && pos <= layoutManager.findLastVisibleItemPosition();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // A product reaching its start time triggers a reload of the shelf.
                        presenter.loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so the item is cast back to the type
                        // that map produced.
                        CountDownProductItemVM vm = (CountDownProductItemVM) o;
                        updateText(vm);
                    }

                    private void updateText(CountDownProductItemVM vm) {
                        Log.debug(logTag, "countdown onNext: now time: " + vm.nowTime + " start time: " + vm.startTime);
                        // FIXME: 应该用id来绑定item和view，不应该用hashcode，这里仅供参考
                        WeakReference<TextView> vmRef = countDownViews.get(vm.hashCode());
                        // No entry, or a TextView that has already been collected, means there is
                        // no row to update.
                        if (vmRef == null || vmRef.get() == null) {
                            return;
                        }
                        // The text comes from the shared formatter in DownCountAdapterDelegate,
                        // applied to the view model's remaining time.
                        vmRef.get().setText(DownCountAdapterDelegate.formatRemainingTime(vm.getRemainingTime()));
                    }
                });
        // Adding it to subscriptions lets onDestroyView stop it with everything else.
        subscriptions.add(countDownSubscription);
    }

    @Override
    public String getFragmentParam() {
        // Null unless the fragment was given arguments.
        return fragmentParam;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Hands the resume to the analytics auto-track helper.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hands the visibility hint to the analytics auto-track helper.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 账户状态变化时刷新货架
     */
    static class AccountChangedReceiver extends BroadcastReceiver {
        /**
         * The broadcast manager holds the receiver until onDestroy, and the weak reference keeps
         * that hold from keeping the fragment alive.
         */
        private WeakReference<ShelfFragment> fragmentRef;

        public AccountChangedReceiver(ShelfFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only for the expected action, and only while the fragment is still reachable
            // through the weak reference.
            if (intent != null && "finance_shelf_account_status_changed".equals(intent.getAction()) && fragmentRef.get() != null) {
                fragmentRef.get().presenter.loadData(false);
            }
        }
    }

}
