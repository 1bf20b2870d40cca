/*
 * Common base type for home-module beans, adding nothing to BaseBean.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import com.lanrovan.android.financelib.http.vo.BaseBean;

@Keep
public class HomeBaseBean extends BaseBean {
}
