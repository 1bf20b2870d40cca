/*
 * Loads the function entrances from FuncEntranceDataRepository and puts them in the fragment
 * adapter's function bar, stopping the refresh indicator afterwards. The subscription goes into
 * fragment.subscriptions, so the fragment can cancel it. No schedulers are set here, so the
 * threads used are those of the repository's observable.
 */
package com.finance.shelf.presentation.presenter;

import com.finance.shelf.data.repository.FuncEntranceDataRepository;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.domain.repository.FuncEntranceRepository;
import com.finance.shelf.presentation.fragment.FpListFragment;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class FunctionBarPresenter {

    private FpListFragment fragment;
    private FuncEntranceRepository repository;

    public FunctionBarPresenter(FpListFragment fragment){
        this.fragment = fragment;
        this.repository = new FuncEntranceDataRepository();
    }

    /**
     * refresh(true) reaches the repository as getFuncEntrances(false), and refresh(false) as
     * getFuncEntrances(true).
     */
    public void refresh(boolean ignoreCache) {
        loadFunctions(ignoreCache);
    }

    private void loadFunctions(boolean ignoreCache) {
        Subscription subscription = fetchFunctions(ignoreCache)
                .subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only JSON parse errors set an empty function bar. Other errors leave the adapter
                // unchanged, and every error stops refreshing.
                if (e instanceof JsonParseException) {
                    fragment.adapter.setFunctionBar(new ArrayList<ShelfFunc>());
                }
                fragment.stopRefreshing();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so the list is cast back to the repository's
                // element type.
                List<ShelfFunc> funcs = (List<ShelfFunc>) o;
                showFunctions(funcs);
            }

            public void showFunctions(List<ShelfFunc> funcs) {
                fragment.adapter.setFunctionBar(funcs);
                // Every emission replaces the function bar and stops refreshing.
                fragment.stopRefreshing();
            }
        });
        fragment.subscriptions.add(subscription);
    }

    private Observable<List<ShelfFunc>> fetchFunctions(boolean ignoreCache) {
        return repository.getFuncEntrances(!ignoreCache);
    }
}
