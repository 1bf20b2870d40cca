package com.finance.sdk.home.view.mzbanner.holder;

/**
 * Makes the holder of one banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
