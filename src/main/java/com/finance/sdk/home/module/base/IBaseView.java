package com.finance.sdk.home.module.base;

import android.content.Context;

/**
 * View side of the older home pages: their context, a short tip, and whether the page is gone.
 */
public interface IBaseView {
    Context getContext();

    void tip(String text);

    boolean isDestroy();
}
