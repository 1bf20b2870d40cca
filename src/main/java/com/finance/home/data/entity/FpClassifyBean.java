/*
 * Describes one product category: its products, tags, id, type, name, description, link and a
 * nested business-group object. The three overridden setters pass the same data type or timestamp
 * down to every non-null product, so a category and its products stay in step. setProducts must
 * run before them, because products added later are not updated.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 基金超市理财分类
 *
 */
@Keep
public class FpClassifyBean extends HomeBaseBean {
    /**
     * desc and url have setters but no getters, so they are read as public fields.
     */
    public String desc;
    public String url;
    private ArrayList<FpItemBean> products;

    /**
     * 标签列表
     */
    private ArrayList<String> tags;

    /**
     * 类别id
     */
    private int classifyId;

    /**
     * 理财类型
     */
    private int type;

    /**
     * 分类名称
     */
    private String classifyName;

    /**
     * 业务组对象
     */
    private BusinessCompBean businessComp;

    /**
     * Nested business-group object with a name, a colour string and a description link.
     */
    public static
    @Keep
    class BusinessCompBean extends HomeBaseBean {

        private String name;
        private String flagColor;
        private String descUrl;

        public String getDescUrl() {
            return descUrl;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public String getFlagColor() {
            return flagColor;
        }

        public void setFlagColor(String flagColor) {
            this.flagColor = flagColor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    public void setBusinessComp(BusinessCompBean businessComp) {
        this.businessComp = businessComp;
    }

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * getId and getName read classifyId and classifyName, while the setters keep the full field
     * names.
     */
    public int getId() {
        return classifyId;
    }

    public String getName() {
        return classifyName;
    }

    public int getType() {
        return type;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProducts(ArrayList<FpItemBean> products) {
        this.products = products;
    }

    /**
     * Sets this bean first, then each product. With products [a, null, b] and dataType 2, this
     * bean, a and b all get 2, and the null entry is skipped.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        // A null or empty list skips the loop, so only this bean is updated.
        if (products != null && products.size() > 0) {
            for (FpItemBean bean : products) {
                if (bean != null) {
                    bean.setDataType(dataType);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean bean : products) {
                if (bean != null) {
                    bean.setTimestamp(timestamp);
                }
            }
        }
    }

    /**
     * Same cascade as setDataType and setTimestamp, applied to the server timestamp.
     */
    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean bean : products) {
                if (bean != null) {
                    bean.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }
}
