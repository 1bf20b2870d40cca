package com.finance.shelf.data.entity;

import com.finance.shelf.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * The function entries of one shelf place.
 */
public class ShelfFuncListBean extends BaseBean {
    public ArrayList<ShelfFunc> funcs;
}
