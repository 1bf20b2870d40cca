package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A message row of the local store. ActionMessageList changes rows with "nid = …" and
 * "isRead = 1", so the column names are the field names.
 */
@Table(name = "DaoMessage")
public class DaoMessage extends Model {
    @Column(name = "nid")
    public long nid;
    @Column(name = "title")
    public String title;
    @Column(name = "summary")
    public String summary;
    @Column(name = "url")
    public String url;
    @Column(name = "icon")
    public String icon;
    @Column(name = "createTime")
    public long createTime;
    @Column(name = "isRead")
    public boolean isRead;

    public static DaoMessage from(MsgInfo info) {
        DaoMessage m = new DaoMessage();
        m.nid = info.nid;
        m.title = info.title;
        m.summary = info.summary;
        m.url = info.url;
        m.icon = info.icon;
        m.createTime = info.createTime;
        m.isRead = info.isRead;
        return m;
    }

    public MsgInfo toMsgInfo() {
        MsgInfo info = new MsgInfo();
        info.nid = nid;
        info.title = title;
        info.summary = summary;
        info.url = url;
        info.icon = icon;
        info.createTime = createTime;
        info.isRead = isRead;
        return info;
    }
}
