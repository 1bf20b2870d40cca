/*
 * Holds one announcement returned by the server: its id, title, link, display type and an int
 * close flag. The constants 1 to 7 give each page that can carry an announcement its own code, as
 * their comments name them. Nothing in this class ties them to a field, so callers match them
 * against values themselves.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * 顶部告示
 *
 */
@Keep
public class AnnounceBean extends HomeBaseBean {
    //主页告示
    public static final int MAIN_PAGE = 1;

    //基金主页告示
    public static final int FUND_MAIN_PAGE = 2;

    //我的基金告示
    public static final int FUND_ASSETS_PAGE = 3;

    //我的资产告示
    public static final int MY_ASSETS_PAGE = 4;

    //闪小宝Tab告示
    public static final int SXB_PAGE = 5;

    //闪小宝-推荐页顶部公告条
    public static final int SDK_RECOMMOND_PAGE = 6;

    //web 主页告示
    public static final int WEB_MAIN_PAGE = 7;

    /**
     * 告示ID
     */
    private int annonceId;

    /**
     * 告示标题
     */
    private String annonceTitle;

    /**
     * 链接地址
     */
    private String annonceLinkUrl;

    /**
     * 显示类型
     */
    private int showType;

    /**
     * 是否可关闭
     */
    private int canClose;

    public int getAnnonceId() {
        return annonceId;
    }

    public void setAnnonceId(int annonceId) {
        this.annonceId = annonceId;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public void setAnnonceTitle(String annonceTitle) {
        this.annonceTitle = annonceTitle;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public void setAnnonceLinkUrl(String annonceLinkUrl) {
        this.annonceLinkUrl = annonceLinkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * canClose is an int rather than a boolean, so callers compare its number; a bean built with
     * the empty constructor holds 0.
     */
    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public AnnounceBean() {
    }

    /**
     * Fills all five fields at once, in the order they are declared.
     */
    public AnnounceBean(int annonceId, String annonceTitle, String annonceLinkUrl, int showType, int canClose) {
        this.annonceId = annonceId;
        this.annonceTitle = annonceTitle;
        this.annonceLinkUrl = annonceLinkUrl;
        this.showType = showType;
        this.canClose = canClose;
    }
}
