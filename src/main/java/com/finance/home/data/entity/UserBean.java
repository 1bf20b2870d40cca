/*
 * Holds the newcomer flag; isNewer() is true only when the int equals 1, so 0 and 2 both read as
 * not new. DEFAULT holds 1, and UserCache returns it when nothing is stored, so a missing record
 * counts as a new user.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 用户新手判定
 *
 */
@Keep
public class UserBean extends BaseBean {

    //1 新用户
    public static UserBean DEFAULT = new UserBean(1);
    private int isNewer = 1;

    public UserBean(int isNewer) {
        this.isNewer = isNewer;
    }

    public boolean isNewer() {
        return isNewer == 1;
    }
    @Override
    public String toString() {
        return "IsNewerBean{" +
                "isNewer=" + isNewer +
                '}';
    }
}
