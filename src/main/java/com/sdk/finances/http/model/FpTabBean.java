package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * One tab of the product market.
 */
public class FpTabBean extends BaseBean {
    private int classifyId;
    private String classifyName;
    private String type;
    private String url;
    private String statTool;

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getStatTool() {
        return statTool;
    }
}
