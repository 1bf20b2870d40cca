/*
 * Runs one of two item animations on a captured view holder when run. The action code picks which
 * animation.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

public final class ShelfHolderRunnable implements Runnable {
    public final int action;
    public final BaseViewHolder holder;

    public ShelfHolderRunnable (
            BaseViewHolder holder,
            int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Action 0 calls ShelfListAdapterCreator$13.runItemScale and every other value calls
        // ShelfListAdapterCreator$14.animateItem.
        switch (action) {
            case 0: {
                ShelfListAdapterCreator$13.runItemScale(holder);
                break;
            }
            default: {
                ShelfListAdapterCreator$14.animateItem(holder);
            }
        }
    }
}
