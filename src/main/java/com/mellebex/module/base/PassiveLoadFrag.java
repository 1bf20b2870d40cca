/*
 * BaseFrag subclass that overrides onViewCreated and setUserVisibleHint, each calling the
 * superclass first so that BaseFrag's setup, data load and tracking still run.
 */
package com.mellebex.module.base;

import android.os.Bundle;
import android.view.View;

import unnamed.ComponentHolder;

public abstract class PassiveLoadFrag<T extends ComponentHolder> extends BaseFrag<T> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

}
