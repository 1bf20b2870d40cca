package com.mitator.frame4open.http.base;

/** The service's answer: resultCode 0 with data (and extra data), else resultCode and resultMsg. */
public class HttpResult<T, E> {
    private int resultCode;
    private String resultMsg;
    private T data;
    private E extData;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public E getExtData() {
        return extData;
    }

    public void setExtData(E extData) {
        this.extData = extData;
    }
}
