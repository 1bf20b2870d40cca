/*
 * Compares two Product instances across a fixed list of getters so callers can tell whether any of
 * those values differ between them. The equals method does the work: it reads each getter once per
 * side and stops at the first mismatch.
 */
package com.finance.sdk.home.util;

import com.finance.sdk.home.model.Product;

import java.util.Objects;

public final class ProductDiffUtils {

    public static boolean diffProductLevel(Product.PrdcLevel levelA, Product.PrdcLevel levelB) {
        return false;
    }

    /**
     * If both arguments are the same reference, including both null, this returns true at once. If
     * only one argument is null, the first getter call throws NullPointerException, so callers
     * must not pass a single null.
     */
    public static boolean equals(Product productA, Product productB) {
        if (productA == productB) {
            return true;
        }
        // The first five values are compared with != and the rest with Objects.equals, which
        // counts two nulls as equal and otherwise uses the value's own equals. The || chain
        // short-circuits, so a differing code returns false without reading title or any later
        // getter.
        if (productA.getIssEndDate() != productB.getIssEndDate()
                || productA.getProductStatus() != productB.getProductStatus()
                || productA.isSupportNewUser() != productB.isSupportNewUser()
                || productA.getProductClassify() != productB.getProductClassify()
                || productA.getChooseDay() != productB.getChooseDay()
                || !Objects.equals(productA.getCode(), productB.getCode())
                || !Objects.equals(productA.getFundCode(), productB.getFundCode())
                || !Objects.equals(productA.getTitle(), productB.getTitle())
                || !Objects.equals(productA.getProductType(), productB.getProductType())
                || !Objects.equals(productA.getUrl(), productB.getUrl())
                || !Objects.equals(productA.getTrendUrl(), productB.getTrendUrl())
                || !Objects.equals(productA.getPrdcLevel(), productB.getPrdcLevel())
                || !Objects.equals(productA.getIcon(), productB.getIcon())
                || !Objects.equals(productA.getState(), productB.getState())
                || !Objects.equals(productA.getRate(), productB.getRate())
                || !Objects.equals(productA.getShowDuration(), productB.getShowDuration())
                || !Objects.equals(productA.getCoupon(), productB.getCoupon())
                || !Objects.equals(productA.getLabel(), productB.getLabel())
                || !Objects.equals(productA.getActivityLabel(), productB.getActivityLabel())
                || !Objects.equals(productA.getButton(), productB.getButton())
                || !Objects.equals(productA.getPlateLabel(), productB.getPlateLabel())
                || !Objects.equals(productA.getIssEndDateTime(), productB.getIssEndDateTime())
                || !Objects.equals(productA.getRecommendInfo(), productB.getRecommendInfo())
                || !Objects.equals(productA.getExtRates(), productB.getExtRates())
                || !Objects.equals(productA.getChooseDayStyle(), productB.getChooseDayStyle())
                ) {
            return false;
        }

        return true;
    }

}
