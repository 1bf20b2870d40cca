package io.agora.rtc;

/** Stand-in for the Agora RTC event handler: the callbacks the app listens to. */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onError(int err) {
    }

    public void onAudioMixingFinished() {
    }
}
