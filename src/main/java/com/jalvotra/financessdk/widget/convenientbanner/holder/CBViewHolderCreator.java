package com.jalvotra.financessdk.widget.convenientbanner.holder;

/**
 * Makes the holder that builds and fills one banner page.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
