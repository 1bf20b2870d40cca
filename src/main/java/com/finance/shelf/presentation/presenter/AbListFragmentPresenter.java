package com.finance.shelf.presentation.presenter;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.presentation.fragment.FpListFragment;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base for list presenters that show results in the fragment's adapter. Every subscription goes
 * into fragment.subscriptions, so the fragment controls cancellation.
 */
public abstract class AbListFragmentPresenter<T, E extends FpListFragment> {
    protected final String tag = getClass().getSimpleName();
    protected E fragment;

    public AbListFragmentPresenter(E fragmentPresenter) {
        this.fragment = fragmentPresenter;
    }

    public void load() {
        subscribeLoad();
    }

    public void reload() {
        subscribeDebounced();
    }

    protected abstract ArrayList<DisplayItem> toDisplayItems(T loadData, boolean loadDefaultOnError);

    protected abstract Observable<T> loadSource();

    protected abstract Observable<T> debounceSource();

    protected void subscribeLoad() {
        // The request runs on the io scheduler, and results are handled on the main thread.
        Observable<T> observable = loadSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        SDKLog.debug(tag, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.error(tag, "onError: " + e);
                        // 展示网络异常状态
                        ArrayList<DisplayItem> items = toDisplayItems(null, true);
                        // setItems replaces the rows (the function bar stays), so each emission
                        // and each error replaces what is shown.
                        fragment.adapter.setItems(items);
                    }

                    @Override
                    public void onNext(T t) {
                        ArrayList<DisplayItem> items = toDisplayItems(t, false);
                        fragment.adapter.setItems(items);
                    }
                });
        fragment.subscriptions.add(subscription);
    }

    protected void subscribeDebounced() {
        // debounce keeps an emission only if no newer one follows within 1 second, so only the
        // last result of a burst is shown; debounce waits on another thread, so the result is
        // brought back to the main thread for the list.
        Subscription subscription = debounceSource()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        SDKLog.debug(tag, "onCompleted");
                        // The refresh indicator is stopped on completion, after the last
                        // debounced item, or on error.
                        fragment.stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.error(tag, "onError: " + e);
                        fragment.stopRefreshing();
                    }

                    @Override
                    public void onNext(T t) {
                        ArrayList<DisplayItem> items = toDisplayItems(t, false);
                        fragment.adapter.setItems(items);
                    }
                });
        fragment.subscriptions.add(subscription);
    }
}
