package com.mitator.qarecordlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import com.mitator.frame4open.OpenEngine;
import com.mitator.frame4open.http.base.RequestListener;
import com.mitator.qarecordlib.core.RtcManger;
import com.mitator.qarecordlib.core.SpeechManager;
import com.mitator.qarecordlib.core.TtdCache;
import com.mitator.qarecordlib.ui.InternalEventNotify;
import com.mitator.qarecordlib.ui.QaRecordActivity;

/**
 * Entry of the recorded video Q&A: initSDK registers the host's access id and environment and
 * sets up the engines from the service config; startRecord opens QaRecordActivity for one recording.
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

    /**
     * isTest: the service's test environment. Registers the access id with the open platform and
     * fetches its config (engine ids and keys, the video service host), which sets up the video
     * call and speech engines; a refused or failed config is told to the listener.
     */
    public void initSDK(final Context context, String accessId, boolean isTest, final IQARecordInitListener listener) {
        initialized = false;
        if (!OpenEngine.getInstance().init(context, accessId, isTest)) {
            listener.onError(-1, "AccessId不能为空");
            return;
        }
        OpenEngine.getInstance().getConfig(new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                Map<String, String> config = (Map<String, String>) data;
                RtcManger.getInstance().init(context.getApplicationContext(), config);
                SpeechManager.getInstance().init(context.getApplicationContext(), config);
                initialized = true;
                listener.onSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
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
        context.startActivity(new Intent(context, QaRecordActivity.class)
                .putExtra("bundle_record_data", entity));
        return 0;
    }

    public void destroy() {
        initialized = false;
        RtcManger.getInstance().destroy();
        InternalEventNotify.setEvent(null);
    }
}
