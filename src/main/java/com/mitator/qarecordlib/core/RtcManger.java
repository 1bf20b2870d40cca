/*
 * Wraps an RTC engine for one video session and the recording service that works on it. init must
 * run first, since it builds the engine and callback and reads the app id, certificate, system
 * code and video service host from the map. joinRoom then sets up audio and video on the engine
 * and joins a channel whose name, like the record channel ids, is prefixed by transform. While
 * sendAudioEnable is true, each captured audio frame is copied and written to SpeechManager's
 * recognizer, and SpeechManager clears the flag when speech ends. startRecord and stopRecord post
 * JSON bodies to the video service and report back through IRecordCallback.
 */
package com.mitator.qarecordlib.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.mitator.call.media.ChannelKeyUtil;
import com.mitator.call.rtc.ITtdRtcEngine;
import com.mitator.call.rtc.TtdRtcEngine;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.exception.ResultException;
import com.mitator.qarecordlib.RecordEntity;
import com.mitator.qarecordlib.http.bean.ForStartRecord;
import com.mitator.qarecordlib.http.bean.ForStopRecord;
import com.mitator.qarecordlib.http.framework.DialogSubscriber;
import com.mitator.qarecordlib.http.framework.LoadingDialog;
import com.mitator.qarecordlib.http.framework.ServerHost;
import com.mitator.qarecordlib.http.method.RemoteVideoMethod;
import com.mitator.qarecordlib.rtc.TtdRtcCallBack;

