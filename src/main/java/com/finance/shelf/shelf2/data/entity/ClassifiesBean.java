package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;
import java.util.List;

/**
 * One category of the shelf list.
 */
@Keep
public class ClassifiesBean {
    private int classifyId;
    private String classifyName;
    private String url;
    private List<ProductsBean> products;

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

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }
}
