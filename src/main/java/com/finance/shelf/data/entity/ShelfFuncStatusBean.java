package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * The keys of the function entries the user may not use now.
 */
public class ShelfFuncStatusBean extends BaseBean {
    public ArrayList<String> disabledKeys;
}
