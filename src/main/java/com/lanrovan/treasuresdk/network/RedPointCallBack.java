/*
 * Receives red-point results: onUpdate for new data, onError with a message and a code.
 */
package com.lanrovan.treasuresdk.network;

/**
 * 红点回调接口
 *
 */
public interface RedPointCallBack {
    void onUpdate();
    void onError(String error, int type);
}
