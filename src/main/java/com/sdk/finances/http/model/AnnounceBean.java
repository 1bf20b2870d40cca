package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * An announcement shown above a list; showType picks its style, canClose (1) whether it can be closed; annonceId 0 means none.
 */
public class AnnounceBean extends BaseBean {
    private int annonceId;
    private String annonceTitle;
    private String annonceLinkUrl;
    private int showType;
    private int canClose;

    public int getAnnonceId() {
        return annonceId;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getCanClose() {
        return canClose;
    }
}
