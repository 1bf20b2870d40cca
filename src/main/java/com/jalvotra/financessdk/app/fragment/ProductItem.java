/*
 * One list row: a type tag, the object it displays, and whether it ends its group.
 */
package com.jalvotra.financessdk.app.fragment;

class ProductItem {
    static final int TYPE_HEADER = 0;
    static final int TYPE_FUND = 1;
    static final int TYPE_STOCK_FUND = 2;
    static final int TYPE_P2P = 3;

    final PreviousSoldOutFragment owner;
    boolean isLast = false;
    int type;
    /**
     * A Header for TYPE_HEADER, an AppFund for both fund types and an AppP2pProduct for TYPE_P2P;
     * getView and ItemClickListener cast by type.
     */
    Object data;

    public ProductItem(PreviousSoldOutFragment owner, int type, Object data, boolean isLast) {
        this.owner = owner;
        this.type = type;
        this.data = data;
        this.isLast = isLast;
    }

    /**
     * Takes the initial isLast from the fragment's isInLayout(); buildItems later sets the last
     * row of each group explicitly.
     */
    public ProductItem(PreviousSoldOutFragment owner, int type, Object data) {
        this(owner, type, data, owner.isInLayout());
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
