package com.finance.home.presentation.view.widget.banner;

/**
 * Creates the holder of each banner page and handles a tap on a page.
 */
public interface CBViewHolderCreator {
    /** A new holder for one page; ConvenientBanner expects a {@link BannerImageHolder}. */
    Object createHolder();

    void onItemClick(int position);
}
