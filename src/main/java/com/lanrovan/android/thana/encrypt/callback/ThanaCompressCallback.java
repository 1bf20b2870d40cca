/*
 * Callback contract that receives either the written zip path or the failure cause.
 */
package com.lanrovan.android.thana.encrypt.callback;

public interface ThanaCompressCallback {
    void onCompressed(String targetPath);

    void onCompressFailed(Throwable t);
}
