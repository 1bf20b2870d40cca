/*
 * Home function entry whose name, url, icon links, event id and function id are all held as
 * strings and can be set, plus constant function ids to compare against.
 */
package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

public class HomeFuncBean extends BaseBean {

    private String name;
    private String url;
    private String tipIconSrc;
    private String iconSrc;
    private String eventId;
    private String funcId;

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

    /**
     * Kept as a string, so matching it against FuncIds needs string equality with getValue rather
     * than an enum lookup.
     */
    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    /**
     * Each constant wraps the string id it stands for; for example, SIGN.getValue() gives "101",
     * which differs from the enum name "SIGN".
     */
    public enum FuncIds {
        SIGN("101"),
        COUPON("102");

        private String value;

        FuncIds(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
}
