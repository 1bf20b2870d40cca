package com.mellebex.model;

import java.util.List;

/**
 * The product groups (tabs) of the investment shelf.
 */
public class ProductClassifyList {
    private List<Classify> classifies;

    public List<Classify> getClassifies() {
        return classifies;
    }

    /**
     * One product group: name, type, remark, link and its products.
     */
    public static class Classify {
        private int classifyId;
        private String classifyName;
        private int classifyType;
        private String androidUrl;
        private ClassifyRemark classifyRemark;
        private List<Product> products;

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public int getClassifyType() {
            return classifyType;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public ClassifyRemark getClassifyRemark() {
            return classifyRemark;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    /**
     * The remark line under a group title.
     */
    public static class ClassifyRemark {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
