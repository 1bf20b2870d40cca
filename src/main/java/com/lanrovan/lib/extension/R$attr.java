/*
 * Integer ids for the custom theme attributes of this library's action bar, tabs and items;
 * R$styleable groups these same ids into arrays whose order matches its index constants.
 */
package com.lanrovan.lib.extension;

public final class R$attr {
    /**
     * Has no libe_ prefix, yet it is the first entry of R$styleable.libe_ationbar, so its index
     * there is 0.
     */
    public static final int centertitle_size_withhint = 2130968741;

    public static final int libe_actionbar_background = 2130969268;

    public static final int libe_actionbar_centertitle_style = 2130969269;

    public static final int libe_actionbar_height = 2130969270;

    public static final int libe_actionbar_hinttitle_style = 2130969271;

    public static final int libe_actionbar_leftstyle = 2130969272;

    public static final int libe_actionbar_menustyle = 2130969273;

    public static final int libe_actionbar_show_underline = 2130969274;

    public static final int libe_actionbar_style = 2130969275;

    public static final int libe_actionbar_tabstyle = 2130969276;

    public static final int libe_actionbar_underline_background = 2130969277;

    public static final int libe_background = 2130969278;

    public static final int libe_drawable = 2130969279;

    public static final int libe_lefttab_style = 2130969280;

    public static final int libe_righttab_style = 2130969281;

    public static final int libe_textapprence = 2130969282;

    /**
     * The only attribute here that appears in none of the R$styleable arrays.
     */
    public static final int tool_bar_background = 2130969849;

    private R$attr() {}

}
