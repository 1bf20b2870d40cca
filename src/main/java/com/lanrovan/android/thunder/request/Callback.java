package com.lanrovan.android.thunder.request;

/**
 * Told how a download request ended.
 */
public interface Callback {
    void onSuccess(ThunderDownloadRequest request);

    void onFailure(ThunderDownloadRequest request, Throwable e);
}
