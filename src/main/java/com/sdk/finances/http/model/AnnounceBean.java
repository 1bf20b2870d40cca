package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * An announcement shown above a list; showType picks its style, canClose whether it has a close button.
 */
public class AnnounceBean extends BaseBean {
    private String annonceId;
    private String annonceTitle;
    private String annonceLinkUrl;
    private int showType;
    private boolean canClose;

    public String getAnnonceId() {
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

    public boolean getCanClose() {
        return canClose;
    }
}