import io.agora.rtc.AudioFrame;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.audio.AudioParams;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcManger {
    private static final String KEY_TOKEN = "ttd_key_token";
    private static RtcManger instance = null;
    private Map<String, String> mTokenMap = new HashMap<>();
    private ITtdRtcEngine engine;
    private TtdRtcCallBack rtcCallBack;
    private String appId;
    private String certificate;
    private String sysCode;
    private LoadingDialog mDialog;
    private Context mContext;
    /**
     * Volatile because it is written through setSendAudioEnable, including from recognizer
     * callbacks, and read in onRecordFrame for every captured frame.
     */
    private volatile boolean sendAudioEnable = false;

    /**
     * Lazily creates the one shared instance on first call; SpeechManager reaches this same
     * instance to clear sendAudioEnable.
     */
    public static RtcManger getInstance() {
        if (instance == null) instance = new RtcManger();
        return instance;
    }

    public void setSendAudioEnable(boolean enable) {
        sendAudioEnable = enable;
    }

    /**
     * Must run before joinRoom and the other engine calls, because only this method assigns
     * engine; a key missing from the map leaves its field null.
     */
    public void init(Context context, Map<String, String> initDatas) {
        mContext = context;
        engine = new TtdRtcEngine();
        rtcCallBack = new TtdRtcCallBack(RoomProxy.getProxy().getHandler());
        certificate = initDatas.get("agora_certificate");
        sysCode = initDatas.get("syscode");
        appId = initDatas.get("agora_appid");
        ServerHost.setVideoService(initDatas.get("videoservice"));
    }

    void setChatRoomListener(IRoomListener listener) {
        RoomProxy.getProxy().setRoomListener(listener);
    }

    /**
     * Returns -3 without joining when init has not run, otherwise joinChannel's result. The
     * context given here replaces the one from init and is the one convert2File later uses.
     */
    int joinRoom(Context context, String channelKey, int uId) {
        mContext = context;
        if (null == engine) return -3;
        engine.create(context, appId, rtcCallBack);
        // Asks for volume reports every 500 ms; they arrive through rtcCallBack, which init built
        // around RoomProxy's handler.
        engine.enableAudioVolumeIndication(500, 3, true);
        // Registers the observer whose onRecordFrame feeds captured audio to the recognizer.
        engine.registerAudioFrameObserver(audioFrameObserver);
        // 640 by 360 with fixed portrait orientation, matching the 640 high by 360 wide video that
        // startRecord asks the recorder for.
        VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(640, 360);
        engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(dimensions, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        engine.enableVideo();
        // Channel name and key both come from transform(channelKey), so key "123" with system code
        // "QA" joins "QA123"; startRecord builds its channel id the same way from the serial
        // number, so the two match when the serial number is the channel key.
        return engine.joinChannel(ChannelKeyUtil.getChannerKey(transform(channelKey), uId, appId, certificate), transform(channelKey));
    }

    /**
     * Returns null when init has not run.
     */
    SurfaceView createSurfaceView(Context context) {
        if (null == engine) return null;
        return engine.CreateRendererView(context);
    }

    void setLocalVideoRenderView(SurfaceView view, int model) {
        if (null == engine) return;
        engine.setupLocalVideo(view, model, 1);
    }

    /**
     * Leaves the channel, detaches the audio observer so no more frames reach the recognizer, then
     * destroys the engine; the engine field is not cleared, so the null checks elsewhere still
     * pass afterwards.
     */
    void leaveRoom() {
        if (null == engine) return;
        engine.leaveRtcChannel();
        engine.registerAudioFrameObserver(null);
        engine.destroy();
    }

    void switchCamera() {
        if (null == engine) return;
        engine.switchCamera();
    }

    void enableLocalAudio(boolean enable) {
        engine.enableLocalAudio(enable);
    }

    void enableLocalVideo(boolean enable) {
        engine.enableLocalVideo(enable);
    }

    int startAudioMixing(String filePath) {
        return engine.startAudioMixing(filePath, false, false, 1);
    }

    int stopAudioMixing() {
        return engine.stopAudioMixing();
    }

    int enableFaceDetection(boolean enable) {
        return engine.enableFaceDetection(enable);
    }

    /**
     * Clears only the app id; the engine and the other fields stay as they are.
     */
    public void destroy() {
        appId = null;
    }


    void startRecord(Context context, int uId, RecordEntity entity, final IRecordCallback recordCallback, String loadMsg) {
        ForStartRecord record = new ForStartRecord();
        // Uses transform so the id names the same prefixed channel that joinRoom joins.
        record.setChannelId(transform(entity.getSerialNo()));
        // Watermark text is split on newlines: line one becomes the order id and lines two to four
        // the descriptions, so "A\nB" sets the id to A and the first description to B; a fifth
        // line is dropped, and the style is set only when text exists.
        if (!TextUtils.isEmpty(entity.getWatermarkStr())) {
            String[] texts = entity.getWatermarkStr().split("\n");
            if (texts.length > 0)
                record.setWatermarkOrderId(texts[0]);
            if (texts.length > 1)
                record.setWatermarkOrderDescrip1(texts[1]);
            if (texts.length > 2)
                record.setWatermarkOrderDescrip2(texts[2]);
            if (texts.length > 3)
                record.setWatermarkOrderDescrip3(texts[3]);
            record.setWatermarkStyle(3);
        }
        // File name is the current time in milliseconds.
        record.setFileName(String.valueOf(System.currentTimeMillis()));
        record.setManagerUId(String.valueOf(uId));
        record.setAppId(appId);
        record.setCertificate(certificate);
        record.setLayoutType(5);
        record.setAppKey(HttpConst.APPKEY);
        // With order number "T1" and serial "S9" the serial becomes "T1_S9"; without an order
        // number it is just "S9".
        record.setSerialNo(TextUtils.isEmpty(entity.getTtdOrderNo()) ? entity.getSerialNo() : entity.getTtdOrderNo() + "_" + entity.getSerialNo());
        record.setTtdAppId(HttpConst.APPID);
        record.setVideoHeight(640);
        record.setVideoWidth(360);
        JSONObject json = new JSONObject();
        try {
            // Takes characters 1 to 8 of the random long's decimal text, skipping a minus sign or
            // the first digit; -1234567890123 yields "12345678".
            json.put("random", String.valueOf(new Random().nextLong()).substring(1, 9));
            json.put("serialNo", entity.getSerialNo());
            if (!TextUtils.isEmpty(entity.getTtdOrderNo())) {
                json.put("ttdOrderNo", entity.getTtdOrderNo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record.setTtdSerialJson(json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(record));
        // The new dialog replaces any earlier one in mDialog and is handed to DialogSubscriber.
        mDialog = new LoadingDialog(context, loadMsg);
        RemoteVideoMethod.startRecord(body, new DialogSubscriber(context, mDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ResultException) {
                    ResultException se = (ResultException) e;
                    recordCallback.onError(se.getmResultCode(), se.getmMessage());
                } else if (e instanceof ApiException) {
                    ApiException sae = (ApiException) e;
                    recordCallback.onError(sae.getCode(), sae.getDisplayMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The result object is passed to the caller unchanged after the superclass has
                // handled it.
                recordCallback.onSuccess(o);
            }
        });
    }

    void stopRecord(Context context, String serialNo, String ttdSerialId, boolean isComplete, final IRecordCallback recordCallback, String loadMsg) {
        ForStopRecord record = new ForStopRecord(transform(serialNo));
        record.setAppId(appId);
        JSONObject json = new JSONObject();
        try {
            // Only a completing stop carries isComplete 1 and, when given, the order number.
            if (isComplete) {
                json.put("isComplete", 1);
                if (!TextUtils.isEmpty(ttdSerialId)) {
                    json.put("ttdOrderNo", ttdSerialId);
                }
            }
            // The same 8-character random text as in startRecord, added whether or not the stop is
            // complete.
            json.put("random", String.valueOf(new Random().nextLong()).substring(1, 9));
            json.put("serialNo", serialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        record.setTtdSerialJson(json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(record));
        mDialog = new LoadingDialog(context, loadMsg);
        // A completing stop shows a dialog and reports to recordCallback; any other stop is sent
        // with an observer that ignores the result and every error, so recordCallback is never
        // called.
        RemoteVideoMethod.stopRecord(body, isComplete ? new DialogSubscriber(context, mDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ResultException) {
                    ResultException se = (ResultException) e;
                    recordCallback.onError(se.getmResultCode(), se.getmMessage());
                } else if (e instanceof ApiException) {
                    ApiException sae = (ApiException) e;
                    recordCallback.onError(sae.getCode(), sae.getDisplayMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);

                recordCallback.onSuccess(o);
            }
        } : new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * System code "QA" and origin "123" give "QA123".
     */
    private String transform(String origin) {
        // 频道名前加上系统编码
        return sysCode + origin;
    }

    /**
     * Only captured frames are used: the playback and mixed callbacks return false, and their
     * parameter getters return null.
     */
    private final IAudioFrameObserver audioFrameObserver = new IAudioFrameObserver() {
        @Override
        public boolean onRecordFrame(AudioFrame audioFrame) {
            if (sendAudioEnable) {
                ((Buffer) audioFrame.samples).rewind();
                byte[] audioBuf = new byte[audioFrame.samples.limit()];//剩余读取制定大小的数据
                audioFrame.samples.get(audioBuf);
                writetoxunfei(audioBuf);
            }
            return true;
        }

        @Override
        public AudioParams getRecordAudioParams() {
            // Requests 16000 Hz mono capture frames, the same sample_rate SpeechManager sets on
            // the recognizer.
            return new AudioParams(16000, 1, 0, 1024);
        }

        @Override
        public boolean onMixedFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public boolean onPlaybackFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int peerid) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int peerid, String channelId) {
            return false;
        }

        @Override
        public boolean isMultipleChannelFrameWanted() {
            return false;
        }

        @Override
        public AudioParams getMixedAudioParams() {
            return null;
        }

        @Override
        public AudioParams getPlaybackAudioParams() {
            return null;
        }

        @Override
        public int getObservedAudioFramePosition() {
            return 6;
        }
    };

    /**
     * Synchronized so only one frame at a time is written to the recognizer.
     */
    private synchronized void writetoxunfei(byte[] data) {
        SpeechManager.getInstance().writeAudio(data, 0, data.length);
    }

    /**
     * Appends the bytes to temp.pcm under DCIM/ttd/ in the app's external files directory,
     * creating the folder and file when missing, so repeated calls grow one raw file; the path
     * depends on mContext set by init or joinRoom.
     */
    private synchronized void convert2File(byte[] data) {
        Log.i("ttd", "开始");
        Log.i("ttd", data.toString());
        String path = mContext.getExternalFilesDir(null).getPath() + File.separator + "DCIM/ttd/";
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "temp.pcm");
            if (!file.exists()) file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
