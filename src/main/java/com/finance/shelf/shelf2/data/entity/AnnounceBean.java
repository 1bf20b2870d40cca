package com.finance.shelf.shelf2.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The announcement of one area as the server sends it.
 */
public class AnnounceBean extends BaseBean {
    private int annonceId;
    private String annonceTitle;
    private String annonceLinkUrl;
    private int canClose;
    private int showType;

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

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
