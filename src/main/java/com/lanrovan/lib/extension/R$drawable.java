/*
 * Integer ids for the library's drawables, used for action bar tabs and back buttons.
 */
package com.lanrovan.lib.extension;

public final class R$drawable {
    public static final int libe_action_bar_tab_left_bg = 2131231166;

    public static final int libe_action_bar_tab_left_whitebg = 2131231167;

    public static final int libe_action_bar_tab_right_bg = 2131231168;

    public static final int libe_action_bar_tab_right_whitebg = 2131231169;

    public static final int libe_action_bar_tab_text_color = 2131231170;

    public static final int libe_action_bar_tab_white_text_color = 2131231171;

    public static final int libe_actionbar_back_bg = 2131231172;

    public static final int libe_actionbar_back_blue_bg = 2131231173;

    public static final int libe_back_blue_n = 2131231174;

    public static final int libe_btn_back_blue_hl = 2131231175;

    /**
     * Tab backgrounds come in _n and _p pairs for the left and right tab.
     */
    public static final int libe_tab_left_n = 2131231176;

    public static final int libe_tab_left_p = 2131231177;

    public static final int libe_tab_right_n = 2131231178;

    public static final int libe_tab_right_p = 2131231179;

    public static final int libe_white_back_indicator = 2131231180;

    private R$drawable() {}

}
