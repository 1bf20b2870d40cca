package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * The user's positions, in areas of position classes.
 */
public class PositionListBean extends BaseBean {
    private ArrayList<PositionListAreaBean> areas;

    public ArrayList<PositionListAreaBean> getAreas() {
        return areas;
    }
}
