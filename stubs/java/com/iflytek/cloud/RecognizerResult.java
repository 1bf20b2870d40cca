package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK (not served): one dictation result, as JSON text. */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
