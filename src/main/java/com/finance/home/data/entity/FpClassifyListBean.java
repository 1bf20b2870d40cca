/*
 * List response whose inherited data field holds FpClassifyBean categories.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

@Keep
public class FpClassifyListBean extends BaseListBean<FpClassifyBean> {
}
