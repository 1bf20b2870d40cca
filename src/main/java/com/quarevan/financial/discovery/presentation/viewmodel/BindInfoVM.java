/*
 * Full-width row model of type 9 with rank 0, carrying a bindStatus that stays 0 until set.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class BindInfoVM extends ViewModel {
    public int bindStatus;

    @Override
    public int rank() {
        return 0;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int spanSize() {
        return 2;
    }
}
