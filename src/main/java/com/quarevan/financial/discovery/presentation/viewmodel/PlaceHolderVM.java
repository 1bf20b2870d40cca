/*
 * Row model with no data, whose type, rank and span are fixed when it is built, so one class can
 * stand in for any plain row.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class PlaceHolderVM extends ViewModel {

    private int typeValue;
    private int rankValue;
    private int spanValue;

    /**
     * Defaults the span to 2.
     */
    public PlaceHolderVM(int type, int rank) {
        this(type, rank, 2);
    }

    public PlaceHolderVM(int type, int rank, int span) {
        this.typeValue = type;
        this.rankValue = rank;
        this.spanValue = span;
    }

    @Override
    public int viewType() {
        return typeValue;
    }

    @Override
    public int rank() {
        return rankValue;
    }

    @Override
    public int spanSize() {
        return spanValue;
    }
}
