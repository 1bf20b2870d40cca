package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/** One area of the position list: its title, its type (1 summary, 2 untitled, 4 grid) and its items. */
public class PositionListAreaBean extends BaseBean {
    private String title;
    private int type;
    private ArrayList<PositionClassifyBean> classifies;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ArrayList<PositionClassifyBean> getClassifies() {
        return classifies;
    }
}
