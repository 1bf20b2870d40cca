/*
 * BaseFrag subclass that only passes visibility hints on to BaseFrag, which also reports them for
 * tracking.
 */
package com.evnotia.module.base;

import unnamed.ResourceStore;

public abstract class LazyLoadFrag<T extends ResourceStore> extends BaseFrag<T> {


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
