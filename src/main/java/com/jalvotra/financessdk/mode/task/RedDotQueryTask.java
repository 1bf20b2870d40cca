package com.jalvotra.financessdk.mode.task;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.idl.service.ResultError;

/** Queries the red dots; the remote service stores the answer in the cache. */
public class RedDotQueryTask extends BaseTask {

    @Override
    public void run(final ITaskFinishListener listener) {
        SDKGlobalConfig.getRemoteService().queryRedDot(new ResponseHandle<RedDotResult>() {
            @Override
            public void onResult(RedDotResult result) {
                listener.onTaskFinished(true, false, null);
            }

            @Override
            public void onError(ResultError error, Throwable t) {
                super.onError(error, t);
                listener.onTaskFinished(false, false, error != null ? error.msg : null);
            }
        });
    }
}
