package com.finance.shelf.webview.bridge;

/**
 * The answer a bridge hands back to the page as JSON: a code ("0" is success) and its data.
 */
public class JsResult<T> {
    private final String code;
    private final T data;

    public JsResult(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
