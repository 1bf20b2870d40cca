/*
 * Contract for a product source with two reads, each giving a list of FpClassifyBean.
 * getProductsWithRefresh takes a forse flag, and each implementation decides what that flag does.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.FpClassifyBean;

import java.util.List;

import rx.Observable;

public interface ProductDataStore {

    Observable<List<FpClassifyBean>> getProducts();

    Observable<List<FpClassifyBean>> getProductsWithRefresh(boolean forse);
}
