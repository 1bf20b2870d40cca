package com.mitator.qarecordlib.rtc;

import android.os.Handler;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Hands the RTC engine's events (on the engine's thread) to the room handler as messages:
 * MSG_JOINED (arg1 uid), MSG_MIXING_FINISHED, MSG_ERROR (arg1 error code).
 */
public class TtdRtcCallBack extends IRtcEngineEventHandler {
    public static final int MSG_JOINED = 1;
    public static final int MSG_MIXING_FINISHED = 2;
    public static final int MSG_ERROR = 3;
    private final Handler handler;

    public TtdRtcCallBack(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        handler.obtainMessage(MSG_JOINED, uid, 0).sendToTarget();
    }

    @Override
    public void onAudioMixingFinished() {
        handler.sendEmptyMessage(MSG_MIXING_FINISHED);
    }

    @Override
    public void onError(int err) {
        handler.obtainMessage(MSG_ERROR, err, 0).sendToTarget();
    }
}
