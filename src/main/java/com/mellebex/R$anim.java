/*
 * Holds integer identifiers for animation resources as public static final int constants, so
 * callers can pass a name such as abc_fade_in to resource-loading calls instead of a raw number.
 * The class has no state or behaviour. Each constant is a compile-time constant that the Java
 * compiler copies into every class that reads it, so a changed value reaches callers only after
 * they are recompiled.
 */
package com.mellebex;

public final class R$anim {

	/**
	 * The private constructor keeps the class from being instantiated, since all of its members
	 * are static.
	 */
	private R$anim() {}


    /**
     * All identifiers here share the 0x7f01 upper half and differ only in the low 16 bits, which
     * keeps each value unique within this class; abc_fade_in takes entry 0x0000.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values are not contiguous: the constant before this one is 0x7f01000b and this one jumps to
     * 0x7f010018, so code must not derive one identifier from another by adding offsets.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010019;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001a;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001b;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001c;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001d;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001e;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001f;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010020;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010021;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010022;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010023;
    public static final int design_bottom_sheet_slide_in = 0x7f010026;
    public static final int design_bottom_sheet_slide_out = 0x7f010027;
    public static final int design_snackbar_in = 0x7f010028;
    public static final int design_snackbar_out = 0x7f010029;
    public static final int lib_finance_alpha_hide = 0x7f010038;
    public static final int lib_finance_alpha_show = 0x7f010039;
    public static final int lib_finance_dialog_enter_anim = 0x7f01003a;
    public static final int lib_finance_dialog_exit_anim = 0x7f01003b;
    public static final int lib_finance_slide_right_in = 0x7f01003c;
    public static final int lib_finance_slide_right_out = 0x7f01003d;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010045;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010046;
    public static final int mtrl_card_lowers_interpolator = 0x7f010047;
    public static final int p_anim_dialog_enter = 0x7f010048;
    public static final int p_anim_dialog_exit = 0x7f010049;
    public static final int u_enter_from_bottom = 0x7f010058;
    public static final int u_exit_from_bottom = 0x7f010059;
    public static final int webv_dialog_enter_anim = 0x7f01005a;
    /**
     * At 0x7f01005b this is the highest value in the class, since the constants are listed in
     * ascending numeric order.
     */
    public static final int webv_dialog_exit_anim = 0x7f01005b;
}
