package com.android.wacai.webview.exception;

/**
 * A failed page load: the web view's error code and its description.
 */
public class WebError {

    private final int mErrorCode;
    private final String mDescription;

    public WebError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getDescription() {
        return mDescription;
    }
}
