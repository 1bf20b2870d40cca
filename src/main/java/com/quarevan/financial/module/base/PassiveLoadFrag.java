/*
 * Fragment base that runs BaseFrag's view setup and visibility-hint handling, so its hooks and
 * tracking still happen, then reads getUserVisibleHint after view creation and after each hint
 * change.
 */
package com.quarevan.financial.module.base;

import android.os.Bundle;
import android.view.View;

import unnamed.ResourceStore;

public abstract class PassiveLoadFrag<T extends ResourceStore> extends BaseFrag<T> {
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        this.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.getUserVisibleHint();
    }
}
