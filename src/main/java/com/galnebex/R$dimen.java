/*
 * Maps each named dimension resource of an Android app to a fixed integer ID, so that code can
 * refer to a size, padding, margin, corner radius or text size by name instead of by raw number.
 * The class holds only constants and has no behaviour. Callers read a field and pass its value to
 * the platform's resource lookup, which resolves the real measurement at run time for the current
 * device configuration. Every value here starts with 0x7f07 and differs only in the low 16 bits.
 * Read top to bottom, the values rise strictly, so no two names share an ID.
 */
package com.galnebex;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated; it
 * only groups static constants. Each field is a compile-time constant (static final int with a
 * literal initializer), so the Java compiler copies the number straight into any class that uses
 * it. A value changed here is not seen by already-compiled callers until they are rebuilt too,
 * which makes the IDs effectively part of a build-time contract.
 */
public final class R$dimen {
    /**
     * The fields carry an ID, not a size: 0x7f07000a is a handle, and the measurement it names is
     * fetched from the resource table when a caller asks for it. Fields are grouped by name
     * prefix, and within this first group the IDs climb by one per entry, from 0x7f07000a here to
     * 0x7f070039 at abc_floating_window_z.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07000a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07000b;
    public static final int abc_action_bar_default_height_material = 0x7f07000c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000e;
    public static final int abc_action_bar_elevation_material = 0x7f07000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070010;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070011;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070012;
    public static final int abc_action_bar_stacked_max_height = 0x7f070013;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070014;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070015;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070016;
    public static final int abc_action_button_min_height_material = 0x7f070017;
    public static final int abc_action_button_min_width_material = 0x7f070018;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070019;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07001a;
    public static final int abc_alert_dialog_button_dimen = 0x7f07001b;
    public static final int abc_button_inset_horizontal_material = 0x7f07001c;
    public static final int abc_button_inset_vertical_material = 0x7f07001d;
    public static final int abc_button_padding_horizontal_material = 0x7f07001e;
    public static final int abc_button_padding_vertical_material = 0x7f07001f;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070020;
    public static final int abc_config_prefDialogWidth = 0x7f070021;
    public static final int abc_control_corner_material = 0x7f070022;
    public static final int abc_control_inset_material = 0x7f070023;
    public static final int abc_control_padding_material = 0x7f070024;
    public static final int abc_dialog_corner_radius_material = 0x7f070025;
    public static final int abc_dialog_fixed_height_major = 0x7f070026;
    public static final int abc_dialog_fixed_height_minor = 0x7f070027;
    public static final int abc_dialog_fixed_width_major = 0x7f070028;
    public static final int abc_dialog_fixed_width_minor = 0x7f070029;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07002a;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07002b;
    public static final int abc_dialog_min_width_major = 0x7f07002c;
    public static final int abc_dialog_min_width_minor = 0x7f07002d;
    public static final int abc_dialog_padding_material = 0x7f07002e;
    public static final int abc_dialog_padding_top_material = 0x7f07002f;
    public static final int abc_dialog_title_divider_material = 0x7f070030;
    public static final int abc_disabled_alpha_material_dark = 0x7f070031;
    public static final int abc_disabled_alpha_material_light = 0x7f070032;
    public static final int abc_dropdownitem_icon_width = 0x7f070033;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070034;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070035;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070036;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070037;
    public static final int abc_edit_text_inset_top_material = 0x7f070038;
    public static final int abc_floating_window_z = 0x7f070039;
    /**
     * The IDs need not be contiguous. The previous field ends at 0x7f070039 and this one starts at
     * 0x7f07003d, but code that reads a field never depends on the spacing. Only equality between
     * a field and the table entry it names matters, and ascending order still holds across the
     * jump.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003d;
    public static final int abc_panel_menu_list_width = 0x7f07003e;
    public static final int abc_progress_bar_height_material = 0x7f07003f;
    public static final int abc_search_view_preferred_height = 0x7f070040;
    public static final int abc_search_view_preferred_width = 0x7f070041;
    public static final int abc_seekbar_track_background_height_material = 0x7f070042;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070043;
    public static final int abc_select_dialog_padding_start_material = 0x7f070044;
    public static final int abc_switch_padding = 0x7f070045;
    public static final int abc_text_size_body_1_material = 0x7f070046;
    public static final int abc_text_size_body_2_material = 0x7f070047;
    public static final int abc_text_size_button_material = 0x7f070048;
    public static final int abc_text_size_caption_material = 0x7f070049;
    public static final int abc_text_size_display_1_material = 0x7f07004a;
    public static final int abc_text_size_display_2_material = 0x7f07004b;
    public static final int abc_text_size_display_3_material = 0x7f07004c;
    public static final int abc_text_size_display_4_material = 0x7f07004d;
    public static final int abc_text_size_headline_material = 0x7f07004e;
    public static final int abc_text_size_large_material = 0x7f07004f;
    public static final int abc_text_size_medium_material = 0x7f070050;
    public static final int abc_text_size_menu_header_material = 0x7f070051;
    public static final int abc_text_size_menu_material = 0x7f070052;
    public static final int abc_text_size_small_material = 0x7f070053;
    public static final int abc_text_size_subhead_material = 0x7f070054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public static final int abc_text_size_title_material = 0x7f070056;
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
    /**
     * A second prefix group begins here, and the ID jumps from 0x7f070057 to 0x7f070082. The
     * numeric part of a name such as cf_size10 is just text in the identifier. No code in this
     * class reads or checks it, and the actual measurement comes only from the resource lookup.
     */
    public static final int cf_size10 = 0x7f070082;
    public static final int cf_size12 = 0x7f070083;
    /**
     * Names sort as strings, not as numbers, and IDs follow that string order. cf_size120
     * (0x7f070084) sits after cf_size12 (0x7f070083) and before cf_size127 (0x7f070085), and
     * cf_size4 (0x7f070090) comes after cf_size36 (0x7f07008f). Adding a name therefore means
     * placing it by string order if the ascending pattern is to be kept.
     */
    public static final int cf_size120 = 0x7f070084;
    public static final int cf_size127 = 0x7f070085;
    public static final int cf_size13 = 0x7f070086;
    public static final int cf_size16 = 0x7f070087;
    public static final int cf_size17 = 0x7f070088;
    public static final int cf_size172 = 0x7f070089;
    public static final int cf_size20 = 0x7f07008a;
    public static final int cf_size24 = 0x7f07008b;
    public static final int cf_size296 = 0x7f07008c;
    public static final int cf_size30 = 0x7f07008d;
    public static final int cf_size32 = 0x7f07008e;
    public static final int cf_size36 = 0x7f07008f;
    public static final int cf_size4 = 0x7f070090;
    public static final int cf_size42 = 0x7f070091;
    public static final int cf_size48 = 0x7f070092;
    public static final int cf_size5 = 0x7f070093;
    public static final int cf_size50 = 0x7f070094;
    public static final int cf_size6 = 0x7f070095;
    public static final int cf_size95 = 0x7f070096;
    public static final int cf_txtSizeF2 = 0x7f070097;
    public static final int cf_txtSizeF3 = 0x7f070098;
    public static final int cf_txtSizeF4 = 0x7f070099;
    /**
     * The compat_ entries run from 0x7f07009f to 0x7f0700a5 without a break. Like every other
     * field here, each is a plain int, so a caller that passes one of them where a different
     * resource kind is expected gets no compile-time error. Any mismatch surfaces only when the
     * lookup runs.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07009f;
    public static final int compat_button_inset_vertical_material = 0x7f0700a0;
    public static final int compat_button_padding_horizontal_material = 0x7f0700a1;
    public static final int compat_button_padding_vertical_material = 0x7f0700a2;
    public static final int compat_control_corner_material = 0x7f0700a3;
    public static final int compat_notification_large_icon_max_height = 0x7f0700a4;
    public static final int compat_notification_large_icon_max_width = 0x7f0700a5;
    /**
     * These two single entries sit at 0x7f0700dc and 0x7f0700dd, well apart from the neighbouring
     * groups on both sides. The gap has no effect on lookups.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700dc;
    public static final int disabled_alpha_material_light = 0x7f0700dd;
    public static final int highlight_alpha_material_colored = 0x7f070216;
    public static final int highlight_alpha_material_dark = 0x7f070217;
    public static final int highlight_alpha_material_light = 0x7f070218;
    public static final int hint_alpha_material_dark = 0x7f070219;
    public static final int hint_alpha_material_light = 0x7f07021a;
    public static final int hint_pressed_alpha_material_dark = 0x7f07021b;
    public static final int hint_pressed_alpha_material_light = 0x7f07021c;
    /**
     * The three item_touch_helper_ fields are consecutive, 0x7f07053e to 0x7f070540. Callers that
     * cache a looked-up measurement must look it up again if the configuration changes, since the
     * ID stays the same while the resolved value may not.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07053e;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07053f;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070540;
    /**
     * The lr_ group spans 0x7f070681 to 0x7f0706a6, one step per field with no gaps, which gives
     * thirty-eight entries.
     */
    public static final int lr_bar_height = 0x7f070681;
    public static final int lr_btn_height = 0x7f070682;
    public static final int lr_codes_img_height = 0x7f070683;
    public static final int lr_codes_img_width = 0x7f070684;
    public static final int lr_dialog_min_width_major = 0x7f070685;
    public static final int lr_dialog_min_width_minor = 0x7f070686;
    public static final int lr_distance_large = 0x7f070687;
    public static final int lr_distance_middle = 0x7f070688;
    public static final int lr_distance_normal = 0x7f070689;
    public static final int lr_distance_small = 0x7f07068a;
    public static final int lr_distance_stander = 0x7f07068b;
    public static final int lr_distance_xlarge = 0x7f07068c;
    public static final int lr_item_height = 0x7f07068d;
    public static final int lr_line_1dp = 0x7f07068e;
    public static final int lr_line_1px = 0x7f07068f;
    public static final int lr_line_height = 0x7f070690;
    public static final int lr_radio = 0x7f070691;
    /**
     * String ordering shows again in this run. lr_size1 (0x7f070692) is followed by lr_size10
     * (0x7f070693), lr_size16, then lr_size263 (0x7f070695), and only then lr_size32 (0x7f070696).
     * A reader who assumes numeric order from the suffixes will look in the wrong place for a
     * field.
     */
    public static final int lr_size1 = 0x7f070692;
    public static final int lr_size10 = 0x7f070693;
    public static final int lr_size16 = 0x7f070694;
    public static final int lr_size263 = 0x7f070695;
    public static final int lr_size32 = 0x7f070696;
    public static final int lr_size35 = 0x7f070697;
    public static final int lr_size41 = 0x7f070698;
    public static final int lr_size44 = 0x7f070699;
    public static final int lr_size45 = 0x7f07069a;
    public static final int lr_size50 = 0x7f07069b;
    public static final int lr_size53 = 0x7f07069c;
    public static final int lr_size9 = 0x7f07069d;
    public static final int lr_txt_large = 0x7f07069e;
    public static final int lr_txt_middle = 0x7f07069f;
    public static final int lr_txt_mini = 0x7f0706a0;
    public static final int lr_txt_normal = 0x7f0706a1;
    public static final int lr_txt_size16 = 0x7f0706a2;
    public static final int lr_txt_size17 = 0x7f0706a3;
    public static final int lr_txt_small = 0x7f0706a4;
    public static final int lr_txt_tiny = 0x7f0706a5;
    public static final int lr_txt_xlarge = 0x7f0706a6;
    /**
     * The notification_ entries occupy 0x7f070792 to 0x7f0707a0. The next group continues at
     * 0x7f0707a1 with no gap between the two prefixes.
     */
    public static final int notification_action_icon_size = 0x7f070792;
    public static final int notification_action_text_size = 0x7f070793;
    public static final int notification_big_circle_margin = 0x7f070794;
    public static final int notification_content_margin_start = 0x7f070795;
    public static final int notification_large_icon_height = 0x7f070796;
    public static final int notification_large_icon_width = 0x7f070797;
    public static final int notification_main_column_padding_top = 0x7f070798;
    public static final int notification_media_narrow_margin = 0x7f070799;
    public static final int notification_right_icon_size = 0x7f07079a;
    public static final int notification_right_side_padding_top = 0x7f07079b;
    public static final int notification_small_icon_background_padding = 0x7f07079c;
    public static final int notification_small_icon_size_as_large = 0x7f07079d;
    public static final int notification_subtext_size = 0x7f07079e;
    public static final int notification_top_pad = 0x7f07079f;
    public static final int notification_top_pad_large_text = 0x7f0707a0;
    /**
     * The p_ group runs from 0x7f0707a1 to 0x7f0707cf and is the longest contiguous block in the
     * class. Its first twelve fields have descriptive names, and the p_size_ and p_txt_size_ runs
     * that follow use numeric suffixes.
     */
    public static final int p_action_bar_right_action_padding = 0x7f0707a1;
    public static final int p_activity_horizontal_margin = 0x7f0707a2;
    public static final int p_activity_vertical_margin = 0x7f0707a3;
    public static final int p_dialog_wait_padding = 0x7f0707a4;
    public static final int p_dialog_wait_text_padding_left = 0x7f0707a5;
    public static final int p_dialog_wait_text_size = 0x7f0707a6;
    public static final int p_material_mini_size = 0x7f0707a7;
    public static final int p_pic_exhibition_btn_height = 0x7f0707a8;
    public static final int p_pic_exhibition_btn_save_margin_bottom = 0x7f0707a9;
    public static final int p_pic_exhibition_btn_size = 0x7f0707aa;
    public static final int p_pic_exhibition_btn_width = 0x7f0707ab;
    public static final int p_pic_exhibition_count_margin_top = 0x7f0707ac;
    /**
     * Within p_size_ the string order again decides position. p_size_1px (0x7f0707b7) comes after
     * p_size_18 (0x7f0707b6) and before p_size_2 (0x7f0707b8), because the character 'p' sorts
     * after '8' but '1' sorts before '2'.
     */
    public static final int p_size_10 = 0x7f0707ad;
    public static final int p_size_100 = 0x7f0707ae;
    public static final int p_size_106 = 0x7f0707af;
    public static final int p_size_112 = 0x7f0707b0;
    public static final int p_size_12 = 0x7f0707b1;
    public static final int p_size_120 = 0x7f0707b2;
    public static final int p_size_14 = 0x7f0707b3;
    public static final int p_size_144 = 0x7f0707b4;
    public static final int p_size_16 = 0x7f0707b5;
    public static final int p_size_18 = 0x7f0707b6;
    public static final int p_size_1px = 0x7f0707b7;
    public static final int p_size_2 = 0x7f0707b8;
    public static final int p_size_20 = 0x7f0707b9;
    public static final int p_size_22 = 0x7f0707ba;
    public static final int p_size_24 = 0x7f0707bb;
    public static final int p_size_30 = 0x7f0707bc;
    public static final int p_size_32 = 0x7f0707bd;
    public static final int p_size_4 = 0x7f0707be;
    public static final int p_size_40 = 0x7f0707bf;
    public static final int p_size_526 = 0x7f0707c0;
    public static final int p_size_538 = 0x7f0707c1;
    public static final int p_size_6 = 0x7f0707c2;
    public static final int p_size_64 = 0x7f0707c3;
    public static final int p_size_72 = 0x7f0707c4;
    public static final int p_size_78 = 0x7f0707c5;
    public static final int p_size_8 = 0x7f0707c6;
    public static final int p_size_82 = 0x7f0707c7;
    public static final int p_size_88 = 0x7f0707c8;
    public static final int p_size_90 = 0x7f0707c9;
    public static final int p_size_92 = 0x7f0707ca;
    public static final int p_txt_size_24 = 0x7f0707cb;
    public static final int p_txt_size_28 = 0x7f0707cc;
    public static final int p_txt_size_30 = 0x7f0707cd;
    public static final int p_txt_size_32 = 0x7f0707ce;
    public static final int p_txt_size_36 = 0x7f0707cf;
    /**
     * From here on, entries come in small clusters, each with its own jump in ID. 0x7f0708ed and
     * 0x7f0708ee are followed by 0x7f0708f0 for the next field.
     */
    public static final int stock_dialog_round_corner = 0x7f0708ed;
    public static final int stock_round_corner = 0x7f0708ee;
    public static final int subtitle_corner_radius = 0x7f0708f0;
    public static final int subtitle_outline_width = 0x7f0708f1;
    public static final int subtitle_shadow_offset = 0x7f0708f2;
    public static final int subtitle_shadow_radius = 0x7f0708f3;
    /**
     * The tooltip_ fields are consecutive, from 0x7f070906 to 0x7f07090d, which gives eight
     * entries.
     */
    public static final int tooltip_corner_radius = 0x7f070906;
    public static final int tooltip_horizontal_padding = 0x7f070907;
    public static final int tooltip_margin = 0x7f070908;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070909;
    public static final int tooltip_precise_anchor_threshold = 0x7f07090a;
    public static final int tooltip_vertical_padding = 0x7f07090b;
    public static final int tooltip_y_offset_non_touch = 0x7f07090c;
    public static final int tooltip_y_offset_touch = 0x7f07090d;
    /**
     * A lone entry at 0x7f07092b, with jumps on both sides. It behaves like any other field here,
     * as a constant handle for a resource lookup.
     */
    public static final int u_split_height = 0x7f07092b;
    /**
     * The last group, webv_, runs from 0x7f070953 to 0x7f070967. It shows the same string
     * ordering: webv_size296 (0x7f07095e) sits before webv_size3 (0x7f07095f).
     */
    public static final int webv_listHeight1 = 0x7f070953;
    public static final int webv_sdk_default_txtSize15 = 0x7f070954;
    public static final int webv_sdk_txtSize15 = 0x7f070955;
    public static final int webv_size1 = 0x7f070956;
    public static final int webv_size10 = 0x7f070957;
    public static final int webv_size11 = 0x7f070958;
    public static final int webv_size12 = 0x7f070959;
    public static final int webv_size15 = 0x7f07095a;
    public static final int webv_size16 = 0x7f07095b;
    public static final int webv_size20 = 0x7f07095c;
    public static final int webv_size24 = 0x7f07095d;
    public static final int webv_size296 = 0x7f07095e;
    public static final int webv_size3 = 0x7f07095f;
    public static final int webv_size36 = 0x7f070960;
    public static final int webv_size46 = 0x7f070961;
    public static final int webv_size5 = 0x7f070962;
    public static final int webv_size50 = 0x7f070963;
    public static final int webv_size56 = 0x7f070964;
    public static final int webv_size60 = 0x7f070965;
    public static final int webv_txtSize14 = 0x7f070966;
    public static final int webv_txtSizeF4 = 0x7f070967;

    /**
     * Private so that no instance can be created, since the class holds nothing but static
     * constants. With the class also final, these constants can only be reached by name from
     * callers.
     */
    private R$dimen() {
    }
}
