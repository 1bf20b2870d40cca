package com.mitator.call.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;

/** The video call engine: one channel at a time, local camera and microphone, audio file mixing. */
public interface ITtdRtcEngine {
    void create(Context context, String appId, IRtcEngineEventHandler handler);

    void destroy();

    int joinChannel(String channelKey, String channelName);

    void leaveRtcChannel();

    void enableVideo();

    void enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    void registerAudioFrameObserver(IAudioFrameObserver observer);

    void setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    SurfaceView CreateRendererView(Context context);

    void setupLocalVideo(SurfaceView view, int renderMode, int uid);

    void switchCamera();

    void enableLocalAudio(boolean enable);

    void enableLocalVideo(boolean enable);

    int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    int stopAudioMixing();

    int enableFaceDetection(boolean enable);
}
