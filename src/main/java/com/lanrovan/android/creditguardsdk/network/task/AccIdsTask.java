/*
 * Fetches the account ids from the remote client and keeps them in local config. requestAccIds
 * hands the remote client a GetAccIdsResHandle bound to this task. When the reply succeeds with
 * code 200, the handler joins the ids and stores the update time under key "6" and the joined ids
 * under key "8", then tells the task's listener. CgAccIdsProvider later reads key "8" back.
 */
package com.lanrovan.android.creditguardsdk.network.task;

import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;
import com.lanrovan.creditguard.protocol.result.GetGuardAccIdsResult;

import java.util.List;

/**
 * 账户ids请求
 */
public final class AccIdsTask {
    final static String TAG = AccIdsTask.class.getSimpleName();

    /**
     * 当账户id请求成功后的回调
     */
    OnGetAccIdsFinishListener listener;

    public void requestAccIds() {
        // The handler reads task.listener only when it saves, so a listener set any time before
        // the reply arrives is still notified.
        CgApplication.getRemoteClient().fetchGuardAccIds(new GetAccIdsResHandle(this));
    }

    static class Placeholder {
    }

    static class GetAccIdsResHandle
        extends CgResponseListener<GetGuardAccIdsResult>
    {
        final AccIdsTask task;

        GetAccIdsResHandle(AccIdsTask task)
        {
            this.task = task;
        }

        @Override
        public void onResult(boolean isSuc, GetGuardAccIdsResult data, String errorMsg)
        {
            // A reply with status set but a code other than 200 returns silently. Only a failed
            // call, null data or a null status reaches the error log.
            if ((isSuc) && (data != null) && (data.status != null))
            {
                if (data.status.responseCode == 200) {
                    saveAccIds(data);
                }
                return;
            }
            WLog.error(AccIdsTask.TAG, errorMsg);
        }

        /**
         * 保存账户id
         */
        private void saveAccIds(GetGuardAccIdsResult data)
        {
            String ids = StorageUtils.join(data.accIds);
            CgConfig.putLong("6", data.lastUpdateTime.longValue());
            CgConfig.putString("8", ids);
            // The listener fires only when the joined string is non-empty, so an empty id list is
            // still stored but not reported.
            if ((this.task.listener != null) && (!TextUtils.isEmpty(ids))) {
                this.task.listener.onAccIdsFinished(data.accIds);
            }
        }
    }

    public abstract interface OnGetAccIdsFinishListener
    {
        public abstract void onAccIdsFinished(List<Long> accIds);
    }
}
