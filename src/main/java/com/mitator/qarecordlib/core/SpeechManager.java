/*
 * Drives speech synthesis and recognition through the com.iflytek.cloud SDK. init creates the SDK
 * utility with the app id; createSynthesizer and createRecognizer then report an init code of 0 as
 * onSuccess and any other code as onError. str2Path writes synthesized speech for a text to a wav
 * file. startRecognizer configures the recognizer and starts listening; audio then comes in
 * through writeAudio, which RtcManger calls with captured frames. Recognized pieces are joined and
 * the final text is compared with the expected answers, and end of speech, the last result and
 * errors all turn off RtcManger's audio forwarding.
 */
package com.mitator.qarecordlib.core;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechManager {
    private static SpeechManager instance = null;
    private String voicer = "xiaoyan";
    /**
     * Keyed by each result's sn field; the LinkedHashMap keeps arrival order, so joining its
     * values rebuilds the sentence, and a repeated sn replaces its earlier text. Cleared on each
     * startRecognizer call.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Default accepted replies used when startRecognizer gets an empty answer array; local
     * variables named result hide this field inside methods, hence SpeechManager.this.result.
     */
    private String[] result = new String[]{"是的", "是啊", "是呀", "是"};

    public static SpeechManager getInstance() {
        if (instance == null) instance = new SpeechManager();
        return instance;
    }

    public void init(Context context, Map<String, String> initDatas) {
        SpeechUtility.createUtility(context, "appid=" + initDatas.get("iflyAppId"));
    }

    void createSynthesizer(Context context, final ISpeechInitListener listener) {
        SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    listener.onError(code);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    void createRecognizer(Context context, final ISpeechInitListener listener) {
        SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    listener.onError(code);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Returns -1 without synthesizing when no synthesizer exists, otherwise synthesizeToUri's
     * code. On completion onComplate is always called first, true only when error is null and with
     * no text, and onError follows only on failure.
     */
    int str2Path(String content, String saveUrl, final ISpeechResultListener listener) {
        int result = -1;
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().setParameter("audio_format", "wav");
            result = SpeechSynthesizer.getSynthesizer().synthesizeToUri(content, saveUrl, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError error) {
                    listener.onComplate(error == null, null);
                    if (error != null) {
                        listener.onError(error.getErrorCode(), error.getErrorDescription());
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

                }
            });
        }
        return result;
    }

    /**
     * Returns -1 when no recognizer exists, so audio written before createRecognizer is dropped.
     */
    int writeAudio(byte[] audioDatas, int offset, int len) {
        int result = -1;
        if (SpeechRecognizer.getRecognizer() != null) {
            result = SpeechRecognizer.getRecognizer().writeAudio(audioDatas, offset, len);
        }
        return result;
    }

    /**
     * Returns -1 and starts nothing when no recognizer exists; otherwise it clears earlier
     * results, sets the parameters and returns startListening's code.
     */
    int startRecognizer(final String[] answer, final ISpeechResultListener listener) {
        int result = -1;
        if (SpeechRecognizer.getRecognizer() != null) {
            mIatResults.clear();
            // 清空参数
            SpeechRecognizer.getRecognizer().setParameter("params", null);
            // 设置听写引擎
            SpeechRecognizer.getRecognizer().setParameter("engine_type", "cloud");
            // 设置返回结果格式
            SpeechRecognizer.getRecognizer().setParameter("result_type", "json");

            SpeechRecognizer.getRecognizer().setParameter("language", "zh_cn");

            SpeechRecognizer.getRecognizer().setParameter("accent", "mandarin");

            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            SpeechRecognizer.getRecognizer().setParameter("vad_bos", "6000");

            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
            // 自动停止录音
            SpeechRecognizer.getRecognizer().setParameter("vad_eos", "3000");

            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            SpeechRecognizer.getRecognizer().setParameter("asr_ptt", "0");

            SpeechRecognizer.getRecognizer().setParameter("audio_format", "wav");

            SpeechRecognizer.getRecognizer().setParameter("audio_source", "-1");

            // 16000 matches the rate RtcManger's observer requests for captured frames.
            SpeechRecognizer.getRecognizer().setParameter("sample_rate", "16000");
            result = SpeechRecognizer.getRecognizer().startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] bytes) {
                    // Scales the SDK volume down and keeps zero at zero: 0 gives 0, 1 to 5 give 1,
                    // 6 gives 2, 30 gives 6.
                    listener.onVolumeChanged(volume == 0 ? 0 : volume / 6 + 1);
                }

                @Override
                public void onBeginOfSpeech() {
                }

                @Override
                public void onEndOfSpeech() {
                    RtcManger.getInstance().setSendAudioEnable(false);
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                    try {
                        String text = JsonParser.parseIatResult(recognizerResult.getResultString());

                        String sn = null;
                        // 读取json结果中的sn字段
                        try {
                            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                            sn = resultJson.optString("sn");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // If the JSON cannot be parsed, sn stays null and the text is stored under
                        // a null key, which the map allows.
                        mIatResults.put(sn, text);
                        StringBuffer resultBuffer = new StringBuffer();
                        for (String key : mIatResults.keySet()) {
                            resultBuffer.append(mIatResults.get(key));
                        }
                        if (isLast) {
                            RtcManger.getInstance().setSendAudioEnable(false);
                            // The match is exact on the whole joined text: with no expected
                            // answers, "是的" passes but "是的是的" fails; asr_ptt 0 keeps punctuation
                            // out of the text being compared.
                            listener.onComplate(Arrays.asList(answer.length > 0 ? answer : SpeechManager.this.result).contains(resultBuffer.toString()), resultBuffer.toString());
                        }
                    } catch (Exception e) {
                        // 处理失败时忽略，监听在 finally 中停止
                    } finally {
                        // Runs after the final result, also when parsing it throws.
                        if (isLast && SpeechRecognizer.getRecognizer() != null) {
                            SpeechRecognizer.getRecognizer().stopListening();
                        }
                    }

                }

                @Override
                public void onError(SpeechError speechError) {
                    // Stops audio forwarding before reporting the error code and description.
                    RtcManger.getInstance().setSendAudioEnable(false);
                    listener.onError(speechError.getErrorCode(), speechError.getErrorDescription());
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

                }
            });
        }
        return result;
    }

    /**
     * Destroys the recognizer and synthesizer instances when present; destory below tears down the
     * utility that init created.
     */
    void release() {
        if (SpeechRecognizer.getRecognizer() != null) {
            SpeechRecognizer.getRecognizer().destroy();
        }
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().destroy();
        }
    }

    public void destory() {
        SpeechUtility.getUtility().destroy();
    }
}
