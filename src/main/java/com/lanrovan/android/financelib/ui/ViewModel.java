/*
 * Base item for MultiTypeAdapter, ordered ascending by rank(). rank, spanSize and viewType all
 * default to zero.
 */
package com.lanrovan.android.financelib.ui;

public abstract class ViewModel implements Comparable<ViewModel> {

    public int rank() {
        return 0;
    }

    public int spanSize() {
        return 0;
    }

    public int viewType() {
        return 0;
    }

    @Override
    public int compareTo(ViewModel viewModel) {
        return rank() - viewModel.rank();
    }
}
