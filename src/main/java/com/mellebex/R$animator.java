/*
 * Maps animator resource names to integer identifiers held as compile-time constants. The class
 * has no methods or state and is read only through its static fields, and the compiler inlines
 * each value into the classes that use it.
 */
package com.mellebex;

public final class R$animator {

	/**
	 * The private constructor blocks instantiation of this constants-only holder.
	 */
	private R$animator() {}


    /**
     * Identifiers here run from 0x7f020000 through 0x7f020013 with no gaps, one per constant in
     * ascending order, and all share the 0x7f02 upper half.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f020003;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020004;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f020005;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020006;
    public static final int mtrl_btn_state_list_anim = 0x7f020007;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
    public static final int mtrl_card_state_list_anim = 0x7f020009;
    public static final int mtrl_chip_state_list_anim = 0x7f02000a;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02000b;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02000c;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000d;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000e;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02000f;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020010;
    public static final int mtrl_fab_show_motion_spec = 0x7f020011;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020012;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020013;
}
