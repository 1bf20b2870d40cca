/*
 * Model for one function entrance of type 0, the type EntranceAdapterDelegate handles, with rank 1
 * and a span of 1, half the 2 most models here use; the caller fills its four strings.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class FuncEntranceVM extends ViewModel {
    public String title;
    public String iconUrl;
    public String linkUrl;
    public String code;
    @Override
    public int rank() {
        return 1;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int spanSize() {
        return 1;
    }
}
