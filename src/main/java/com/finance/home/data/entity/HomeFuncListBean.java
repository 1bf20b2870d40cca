/*
 * Wraps the home function list; getFuncs returns the stored list itself, so changes to that list
 * show in this bean.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HomeFuncListBean extends HomeBaseBean {
    private ArrayList<HomeFuncBean> funcs;

    public ArrayList<HomeFuncBean> getFuncs() {
        return funcs;
    }

    public void setFuncs(ArrayList<HomeFuncBean> funcs) {
        this.funcs = funcs;
    }
}
