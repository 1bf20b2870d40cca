package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * Whether the signed-in user counts as newer (isNewer 1). Default stands in when the check fails.
 */
public class IsNewerBean extends BaseBean {
    public static final IsNewerBean Default = new IsNewerBean();

    public int isNewer;
}
