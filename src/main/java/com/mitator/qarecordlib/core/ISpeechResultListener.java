package com.mitator.qarecordlib.core;

/** Outcome of a synthesis or a recognition: passed (and the text heard), errors, the speaker's volume. */
interface ISpeechResultListener {
    void onComplate(boolean success, String result);

    void onError(int code, String msg);

    void onVolumeChanged(int volume);
}
