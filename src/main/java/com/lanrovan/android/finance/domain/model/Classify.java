package com.lanrovan.android.finance.domain.model;

import java.util.List;

/**
 * One product category of the finance lists, with its products.
 */
public class Classify {
    private int classifyId;
    private String classifyName;
    private String url;
    private List<Product> products;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
