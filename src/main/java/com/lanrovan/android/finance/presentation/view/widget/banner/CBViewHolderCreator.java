package com.lanrovan.android.finance.presentation.view.widget.banner;

/**
 * Creates the holder of each banner page and hears which page became current.
 */
public interface CBViewHolderCreator {
    /** A new holder for one page; CBPageAdapter expects a Holder of the page type. */
    Object createHolder();

    /** Called with the real index of the page that became current. */
    void onPoint(int index);
}
