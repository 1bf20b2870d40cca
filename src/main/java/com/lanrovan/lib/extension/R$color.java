/*
 * Integer ids naming the library's colours, referenced from code and looked up through the app's
 * resources.
 */
package com.lanrovan.lib.extension;

public final class R$color {
    public static final int libe_action_bar_tab_light = 2131099911;

    public static final int libe_actionbar_bg = 2131099912;

    public static final int libe_blue = 2131099913;

    /**
     * Pressed variants sit next to their normal colours, such as libe_blue with libe_blue_pressed
     * and libe_white with libe_white_pressed.
     */
    public static final int libe_blue_pressed = 2131099914;

    public static final int libe_click_bg = 2131099915;

    public static final int libe_color_white_pressed = 2131099916;

    public static final int libe_dialog_bg = 2131099917;

    public static final int libe_globalitleBgRed = 2131099918;

    public static final int libe_line_gray = 2131099919;

    public static final int libe_main_bg = 2131099920;

    public static final int libe_mask = 2131099921;

    public static final int libe_red = 2131099922;

    public static final int libe_txt_black = 2131099923;

    public static final int libe_txt_black_dark = 2131099924;

    public static final int libe_txt_black_light = 2131099925;

    public static final int libe_txt_blue = 2131099926;

    public static final int libe_txt_blue_light = 2131099927;

    public static final int libe_txt_blue_white = 2131099928;

    public static final int libe_txt_gray = 2131099929;

    public static final int libe_txt_gray_heavy = 2131099930;

    public static final int libe_txt_hint = 2131099931;

    public static final int libe_txt_red = 2131099932;

    public static final int libe_white = 2131099933;

    public static final int libe_white_pressed = 2131099934;

    /**
     * A private constructor, so the class only serves as a holder of static constants.
     */
    private R$color() {}

}
