package com.jalvotra.financessdk.mode.task;

import com.jalvotra.financessdk.SDKGlobalConfig;

/** Uploads the trading-SDK token not yet uploaded (see SdkDataSyncController); the next check runs at once. */
public class SyncSeltadexInfoTask extends BaseTask {

    @Override
    public void run(ITaskFinishListener listener) {
        SDKGlobalConfig.getControlCenter().getDataSyncController().syncSeltadexData();
        listener.onTaskFinished(true, false, null);
    }
}
