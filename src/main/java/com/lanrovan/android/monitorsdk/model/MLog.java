/*
 * A mutable log entry holding an id, type, content and creation-time string, plus constants naming
 * those four fields for storage.
 */
package com.lanrovan.android.monitorsdk.model;

public class MLog {

    public static final String FIELD_NAME_ID = "id";
    public static final String FIELD_NAME_CONTENT = "content";
    public static final String FIELD_NAME_TYPE = "type";
    public static final String FIELD_NAME_TIME = "time";

    private String mTime = null;
    private String mType;
    private String mContent;
    private int mId;

    public MLog() {
    }

    public MLog(String content) {
        // The time is the current epoch milliseconds as a decimal string; the no-argument
        // constructor leaves it null until setTime is called.
        mTime = String.valueOf(System.currentTimeMillis());
        setContent(content);
    }

    /**
     * 获取Content
     *
     */
    public String getContent() {
        // Encodes the content as UTF-8 bytes and decodes them again with the platform default
        // charset. If the content is null, the call throws inside the try, the exception is
        // swallowed, and null is returned.
        try {
            byte[] conb = mContent.getBytes("UTF-8");
            if (conb != null)
                return new String(conb);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取ID
     *
     */
    public int getId() {
        return mId;
    }

    /**
     * 获取Time
     *
     */
    public String getTime() {
        return mTime;
    }

    /**
     * 获取类型
     *
     */
    public String getType() {
        return mType;
    }

    /**
     * 设置Content 参数 content 内容
     *
     */
    public void setContent(String content) {
        // A null argument is ignored, so the earlier content stays in place (null on a fresh
        // entry).
        if (content != null) {
            mContent = content;
        }
    }

    /**
     * 设置ID 参数 ID
     *
     */
    public void setId(int ID) {
        mId = ID;
    }

    /**
     * 设置Time 参数 time 创建日志的时间
     *
     */
    public void setTime(String time) {
        mTime = time;
    }

    /**
     * 设置Type 参数 type Log的type
     *
     */
    public void setType(String type) {
        mType = type;
    }
}
