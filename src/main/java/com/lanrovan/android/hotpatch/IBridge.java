/*
 * Host-app hooks HotPatchManager needs: app code and base URL for patch requests, a Context, and
 * an error sink.
 */
package com.lanrovan.android.hotpatch;

import android.content.Context;

public interface IBridge {
    int getAppCode();

    String getBaseUrl();

    Context getContext();

    void onError(Throwable t);
}
