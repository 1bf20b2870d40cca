package com.lanrovan.android.creditguardsdk.network.task;

import com.lanrovan.android.creditguardsdk.CgApplication;

/**
 * 账户ids请求
 */
public final class AccIdsTask {
    final static String TAG = AccIdsTask.class.getSimpleName();

    /**
     * 当账户id请求成功后的回调
     */
    AccIdsTask$OnGetAccIdsFinishListener listener;

    public void requestAccIds() {
        // The handler keeps this task, and listener is read only when the response arrives.
        CgApplication.getRemoteClient().fetchGuardAccIds(new AccIdsTask$GetAccIdsResHandle(this));
    }
}
