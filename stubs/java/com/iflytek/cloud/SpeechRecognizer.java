package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek dictation engine (not served; the real one recognizes through its cloud).
 * It recognizes nothing: audio written to it is taken while listening, and once listening has lasted the
 * "vad_bos" time (front silence, default 4000 ms) it ends with error 10118 (no speech), as the SDK
 * does when it hears none. Needs SpeechUtility.createUtility first (error 21001 otherwise).
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final boolean ready = SpeechUtility.getUtility() != null;
        recognizer = ready ? new SpeechRecognizer() : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ready ? 0 : 21001));
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener l) {
        main.removeCallbacksAndMessages(null);
        listener = l;
        String bos = params.get("vad_bos");
        main.postDelayed(this::noSpeech, bos == null ? 4000 : Long.parseLong(bos));
        return 0;
    }

    private void noSpeech() {
        RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            l.onError(new SpeechError(10118, "您好像没有说话哦"));
        }
    }

    public int writeAudio(byte[] data, int offset, int length) {
        if (listener == null) {
            return 20017;
        }
        return 0;
    }

    public void stopListening() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean destroy() {
        stopListening();
        recognizer = null;
        return true;
    }
}
