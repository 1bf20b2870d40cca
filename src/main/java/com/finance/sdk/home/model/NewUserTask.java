package com.finance.sdk.home.model;

import java.util.List;

/**
 * A group of new-user tasks with its title, "more" text and link.
 */
public class NewUserTask {
    private String classifyName;
    private String desc;
    private String url;
    private List<Product> products;

    public String getClassifyName() {
        return classifyName;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public List<Product> getProducts() {
        return products;
    }

    public static class Product {
        private String code;
        private String fundCode;
        private String title;
        private String taskDesc;
        private String taskImgUrl;
        private String redirectUrl;
        private com.finance.sdk.home.model.Product.RecommendInfo recommendInfo;

        public String getCode() {
            return code;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getTitle() {
            return title;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getTaskImgUrl() {
            return taskImgUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public com.finance.sdk.home.model.Product.RecommendInfo getRecommendInfo() {
            return recommendInfo;
        }
    }
}
