/*
 * Carries one fund-market tab: its category list, a description, a cashed-list link and an
 * all-cashed flag. Its overridden setters push the data type and timestamps into each non-null
 * category. Each category then forwards them to its own products.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 基金超市理财Tab页对象，包括描述信息及分类
 *
 */
@Keep
public class FpTabDataBean extends HomeBaseBean {
    private ArrayList<FpClassifyBean> classifies;
    private String desc;
    private String cashedListUrl;
    private boolean hasAllCashed;

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    public void setClassifies(ArrayList<FpClassifyBean> classifies) {
        this.classifies = classifies;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCashedListUrl(String cashedListUrl) {
        this.cashedListUrl = cashedListUrl;
    }

    public void setHasAllCashed(boolean hasAllCashed) {
        this.hasAllCashed = hasAllCashed;
    }

    /**
     * The cascade reaches two levels: setDataType(3) here sets this tab, every category and every
     * product in those categories to 3.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        // When classifies is null or empty, only this bean gets the value; null entries are
        // skipped.
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean bean : classifies) {
                if (bean != null) {
                    bean.setDataType(dataType);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean bean : classifies) {
                if (bean != null) {
                    bean.setTimestamp(timestamp);
                }
            }
        }
    }

    /**
     * The server timestamp follows the same two-level path as the local timestamp.
     */
    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean bean : classifies) {
                if (bean != null) {
                    bean.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }
}
