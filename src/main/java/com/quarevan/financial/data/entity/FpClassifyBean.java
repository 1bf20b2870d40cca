/*
 * Carries one classification group: its name, description, optional business-company badge, type,
 * id, URL, tags and product list. The data-type, server-timestamp and timestamp setters are
 * overridden. Each first stores the value through the base class and then copies it onto each
 * non-null product in the list, so setting it on the group also sets it on the group's products.
 * The copy happens only at the moment of the call, so these setters must run after the product
 * list is filled. Products that enter the list later keep their own values.
 */
package com.quarevan.financial.data.entity;

import com.finance.home.data.entity.FpItemBean;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FpClassifyBean extends BaseBean {
    private String classifyName;
    private String desc;
    private BusinessCompBean businessComp;
    private int type;
    private int classifyId;
    private String url;
    private ArrayList<FpItemBean> products;
    private ArrayList<String> tags;

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Exposes classifyId under the shorter name getId; no matching setter is declared in this
     * class.
     */
    public int getId() {
        return classifyId;
    }

    public String getName() {
        return classifyName;
    }

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBusinessComp(BusinessCompBean businessComp) {
        this.businessComp = businessComp;
    }

    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        // A null or empty list skips the loop, so the call then updates only this object. Null
        // entries inside the list are skipped as well.
        if (this.products != null && this.products.size() > 0) {
            for (FpItemBean product : this.products) {
                if (product != null) {
                    product.setDataType(dataType);
                }
            }
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (this.products != null && this.products.size() > 0) {
            for (FpItemBean product : this.products) {
                if (product != null) {
                    product.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (this.products != null && this.products.size() > 0) {
            for (FpItemBean product : this.products) {
                if (product != null) {
                    product.setTimestamp(timestamp);
                }
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nested holder for the business-company badge: a name, a flag color string and a description
     * URL, each stored exactly as given.
     */
    public static class BusinessCompBean {
        private String descUrl;
        private String flagColor;
        private String name;

        public String getDescUrl() {
            return this.descUrl;
        }

        public String getFlagColor() {
            return this.flagColor;
        }

        public String getName() {
            return this.name;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public void setFlagColor(String flagColor) {
            this.flagColor = flagColor;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
