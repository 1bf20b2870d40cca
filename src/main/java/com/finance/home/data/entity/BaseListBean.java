/*
 * Abstract base for list responses, whose public data list holds items of a HomeBaseBean subclass.
 */
package com.finance.home.data.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 请求返回值的一种
 */
@Keep
public abstract class BaseListBean<T extends HomeBaseBean> extends HomeBaseBean {
    public ArrayList<T> data;
}
