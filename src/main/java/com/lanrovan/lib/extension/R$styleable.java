/*
 * Groups attribute ids from R$attr into arrays for reading styled attributes. Each index constant
 * gives the position of one attribute inside its array, so values read with an array are fetched
 * by these indexes.
 */
package com.lanrovan.lib.extension;

public final class R$styleable {
    /**
     * The libe_ationbar_ indexes 0 to 10 follow the order of the libe_ationbar array below;
     * reordering the array without changing them would read the wrong attribute.
     */
    public static final int libe_ationbar_centertitle_size_withhint = 0;
    public static final int libe_ationbar_libe_actionbar_background = 1;
    public static final int libe_ationbar_libe_actionbar_centertitle_style = 2;
    public static final int libe_ationbar_libe_actionbar_height = 3;
    public static final int libe_ationbar_libe_actionbar_hinttitle_style = 4;
    public static final int libe_ationbar_libe_actionbar_leftstyle = 5;
    public static final int libe_ationbar_libe_actionbar_menustyle = 6;
    public static final int libe_ationbar_libe_actionbar_show_underline = 7;
    public static final int libe_ationbar_libe_actionbar_style = 8;
    public static final int libe_ationbar_libe_actionbar_tabstyle = 9;
    public static final int libe_ationbar_libe_actionbar_underline_background = 10;
    /**
     * These indexes restart at 0 because they belong to the separate libe_itemstyle and
     * libe_tabhost arrays.
     */
    public static final int libe_itemstyle_libe_background = 0;
    public static final int libe_itemstyle_libe_drawable = 1;
    public static final int libe_itemstyle_libe_textapprence = 2;
    public static final int libe_tabhost_libe_lefttab_style = 0;
    public static final int libe_tabhost_libe_righttab_style = 1;
    /**
     * Eleven entries, matching indexes 0 to 10 above; for example, index 3 gives
     * R$attr.libe_actionbar_height.
     */
    public static final int[] libe_ationbar = {
            R$attr.centertitle_size_withhint,
            R$attr.libe_actionbar_background,
            R$attr.libe_actionbar_centertitle_style,
            R$attr.libe_actionbar_height,
            R$attr.libe_actionbar_hinttitle_style,
            R$attr.libe_actionbar_leftstyle,
            R$attr.libe_actionbar_menustyle,
            R$attr.libe_actionbar_show_underline,
            R$attr.libe_actionbar_style,
            R$attr.libe_actionbar_tabstyle,
            R$attr.libe_actionbar_underline_background
    };

    public static final int[] libe_itemstyle = {
            R$attr.libe_background,
            R$attr.libe_drawable,
            R$attr.libe_textapprence
    };

    /**
     * Index 0 is the left tab style and index 1 the right, as the libe_tabhost_ constants state.
     */
    public static final int[] libe_tabhost = {
            R$attr.libe_lefttab_style,
            R$attr.libe_righttab_style
    };

    private R$styleable() {}

}
