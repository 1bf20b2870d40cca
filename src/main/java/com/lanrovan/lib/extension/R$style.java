/*
 * Integer ids of the library's themes and styles, with most action bar, tab and text styles given
 * in a red and a white variant.
 */
package com.lanrovan.lib.extension;

public final class R$style {
    /**
     * The three whole-app themes come first; everything after them styles single parts of the
     * action bar.
     */
    public static final int LanrovanBlueTheme = 2131886689;
    public static final int LanrovanDefaultTheme = 2131886690;
    public static final int LanrovanWhiteTheme = 2131886691;
    /**
     * These tab styles use the lbe_ prefix rather than libe_, so lookups must use the names
     * exactly as written here.
     */
    public static final int lbe_lefttab_style_red = 2131886918;

    public static final int lbe_lefttab_style_white = 2131886919;

    public static final int lbe_righttab_style_red = 2131886920;

    public static final int lbe_righttab_style_white = 2131886921;

    /**
     * Each action bar part, whether hint title, left button, menu, tab host or title, has a
     * matching _red and _white style.
     */
    public static final int libe_ab_hinttitle_style_red = 2131886995;

    public static final int libe_ab_hinttitle_style_white = 2131886996;

    public static final int libe_ab_left_style_red = 2131886997;

    public static final int libe_ab_left_style_white = 2131886998;

    public static final int libe_ab_menu_style_red = 2131886999;

    public static final int libe_ab_menu_style_white = 2131887000;

    public static final int libe_ab_tabhost_style_red = 2131887001;

    public static final int libe_ab_tabhost_style_white = 2131887002;

    public static final int libe_ab_title_style_red = 2131887003;

    public static final int libe_ab_title_style_white = 2131887004;

    public static final int libe_actionbarstyle_red = 2131887005;

    public static final int libe_actionbarstyle_white = 2131887006;

    public static final int libe_base_textAppearance_red = 2131887007;

    public static final int libe_base_textAppearance_white = 2131887008;

    public static final int libe_tab = 2131887009;

    public static final int libe_tab_textapperence_red = 2131887010;

    public static final int libe_tab_textapperence_white = 2131887011;

    private R$style() {}

}
