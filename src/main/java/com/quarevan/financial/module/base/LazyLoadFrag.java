/*
 * Fragment base whose setUserVisibleHint just passes to BaseFrag, so visibility tracking still
 * happens.
 */
package com.quarevan.financial.module.base;

import unnamed.ResourceStore;

public abstract class LazyLoadFrag<T extends ResourceStore> extends BaseFrag<T> {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
