package com.mitator.qarecordlib.core;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceView;

import com.mitator.qarecordlib.QATalkingEntity;
import com.mitator.qarecordlib.R;
import com.mitator.qarecordlib.RecordEntity;

import java.io.File;

/**
 * Runs one recording for QaRecordActivity and tells it what to show through its handler (the
 * message numbers its handler reads): joins the room named by the serial number, starts the
 * server-side recording, reads out each question (synthesized to a file, played into the call),
 * listens for the answer and judges it, and after the last question asks the screen to end.
 */
public class ComunicationControl implements IRoomListener {
    private static final long NEXT_QUESTION_DELAY = 2000;
    private final Activity activity;
    private final Handler handler;
    private RecordEntity entity;
    private TalkingStateEntity[] talkings;
    private int current = -1;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(12);
            handler.postDelayed(this, 1000);
        }
    };

    public ComunicationControl(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Prepares each question (text, accepted answers, its speech file), creates the speech engines, then joins the room. */
    public void initControls(RecordEntity entity) {
        this.entity = entity;
        QATalkingEntity[] questions = entity.getTalkings();
        talkings = new TalkingStateEntity[questions.length];
        for (int i = 0; i < questions.length; i++) {
            TalkingStateEntity talking = new TalkingStateEntity();
            talking.setTalking(questions[i].getTalkingStr());
            talking.setAnswers(questions[i].getAnswers());
            talking.setFile(new File(activity.getCacheDir(), "ttd_talking_" + i + ".wav").getPath());
            talkings[i] = talking;
        }
        RtcManger.getInstance().setChatRoomListener(this);
        SpeechManager.getInstance().createSynthesizer(activity, new ISpeechInitListener() {
            @Override
            public void onSuccess() {
                SpeechManager.getInstance().createRecognizer(activity, new ISpeechInitListener() {
                    @Override
                    public void onSuccess() {
                        if (RtcManger.getInstance().joinRoom(activity, ComunicationControl.this.entity.getSerialNo(), 0) != 0) {
                            handler.obtainMessage(0, "加入视频房间失败").sendToTarget();
                        }
                    }

                    @Override
                    public void onError(int code) {
                        handler.obtainMessage(0, "语音识别初始化失败(" + code + ")").sendToTarget();
                    }
                });
            }

            @Override
            public void onError(int code) {
                handler.obtainMessage(0, "语音合成初始化失败(" + code + ")").sendToTarget();
            }
        });
    }

    @Override
    public void onJoinSuccess(int uid) {
        RtcManger.getInstance().enableFaceDetection(TtdCache.getCache().isFaceCheckEnable());
        handler.obtainMessage(1, uid).sendToTarget();
    }

    @Override
    public void onAudioMixingFinished() {
        if (current >= 0) {
            listen(current);
        }
    }

    @Override
    public void onError(int code) {
        handler.sendEmptyMessage(10);
    }

    public SurfaceView getSurfaceView() {
        return RtcManger.getInstance().createSurfaceView(activity);
    }

    /** Local video fills the view (render mode 1, hidden borders). */
    public void setRender(SurfaceView view, int uid) {
        RtcManger.getInstance().setLocalVideoRenderView(view, 1);
    }

    public void switchCamera() {
        RtcManger.getInstance().switchCamera();
    }

    public void muteLocalAudioAndVideo(boolean enable) {
        RtcManger.getInstance().enableLocalAudio(enable);
        RtcManger.getInstance().enableLocalVideo(enable);
    }

    /** Once the service records, the clock runs and the first question is read out. */
    public void startRecord(RecordEntity entity, int uid) {
        RtcManger.getInstance().startRecord(activity, uid, entity, new IRecordCallback() {
            @Override
            public void onSuccess(Object data) {
                handler.sendEmptyMessage(6);
                handler.post(ticker);
                ask(0);
            }

            @Override
            public void onError(int code, String msg) {
                handler.obtainMessage(7, msg).sendToTarget();
            }
        }, "正在开始录制...");
    }

    /** Reads the current question out again. */
    public void startAudioMixing() {
        if (current >= 0 && RtcManger.getInstance().startAudioMixing(talkings[current].getFile()) != 0) {
            listen(current);
        }
    }

    public void stopRecord(String serialNo, boolean isComplete, String ttdOrderNo) {
        current = -1;
        handler.removeCallbacks(ticker);
        RtcManger.getInstance().stopRecord(activity, serialNo, ttdOrderNo, isComplete, new IRecordCallback() {
            @Override
            public void onSuccess(Object data) {
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(int code, String msg) {
                handler.obtainMessage(9, msg).sendToTarget();
            }
        }, "正在结束录制...");
    }

    public void release() {
        current = -1;
        handler.removeCallbacks(ticker);
        RtcManger.getInstance().setChatRoomListener(null);
        RtcManger.getInstance().leaveRoom();
        SpeechManager.getInstance().release();
    }

    /** Shows the question and plays its synthesized speech; when it can't be spoken, listens at once. */
    private void ask(final int index) {
        current = index;
        handler.obtainMessage(2, 0, index).sendToTarget();
        TalkingStateEntity talking = talkings[index];
        int result = SpeechManager.getInstance().str2Path(talking.getTalking(), talking.getFile(), new ISpeechResultListener() {
            @Override
            public void onComplate(boolean success, String text) {
                if (success && current == index) {
                    startAudioMixing();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (current == index) {
                    listen(index);
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        });
        if (result != 0) {
            listen(index);
        }
    }

    private void listen(final int index) {
        TalkingStateEntity talking = talkings[index];
        handler.obtainMessage(3, talking.getAnswers()).sendToTarget();
        RtcManger.getInstance().setSendAudioEnable(true);
        int result = SpeechManager.getInstance().startRecognizer(talking.getAnswers(), new ISpeechResultListener() {
            @Override
            public void onComplate(boolean success, String text) {
                answered(index, success, text);
            }

            @Override
            public void onError(int code, String msg) {
                answered(index, false, msg);
            }

            @Override
            public void onVolumeChanged(int volume) {
                handler.obtainMessage(11, volume, 0).sendToTarget();
            }
        });
        if (result != 0) {
            answered(index, false, "");
        }
    }

    /** Shows the verdict (warning word 0 passed, 1 not), then after a pause the next question, or the end after the last. */
    private void answered(final int index, boolean passed, String text) {
        if (current != index) {
            return;
        }
        talkings[index].setState(passed ? 1 : 2);
        handler.obtainMessage(4, passed ? 0 : 1, passed ? R.color.ttd_pass : R.color.ttd_fail, text).sendToTarget();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != index) {
                    return;
                }
                if (index + 1 < talkings.length) {
                    ask(index + 1);
                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        }, NEXT_QUESTION_DELAY);
    }
}
