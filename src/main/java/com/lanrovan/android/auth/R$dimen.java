/*
 * Declares a fixed table of named int constants and no behaviour. Every field is public, static,
 * final and initialised from a literal, so each is a compile-time constant that code reads through
 * the class name without creating an object. The values rise strictly in the order the fields are
 * listed, so every value in the table is distinct. All of them fall between 2131165184 and
 * 2131230719, a block of 65536 values that the tables in R$drawable, R$id and R$integer do not
 * enter.
 */
package com.lanrovan.android.auth;

/**
 * Final, so no subclass can add to or shadow the table; callers use the class name directly, as in
 * R$dimen.abc_switch_padding, which yields 2131165253.
 */
public final class R$dimen {
    /**
     * Worked position in the block: 2131165194 minus the block start 2131165184 leaves 10, and the
     * next field sits at 11, so through this first run adjacent fields differ by exactly one.
     */
    public static final int abc_action_bar_content_inset_material = 2131165194;
    public static final int abc_action_bar_content_inset_with_nav = 2131165195;
    public static final int abc_action_bar_default_height_material = 2131165196;
    public static final int abc_action_bar_default_padding_end_material = 2131165197;
    public static final int abc_action_bar_default_padding_start_material = 2131165198;
    public static final int abc_action_bar_elevation_material = 2131165199;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165200;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165201;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165202;
    public static final int abc_action_bar_stacked_max_height = 2131165203;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165204;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165205;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165206;
    public static final int abc_action_button_min_height_material = 2131165207;
    public static final int abc_action_button_min_width_material = 2131165208;
    public static final int abc_action_button_min_width_overflow_material = 2131165209;
    public static final int abc_alert_dialog_button_bar_height = 2131165210;
    /**
     * The value before this one is 2131165210 and this one is 2131165212, not 2131165211, so
     * consecutive fields are not always one apart; code must name each field it needs rather than
     * reach one by adding an offset to another.
     */
    public static final int abc_button_inset_horizontal_material = 2131165212;
    public static final int abc_button_inset_vertical_material = 2131165213;
    public static final int abc_button_padding_horizontal_material = 2131165214;
    public static final int abc_button_padding_vertical_material = 2131165215;
    public static final int abc_cascading_menus_min_smallest_width = 2131165216;
    public static final int abc_config_prefDialogWidth = 2131165217;
    public static final int abc_control_corner_material = 2131165218;
    public static final int abc_control_inset_material = 2131165219;
    public static final int abc_control_padding_material = 2131165220;
    public static final int abc_dialog_fixed_height_major = 2131165222;
    public static final int abc_dialog_fixed_height_minor = 2131165223;
    public static final int abc_dialog_fixed_width_major = 2131165224;
    public static final int abc_dialog_fixed_width_minor = 2131165225;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165226;
    public static final int abc_dialog_list_padding_top_no_title = 2131165227;
    public static final int abc_dialog_min_width_major = 2131165228;
    public static final int abc_dialog_min_width_minor = 2131165229;
    public static final int abc_dialog_padding_material = 2131165230;
    public static final int abc_dialog_padding_top_material = 2131165231;
    public static final int abc_dialog_title_divider_material = 2131165232;
    /**
     * Despite the word alpha in the name, this field is an int like every other here, so it cannot
     * itself hold a fractional value; it is only a number handed on to whatever consumes it.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165233;
    public static final int abc_disabled_alpha_material_light = 2131165234;
    public static final int abc_dropdownitem_icon_width = 2131165235;
    public static final int abc_dropdownitem_text_padding_left = 2131165236;
    public static final int abc_dropdownitem_text_padding_right = 2131165237;
    public static final int abc_edit_text_inset_bottom_material = 2131165238;
    public static final int abc_edit_text_inset_horizontal_material = 2131165239;
    public static final int abc_edit_text_inset_top_material = 2131165240;
    public static final int abc_floating_window_z = 2131165241;
    public static final int abc_list_item_padding_horizontal_material = 2131165245;
    public static final int abc_panel_menu_list_width = 2131165246;
    public static final int abc_progress_bar_height_material = 2131165247;
    public static final int abc_search_view_preferred_height = 2131165248;
    public static final int abc_search_view_preferred_width = 2131165249;
    public static final int abc_seekbar_track_background_height_material = 2131165250;
    public static final int abc_seekbar_track_progress_height_material = 2131165251;
    public static final int abc_select_dialog_padding_start_material = 2131165252;
    public static final int abc_switch_padding = 2131165253;
    public static final int abc_text_size_body_1_material = 2131165254;
    public static final int abc_text_size_body_2_material = 2131165255;
    public static final int abc_text_size_button_material = 2131165256;
    public static final int abc_text_size_caption_material = 2131165257;
    public static final int abc_text_size_display_1_material = 2131165258;
    public static final int abc_text_size_display_2_material = 2131165259;
    public static final int abc_text_size_display_3_material = 2131165260;
    public static final int abc_text_size_display_4_material = 2131165261;
    public static final int abc_text_size_headline_material = 2131165262;
    public static final int abc_text_size_large_material = 2131165263;
    public static final int abc_text_size_medium_material = 2131165264;
    public static final int abc_text_size_menu_header_material = 2131165265;
    public static final int abc_text_size_menu_material = 2131165266;
    public static final int abc_text_size_small_material = 2131165267;
    public static final int abc_text_size_subhead_material = 2131165268;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165269;
    public static final int abc_text_size_title_material = 2131165270;
    public static final int abc_text_size_title_material_toolbar = 2131165271;
    /**
     * The step from 2131165271 to 2131165343 is 72 values, the widest so far, yet the field still
     * lies inside the same 65536-wide block.
     */
    public static final int compat_button_inset_horizontal_material = 2131165343;
    public static final int compat_button_inset_vertical_material = 2131165344;
    public static final int compat_button_padding_horizontal_material = 2131165345;
    public static final int compat_button_padding_vertical_material = 2131165346;
    public static final int compat_control_corner_material = 2131165347;
    /**
     * Names run alphabetically and values rise with them: compat_control_corner_material at
     * 2131165347 is followed by disabled_alpha_material_dark at 2131165404.
     */
    public static final int disabled_alpha_material_dark = 2131165404;
    public static final int disabled_alpha_material_light = 2131165405;
    public static final int highlight_alpha_material_colored = 2131165718;
    public static final int highlight_alpha_material_dark = 2131165719;
    public static final int highlight_alpha_material_light = 2131165720;
    public static final int hint_alpha_material_dark = 2131165721;
    public static final int hint_alpha_material_light = 2131165722;
    public static final int hint_pressed_alpha_material_dark = 2131165723;
    public static final int hint_pressed_alpha_material_light = 2131165724;
    /**
     * Because these are compile-time constants, javac copies the literal into every class that
     * reads them; a changed value here reaches such a class only when that class is compiled
     * again.
     */
    public static final int notification_action_icon_size = 2131167122;
    public static final int notification_action_text_size = 2131167123;
    public static final int notification_big_circle_margin = 2131167124;
    public static final int notification_content_margin_start = 2131167125;
    public static final int notification_large_icon_height = 2131167126;
    public static final int notification_large_icon_width = 2131167127;
    public static final int notification_main_column_padding_top = 2131167128;
    public static final int notification_media_narrow_margin = 2131167129;
    public static final int notification_right_icon_size = 2131167130;
    public static final int notification_right_side_padding_top = 2131167131;
    public static final int notification_small_icon_background_padding = 2131167132;
    public static final int notification_small_icon_size_as_large = 2131167133;
    public static final int notification_subtext_size = 2131167134;
    public static final int notification_top_pad = 2131167135;
    public static final int notification_top_pad_large_text = 2131167136;
    /**
     * These eight fields run from 2131167494 to 2131167501 in steps of one, the last unbroken
     * stretch before the table ends.
     */
    public static final int tooltip_corner_radius = 2131167494;
    public static final int tooltip_horizontal_padding = 2131167495;
    public static final int tooltip_margin = 2131167496;
    public static final int tooltip_precise_anchor_extra_offset = 2131167497;
    public static final int tooltip_precise_anchor_threshold = 2131167498;
    public static final int tooltip_vertical_padding = 2131167499;
    public static final int tooltip_y_offset_non_touch = 2131167500;
    /**
     * The largest value, 2131167501, is 2317 past the block start and well below 2131230727, the
     * smallest value in R$drawable, so no value here equals one there.
     */
    public static final int tooltip_y_offset_touch = 2131167501;

    /**
     * Private and empty, so the class cannot be instantiated; the fields are reached only
     * statically, and an instance would carry no state.
     */
    private R$dimen() {
    }
}
