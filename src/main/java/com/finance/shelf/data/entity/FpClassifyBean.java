package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * One shelf category: its name, tags, "more" link, flag colour and products.
 */
public class FpClassifyBean extends BaseBean {
    private int classifyId;
    private String classifyName;
    private String url;
    private ArrayList<String> tags;
    private ArrayList<FpItemBean> products;
    private BusinessCompBean businessComp;

    public int getId() {
        return classifyId;
    }

    public String getName() {
        return classifyName;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    public static class BusinessCompBean {
        private String name;
        private String flagColor;

        public String getName() {
            return name;
        }

        public String getFlagColor() {
            return flagColor;
        }
    }
}
