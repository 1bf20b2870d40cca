package com.lanrovan.android.messagecentersdk.model;

/**
 * One message as the list shows it. createTime is in seconds. The natural order puts the newest
 * message first, and among equal times the larger nid.
 */
public class MsgInfo implements Comparable<MsgInfo> {
    public long nid;
    public String title;
    public String summary;
    public String url;
    public String icon;
    public long createTime;
    public boolean isRead;

    @Override
    public int compareTo(MsgInfo other) {
        if (createTime != other.createTime) {
            return createTime > other.createTime ? -1 : 1;
        }
        return nid == other.nid ? 0 : (nid > other.nid ? -1 : 1);
    }
}
