/*
 * Wraps one int flag. isNewer() is true only for exactly 1, so 0, 2 or -1 all read as false.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class IsNewerBean extends BaseBean {
    /**
     * Shared default instance that reports true.
     */
    public static final IsNewerBean Default = new IsNewerBean(1);

    private int isNewer;

    private IsNewerBean(int isNewer) {
        this.isNewer = isNewer;
    }

    public boolean isNewer() {
        return this.isNewer == 1;
    }

    public String toString() {
        return "IsNewerBean{isNewer=" + this.isNewer + '}';
    }
}
