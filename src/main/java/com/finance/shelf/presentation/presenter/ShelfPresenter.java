package com.finance.shelf.presentation.presenter;

import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.ContractShelf;
import com.finance.shelf.presentation.viewmodel.RowVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import rx.Observer;

/**
 * Loads the shelf sections and hands each row to the view as it arrives. The rows shown stay until
 * the first row of the next load; a load that fails without products shows the error row there.
 */
public class ShelfPresenter implements ContractShelf.Presenter {
    private final ContractShelf.View<ViewModel> view;
    private final ShelfInteractor interactor;
    private boolean hidden;

    public ShelfPresenter(ContractShelf.View<ViewModel> view, ShelfInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void loadData(boolean first) {
        interactor.execute(new Observer<ViewModel>() {
            private boolean started;
            private boolean products;

            private void start() {
                if (!started) {
                    started = true;
                    view.resetItems();
                }
            }

            @Override
            public void onNext(ViewModel vm) {
                start();
                if (vm instanceof ShelfVM) {
                    products = true;
                    view.onCountDownUpdate((ShelfVM) vm);
                    view.insertItems(((ShelfVM) vm).items);
                } else {
                    view.replaceItem(vm);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors come after every section has finished; the error row takes the place of
                // products that did not come.
                start();
                if (!products) {
                    view.insertItem(new RowVM(ShelfVM.TYPE_ERROR, 10));
                }
            }

            @Override
            public void onCompleted() {
                start();
            }
        }, view.getFragmentParam());
    }

    /** Called on each hide and show; showing the shelf again reloads it. */
    @Override
    public void onVisibilityChanged() {
        hidden = !hidden;
        if (!hidden) {
            loadData(false);
        }
    }

    @Override
    public void destroy() {
        interactor.unsubscribe();
    }
}
