package com.finance.sdk.home.model;

import java.util.List;

/**
 * Products of one type tag, for the older home's product pages.
 */
public class FinanceProductList {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
