/*
 * Holds integer identifiers for boolean resources as compile-time constants, which are inlined
 * into any class that reads them, so a changed value reaches callers only after they are
 * recompiled.
 */
package com.mellebex;

public final class R$bool {

	private R$bool() {}


    /**
     * Values run from 0x7f050000 to 0x7f050009 with no gaps, in ascending order.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_allow_stacked_button_bar = 0x7f050001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
    public static final int lib_finance_spb_default_circle_indicator_centered = 0x7f050003;
    public static final int lib_finance_spb_default_circle_indicator_snap = 0x7f050004;
    public static final int lib_finance_spb_default_mirror_mode = 0x7f050005;
    public static final int lib_finance_spb_default_progressiveStart_activated = 0x7f050006;
    public static final int lib_finance_spb_default_reversed = 0x7f050007;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050008;
    public static final int tbrest_test = 0x7f050009;
}
