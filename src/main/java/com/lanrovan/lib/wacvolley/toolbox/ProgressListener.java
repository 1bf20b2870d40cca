package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;

/**
 * Told how many bytes of a request's transfer are done.
 */
public interface ProgressListener<T> {
    void onProgress(Request<T> request, long transferredBytes, long totalSize);
}
