package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.data.DisplayItem;

/**
 * Product row that keeps its classify id, since many classify ids share view type 21000.
 */
public class RecommendFragment$RecommendDisplayItem extends DisplayItem {
    final RecommendFragment fragment;
    int classifyId;

    public RecommendFragment$RecommendDisplayItem(RecommendFragment fragment, int viewType, Object data, int classifyId) {
        super(viewType, data);
        this.fragment = fragment;
        this.classifyId = classifyId;
    }


    public int getClassifyId() {
        return classifyId;
    }
}
