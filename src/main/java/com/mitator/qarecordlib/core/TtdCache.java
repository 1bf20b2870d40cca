/*
 * Keeps process-wide settings for face checks and answer checks in one lazily created instance.
 * Values start as face check off, answer warnings on, error mode 0 and the two default warning
 * words, and change only through the setters.
 */
package com.mitator.qarecordlib.core;

public class TtdCache {
    /**
     * 缓存
     */
    private static TtdCache instance;
    /**
     * 设置是否启用人脸检测功能
     */
    private boolean faceCheckEnable = false;
    /**
     * 语音检测时关键字预警
     */
    private int answerErrHandMode = 0;
    /**
     * 设置是否启用语音检测开关
     */
    private boolean answerWarningEnable = true;
    /**
     * 设置语音检测的预警文字笔记
     */
    private String[] answerWarningWords = {"回答通过", "回答不通过"};

    /**
     * Creates the instance under the class lock, checking twice so calls after creation skip the
     * lock.
     */
    public static TtdCache getCache() {
        if (null == instance) {
            synchronized (TtdCache.class) {
                if (null == instance) {
                    instance = new TtdCache();
                }
            }
        }
        return instance;
    }

    public boolean isAnswerWarningEnable() {
        return answerWarningEnable;
    }

    public void setAnswerWarningEnable(boolean answerWarningEnable) {
        this.answerWarningEnable = answerWarningEnable;
    }

    public boolean isFaceCheckEnable() {
        return faceCheckEnable;
    }

    public void setFaceCheckEnable(boolean faceCheckEnable) {
        this.faceCheckEnable = faceCheckEnable;
    }

    public int getAnswerErrHandMode() {
        return answerErrHandMode;
    }

    public void setAnswerErrHandMode(int answerErrHandMode) {
        this.answerErrHandMode = answerErrHandMode;
    }

    public String[] getAnswerWarningWords() {
        return answerWarningWords;
    }

    /**
     * Writes into the existing array in place, with a null argument keeping that entry: ("ok",
     * null) gives {"ok", "回答不通过"}. getAnswerWarningWords returns this same array, so arrays
     * returned earlier show the change.
     */
    public void setAnswerWarningWords(String answerPassWord, String answerFailWord) {
        if (null != answerPassWord)
            answerWarningWords[0] = answerPassWord;
        if (null != answerFailWord)
            answerWarningWords[1] = answerFailWord;
    }
}
