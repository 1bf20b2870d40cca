/*
 * Section header model of type 5 and span 2, whose rank is the caller-set order and is 0 by
 * default.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class SectionItemVM extends ViewModel {
    public String title;
    public int order;

    @Override
    public int rank() {
        return order;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int spanSize() {
        return 2;
    }
}
