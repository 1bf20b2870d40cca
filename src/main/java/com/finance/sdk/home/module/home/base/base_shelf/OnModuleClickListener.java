/*
 * Callback for clicks on a shelf product (item, add collect, delete collect and point), each
 * passing the product with its dataSetPointer.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import com.finance.sdk.home.model.Product;

public interface OnModuleClickListener {

    void onItemClick(int dataSetPointer, Product product);

    void onAddCollect(int dataSetPointer, Product product);

    void onDelCollect(int dataSetPointer, Product product);

    void onPointClick(int dataSetPointer, Product product);
}
