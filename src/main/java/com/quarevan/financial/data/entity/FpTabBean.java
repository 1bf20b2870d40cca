package com.quarevan.financial.data.entity;

/**
 * One top tab of the shelf or fund page, read from the hive keys "shelf_tabs" and "fund_tabs":
 * tab is the key a link selects it by, androidUrl what the tab shows (web page or nt:// page).
 */
public class FpTabBean {
    private int classifyId;
    private String classifyName;
    private String tab;
    private String androidUrl;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
