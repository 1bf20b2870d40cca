/*
 * Describes one home-page function entry: its event code, name, link, two icon sources, event id
 * and function id, all held as strings. The nested FuncIds enum pairs two names with fixed string
 * ids, which can be matched against funcId.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

@Keep
public class HomeFuncBean extends HomeBaseBean {
    /**
     * 功能统计Id
     */
    private String eventCode;

    /**
     * 功能名字
     */
    private String name;

    /**
     * 跳转url
     */
    private String url;

    /**
     * 提示图标
     */
    private String tipIconSrc;

    /**
     * 图片地址
     */
    private String iconSrc;

    /**
     * Kept apart from eventCode; both are plain strings, and this class does not link them.
     */
    private String eventId;

    /**
     * 功能相关id
     */
    private String funcId;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTipIconSrc() {
        return tipIconSrc;
    }

    public void setTipIconSrc(String tipIconSrc) {
        this.tipIconSrc = tipIconSrc;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    /**
     * The ids are strings, so compare them with equals:
     * FuncIds.COUPON.getValue().equals(bean.getFuncId()) is true when funcId is "102".
     */
    public enum FuncIds {
        SIGN("101"),
        COUPON("102");

        /**
         * Set once by the constructor and never changed in this enum.
         */
        private String value;

        //构造器默认也只能是private, 从而保证构造函数只能在内部使用
        FuncIds(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
