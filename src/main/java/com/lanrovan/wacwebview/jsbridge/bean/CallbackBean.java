package com.lanrovan.wacwebview.jsbridge.bean;

/**
 * One message the page sent through the bridge: its callback id, data, target handler, and for
 * answers the id and data of the request being answered.
 */
public class CallbackBean {
    private final String callbackId;
    private final String data;
    private final String handlerName;
    private final String responseId;
    private final String responseData;

    public CallbackBean(String callbackId, String data, String handlerName, String responseId, String responseData) {
        this.callbackId = callbackId;
        this.data = data;
        this.handlerName = handlerName;
        this.responseId = responseId;
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getResponseData() {
        return responseData;
    }
}
