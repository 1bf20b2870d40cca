/*
 * Declares the JNI entry points of a native card-detection library, loaded with a second library
 * in the static block when the class initialises. Native state is reached through a long handle
 * from createApiHandle. That handle is passed to loadModel, setConfig and doDetect, and
 * releaseApiHandle ends it. getCardType, getRect, getPoints and getAttr take no handle.
 */
package com.megvii.sdk.jni;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class MegCardDetect {
    // 获取授权时间
    public static native long nativeGetExpireTime(String authJson);

    public static native boolean nativeSetLicence(String authJson);

    public static native String nativeGetContext(String key, String secret, String Licence);

    static {
        // Libraries load in the listed order, and a missing one fails class initialisation with
        // UnsatisfiedLinkError.
        System.loadLibrary("megface.ocr.identify");
        System.loadLibrary("megcard");
    }

    public static native long createApiHandle();

    //检测方法
    public static native int doDetect(long context, byte[] image, int width, int height, int line, int x, int y, int w,
            int h);

    //控制参数设置
    public static native void setConfig(long context, float brightnessLower, float brightnessUpper,
            float blurThreshold, boolean isBlur, float s_threshold, float g_threshold, float rotationThreshold,
            float degree, float checkAngleThreshold, float angle, float distortion, boolean isDistortion,
            boolean isCheckAngle, boolean isLightning, boolean isCheckReflective, boolean isSharp, boolean savePic);

    // 回收内存
    public static native void releaseApiHandle(long context);

    public static native int getCardType();

    public static native int[] getRect(int type);

    public static native ArrayList<PointF> getPoints(int type);

    // 获取数据
    public static native byte[] getJpgImage(byte[] data, String subDatas);

    public static native boolean loadModel(long context, byte[] buffer);

    public static native float[] getAttr();
}
