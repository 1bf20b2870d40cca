package com.mitator.call.rtc;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * ITtdRtcEngine on the RTC SDK. Calls before create (or after a failed create) do nothing and
 * answer -1.
 */
public class TtdRtcEngine implements ITtdRtcEngine {
    private RtcEngine rtcEngine;

    @Override
    public void create(Context context, String appId, IRtcEngineEventHandler handler) {
        try {
            rtcEngine = RtcEngine.create(context, appId, handler);
        } catch (Exception e) {
            Log.e("TtdRtcEngine", "create failed", e);
            rtcEngine = null;
        }
    }

    @Override
    public void destroy() {
        RtcEngine.destroy();
        rtcEngine = null;
    }

    @Override
    public int joinChannel(String channelKey, String channelName) {
        return rtcEngine == null ? -1 : rtcEngine.joinChannel(channelKey, channelName, "", 0);
    }

    @Override
    public void leaveRtcChannel() {
        if (rtcEngine != null) rtcEngine.leaveChannel();
    }

    @Override
    public void enableVideo() {
        if (rtcEngine != null) rtcEngine.enableVideo();
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        if (rtcEngine != null) rtcEngine.enableAudioVolumeIndication(interval, smooth, reportVad);
    }

    @Override
    public void registerAudioFrameObserver(IAudioFrameObserver observer) {
        if (rtcEngine != null) rtcEngine.registerAudioFrameObserver(observer);
    }

    @Override
    public void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (rtcEngine != null) rtcEngine.setVideoEncoderConfiguration(config);
    }

    @Override
    public SurfaceView CreateRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public void setupLocalVideo(SurfaceView view, int renderMode, int uid) {
        if (rtcEngine != null) rtcEngine.setupLocalVideo(new VideoCanvas(view, renderMode, uid));
    }

    @Override
    public void switchCamera() {
        if (rtcEngine != null) rtcEngine.switchCamera();
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        if (rtcEngine != null) rtcEngine.enableLocalAudio(enable);
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        if (rtcEngine != null) rtcEngine.enableLocalVideo(enable);
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return rtcEngine == null ? -1 : rtcEngine.startAudioMixing(filePath, loopback, replace, cycle);
    }

    @Override
    public int stopAudioMixing() {
        return rtcEngine == null ? -1 : rtcEngine.stopAudioMixing();
    }

    @Override
    public int enableFaceDetection(boolean enable) {
        return rtcEngine == null ? -1 : rtcEngine.enableFaceDetection(enable);
    }
}
