package com.mitator.qarecordlib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mitator.qarecordlib.rtc.TtdRtcCallBack;

/** Brings the RTC engine's events to the main thread and on to the room listener set now (if any). */
class RoomProxy {
    private static RoomProxy proxy;
    private IRoomListener roomListener;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            IRoomListener listener = roomListener;
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case TtdRtcCallBack.MSG_JOINED:
                    listener.onJoinSuccess(msg.arg1);
                    break;
                case TtdRtcCallBack.MSG_MIXING_FINISHED:
                    listener.onAudioMixingFinished();
                    break;
                case TtdRtcCallBack.MSG_ERROR:
                    listener.onError(msg.arg1);
                    break;
            }
        }
    };

    static synchronized RoomProxy getProxy() {
        if (proxy == null) proxy = new RoomProxy();
        return proxy;
    }

    Handler getHandler() {
        return handler;
    }

    void setRoomListener(IRoomListener listener) {
        roomListener = listener;
    }
}
