package com.mitator.qarecordlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.qarecordlib.core.TtdCache;
import com.mitator.qarecordlib.ui.InternalEventNotify;

/**
 * Entry of the recorded video Q&A: initSDK registers the host's access id and environment and
 * loads the video call engine; startRecord opens QaRecordActivity for one recording.
 */
public class TtdQARecordSDK {
    private static TtdQARecordSDK instance;
    private boolean initialized;

    public static synchronized TtdQARecordSDK getInstance() {
        if (instance == null) {
            instance = new TtdQARecordSDK();
        }
        return instance;
    }

    /** isTest: the service's test environment. The engine's native library must load. */
    public void initSDK(Context context, String accessId, boolean isTest, IQARecordInitListener listener) {
        HttpConst.APPID = accessId;
        HttpConst.IS_FORPRODUCTION = !isTest;
        try {
            System.loadLibrary("agora-rtc-sdk");
        } catch (UnsatisfiedLinkError e) {
            initialized = false;
            listener.onError(-1, "视频引擎加载失败");
            return;
        }
        initialized = true;
        listener.onSuccess();
    }

    public void setFaceCheckEnabel(boolean enable) {
        TtdCache.getCache().setFaceCheckEnable(enable);
    }

    /** 0 when the recording screen opens; 1002 without questions or serial number; 1001 before init. */
    public int startRecord(Context context, RecordEntity entity, IRecordEventHandler handler) {
        if (entity == null || entity.getTalkings() == null || entity.getTalkings().length == 0
                || TextUtils.isEmpty(entity.getSerialNo())) {
            return 1002;
        }
        if (!initialized) {
            return 1001;
        }
        InternalEventNotify.setEvent(handler);
        // by name: the recording screen needs the engine classes
        context.startActivity(new Intent().setClassName(context, "com.mitator.qarecordlib.ui.QaRecordActivity")
                .putExtra("bundle_record_data", entity));
        return 0;
    }

    public void destroy() {
        initialized = false;
        InternalEventNotify.setEvent(null);
    }
}
