package com.jalvotra.financessdk.data;

/**
 * One row of the SDK's lists: the view type picks the row's view, data is what it shows.
 */
public class DisplayItem {

    private final int viewType;
    private final Object data;

    public DisplayItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
