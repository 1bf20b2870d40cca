/*
 * Integer ids for the library's dimensions, such as action bar height, tab size and corner radius.
 */
package com.lanrovan.lib.extension;

public final class R$dimen {
    public static final int libe_RoundedCorners = 2131166838;
    public static final int libe_actionbar_height = 2131166839;
    public static final int libe_actionbar_tabs_h = 2131166840;
    public static final int libe_actionbar_tabs_w = 2131166841;
    public static final int libe_size15 = 2131166842;

    public static final int libe_txtSizeF4 = 2131166843;

    private R$dimen() {}

}
