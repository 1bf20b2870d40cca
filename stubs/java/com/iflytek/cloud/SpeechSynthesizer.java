package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek synthesizer (not served; the real one speaks through its cloud). Without
 * a speech engine the text is "spoken" as a silent WAV file (header, no samples) written to the
 * given path. Needs SpeechUtility.createUtility first (error 21001 otherwise, as the SDK).
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final boolean ready = SpeechUtility.getUtility() != null;
        synthesizer = ready ? new SpeechSynthesizer() : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ready ? 0 : 21001));
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int synthesizeToUri(String text, String uri, final SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return 20009;
        }
        SpeechError error = null;
        try (FileOutputStream out = new FileOutputStream(uri)) {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(0);
            out.write(header.array());
        } catch (IOException e) {
            error = new SpeechError(20010, e.getMessage());
        }
        final SpeechError result = error;
        main.post(() -> listener.onCompleted(result));
        return 0;
    }

    public boolean destroy() {
        synthesizer = null;
        return true;
    }
}
