package com.finance.sdk.home.model;

import java.util.List;

/**
 * Recommended products of the older home.
 */
public class RecommendProductList {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
