package com.finance.shelf.presentation;

import com.finance.shelf.presentation.viewmodel.ShelfVM;

import java.util.List;

/**
 * The shelf list screen and its presenter.
 */
public interface ContractShelf {
    interface View<T> {
        void resetItems();

        void insertItems(List<T> items);

        void setItems(List<T> items);

        void insertItem(T item);

        void replaceItem(T item);

        void onCountDownUpdate(ShelfVM vm);

        /** Which sections to leave out (see ShelfInteractor), from the fragment's arguments. */
        String getFragmentParam();
    }

    interface Presenter {
        /** first: the load when the view is created; false for a pull, a countdown end or an account change. */
        void loadData(boolean first);

        void onVisibilityChanged();

        void destroy();
    }
}
