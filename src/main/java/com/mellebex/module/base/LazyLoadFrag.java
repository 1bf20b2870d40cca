/*
 * Base fragment whose setUserVisibleHint override only delegates to BaseFrag and adds no behaviour
 * of its own.
 */
package com.mellebex.module.base;

import unnamed.ComponentHolder;

public abstract class LazyLoadFrag<T extends ComponentHolder> extends BaseFrag<T> {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
