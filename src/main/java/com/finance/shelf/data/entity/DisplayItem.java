package com.finance.shelf.data.entity;

/**
 * One row of the classic shelf list: the view type picks the row's view (0..3 the product types,
 * 4 a category's "more" link, 100 a category header, 400 empty, 444 error, 600/700 spacers, 800 the
 * function bar), data is what it shows, classifyId the category a product or link belongs to.
 */
public class DisplayItem {
    private final int viewType;
    private Object data;
    private final int classifyId;

    public DisplayItem(int viewType, Object data) {
        this(viewType, data, 0);
    }

    public DisplayItem(int viewType, Object data, int classifyId) {
        this.viewType = viewType;
        this.data = data;
        this.classifyId = classifyId;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getClassifyId() {
        return classifyId;
    }

    /** A product row's type is its view type (0 time-limited, 1 normal, 2 with sold share, 3 sold out). */
    public int getProductType() {
        return viewType;
    }
}
