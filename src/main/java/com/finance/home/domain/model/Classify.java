package com.finance.home.domain.model;

import java.util.List;

/**
 * One product category of the home lists, with its products.
 */
public class Classify {
    private int id;
    private String name;
    private String desc;
    private int type;
    private String url;
    private BusinessComp businessComp;
    private List<Product> products;
    private List<String> tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BusinessComp getBusinessComp() {
        return businessComp;
    }

    public void setBusinessComp(BusinessComp businessComp) {
        this.businessComp = businessComp;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public static class BusinessComp {
        private String name;
        private String flagColor;
        private String descUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlagColor() {
            return flagColor;
        }

        public void setFlagColor(String flagColor) {
            this.flagColor = flagColor;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }
    }
}
