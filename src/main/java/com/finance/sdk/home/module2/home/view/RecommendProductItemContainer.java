/*
 * Hosts a single recommended-product card. showProduct clears any previous card, creates the
 * newcomer or older-user widget according to isSupportNewUser, adds it, and hands it the product
 * through IShowRecommendProduct. A click anywhere on the container opens the product URL and
 * records a tracking event.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.lanrovan.android.financelib.tools.FinanceLink;

public class RecommendProductItemContainer extends LinearLayoutCompat {

    public RecommendProductItemContainer(@NonNull Context context) {
        super(context);
    }

    public void showProduct(Product product) {
        removeAllViews();

        IShowRecommendProduct productView;
        if (product.isSupportNewUser()) {
            productView = new RecommendNewcomerProductItemWidget(getContext());
        } else {
            productView = new RecommendOldUserProductItemWidget(getContext());
        }
        // The cast holds because both implementations of the interface are LinearLayoutCompat
        // subclasses.
        addView((View) productView);
        productView.show(product);
        // The listener captures this product, and each call replaces the previous listener, so
        // clicks follow the most recently shown product.
        setOnClickListener(v -> {
            FinanceLink.open(getContext(), product.getUrl());
            SkyLineTrack.trackFinanceWcbAppHomeRecV5("C",product);
        });
    }

    interface IShowRecommendProduct {
        void show(Product product);
    }

}
