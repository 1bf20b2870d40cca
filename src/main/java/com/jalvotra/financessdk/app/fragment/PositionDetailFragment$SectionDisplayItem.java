package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.data.DisplayItem;

/**
 * Display item carrying the name of its section.
 */
public class PositionDetailFragment$SectionDisplayItem extends DisplayItem {
    private String sectionName;

    /**
     * sectionName is the classify bean's name. Only the first product of a section whose type is
     * not 1 carries it.
     */
    public PositionDetailFragment$SectionDisplayItem(int viewType, Object data, String sectionName) {
        super(viewType, data);
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }
}
