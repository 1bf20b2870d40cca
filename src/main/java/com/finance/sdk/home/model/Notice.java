package com.finance.sdk.home.model;

import android.text.TextUtils;

/**
 * A home announcement. One marked markCloseByLocal is closed on the device only (its id is
 * remembered locally); any other is closed through the server.
 */
public class Notice {
    private int annonceId;
    private String annonceLinkUrl;
    private String annonceTitle;
    private int canClose;
    private int showType;
    private String groupId;
    private String spaceCode;
    private boolean markCloseByLocal;

    public int getAnnonceId() {
        return annonceId;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getShowType() {
        return showType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(annonceTitle);
    }

    public boolean markCloseByLocal() {
        return markCloseByLocal;
    }
}
