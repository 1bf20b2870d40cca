/*
 * Holds one product group's title and tag list, which the list draws as a header row.
 */
package com.jalvotra.financessdk.app.fragment;

import com.lanrovan.finance.product.models.ProductTag;

import java.util.List;

class Header {
    final PreviousSoldOutFragment owner;
    String title;

    List<ProductTag> tags;

    Header(PreviousSoldOutFragment fragment) {
        owner = fragment;
    }
}
