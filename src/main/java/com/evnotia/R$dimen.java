/*
 * Maps names to fixed int values and does nothing else. Every field is a public static final int
 * set from a hex literal, so each one is a compile-time constant that Java copies into any class
 * that reads it. Fields appear in ascending name order by plain character-code comparison, and
 * their values rise in that same order, all sharing the high half 0x7f07. The class holds no
 * mutable state and no methods, so no call order matters.
 */
package com.evnotia;

/**
 * The dollar sign is an ordinary identifier character in Java, so other code names this type
 * exactly as R$dimen. Being final, it cannot be subclassed. Its only constructor is private, so
 * other classes cannot create instances. That leaves the static constants as its only usable
 * members, reached as R$dimen.name.
 */
public final class R$dimen {
  /**
   * The first value is 0x7f07000a. The abc_ entries up to abc_text_size_title_material_toolbar
   * fill every low half from 0x000a to 0x0057 without a break: 0x57 − 0x0a = 77, plus one gives 78
   * fields. Each value is a constant variable, so it may serve as a switch case label. A caller
   * compiled against an older number keeps that number until the caller is recompiled.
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
  /**
   * The _dark name sorts before the _light name because 'd' (0x64) is below 'l' (0x6c). The two
   * values differ by exactly one, 0x31 and 0x32, as neighbours in name order always do inside an
   * unbroken run.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f070031;
  public static final int abc_disabled_alpha_material_light = 0x7f070032;
  public static final int abc_dropdownitem_icon_width = 0x7f070033;
  public static final int abc_dropdownitem_text_padding_left = 0x7f070034;
  public static final int abc_dropdownitem_text_padding_right = 0x7f070035;
  public static final int abc_edit_text_inset_bottom_material = 0x7f070036;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070037;
  public static final int abc_edit_text_inset_top_material = 0x7f070038;
  public static final int abc_floating_window_z = 0x7f070039;
  public static final int abc_list_item_height_large_material = 0x7f07003a;
  public static final int abc_list_item_height_material = 0x7f07003b;
  public static final int abc_list_item_height_small_material = 0x7f07003c;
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
  /**
   * abc_text_size_subtitle_material_toolbar (0x55) comes before abc_text_size_title_material
   * (0x56). The first differing characters are 's' and 't', and the comparison never looks at word
   * boundaries or meaning.
   */
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
  public static final int abc_text_size_title_material = 0x7f070056;
  public static final int abc_text_size_title_material_toolbar = 0x7f070057;
  /**
   * After 0x7f070057 the next value is 0x7f07005a, a step of 3 rather than 1. Neighbouring names
   * therefore do not guarantee neighbouring numbers. Code has to read the named field and must not
   * derive one value by adding an offset to another.
   */
  public static final int action_bar_size = 0x7f07005a;
  /**
   * appcompat_dialog_background_inset (0x5f) and brightness_icon (0x65) each stand alone, with
   * steps of 5 and 6 from the value before them.
   */
  public static final int appcompat_dialog_background_inset = 0x7f07005f;
  public static final int brightness_icon = 0x7f070065;
  /**
   * The three cardview_ values are consecutive, 0x7f, 0x80 and 0x81. The low half crosses the byte
   * boundary from 0x7f to 0x80 with no effect on the shared 0x7f07 prefix.
   */
  public static final int cardview_compat_inset_shadow = 0x7f07007f;
  public static final int cardview_default_elevation = 0x7f070080;
  public static final int cardview_default_radius = 0x7f070081;
  /**
   * The cf_ entries run unbroken from 0x82 to 0x99: 0x99 − 0x82 = 23, plus one gives 24 fields.
   * Their numeric suffixes sort as text, not as numbers. cf_size120 (0x84) and cf_size127 (0x85)
   * both precede cf_size13 (0x86), because '2' beats '3' at the first differing character.
   */
  public static final int cf_size10 = 0x7f070082;
  public static final int cf_size12 = 0x7f070083;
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
  /**
   * cf_size4 (0x90) lands after cf_size36 (0x8f) and before cf_size42 (0x91). Here '3' < '4'
   * decides the order, so a smaller suffix number can still get a larger value.
   */
  public static final int cf_size4 = 0x7f070090;
  public static final int cf_size42 = 0x7f070091;
  public static final int cf_size48 = 0x7f070092;
  /**
   * cf_size5 (0x93) sits between cf_size48 and cf_size50. A string that is a prefix of another,
   * "5" of "50", sorts before every longer string that extends it.
   */
  public static final int cf_size5 = 0x7f070093;
  public static final int cf_size50 = 0x7f070094;
  public static final int cf_size6 = 0x7f070095;
  public static final int cf_size95 = 0x7f070096;
  /**
   * cf_txtSizeF2 follows cf_size95 because 't' sorts after 's'. The uppercase letters inside
   * txtSizeF take part in the comparison by their own character codes, which are lower than any
   * lowercase letter.
   */
  public static final int cf_txtSizeF2 = 0x7f070097;
  public static final int cf_txtSizeF3 = 0x7f070098;
  public static final int cf_txtSizeF4 = 0x7f070099;
  /**
   * The compat_ values resume at 0x9f, a step of 6 from cf_txtSizeF4 at 0x99. Seven compat_ fields
   * then run unbroken to 0xa5.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f07009f;
  public static final int compat_button_inset_vertical_material = 0x7f0700a0;
  public static final int compat_button_padding_horizontal_material = 0x7f0700a1;
  public static final int compat_button_padding_vertical_material = 0x7f0700a2;
  public static final int compat_control_corner_material = 0x7f0700a3;
  public static final int compat_notification_large_icon_max_height = 0x7f0700a4;
  public static final int compat_notification_large_icon_max_width = 0x7f0700a5;
  /**
   * default_dimension (0xa6) follows directly on the compat_ run, and the design_ entries continue
   * from 0xa7 with no step in between.
   */
  public static final int default_dimension = 0x7f0700a6;
  public static final int design_appbar_elevation = 0x7f0700a7;
  public static final int design_bottom_navigation_active_item_max_width = 0x7f0700a8;
  public static final int design_bottom_navigation_active_item_min_width = 0x7f0700a9;
  public static final int design_bottom_navigation_active_text_size = 0x7f0700aa;
  public static final int design_bottom_navigation_elevation = 0x7f0700ab;
  public static final int design_bottom_navigation_height = 0x7f0700ac;
  public static final int design_bottom_navigation_icon_size = 0x7f0700ad;
  public static final int design_bottom_navigation_item_max_width = 0x7f0700ae;
  /**
   * design_bottom_navigation_item_min_width is 0xaf, but the next field,
   * design_bottom_navigation_margin, is 0xb1. No field in this class holds 0xb0. A check for
   * adjacency by subtraction would give 2 here, not 1.
   */
  public static final int design_bottom_navigation_item_min_width = 0x7f0700af;
  public static final int design_bottom_navigation_margin = 0x7f0700b1;
  public static final int design_bottom_navigation_shadow_height = 0x7f0700b2;
  public static final int design_bottom_navigation_text_size = 0x7f0700b3;
  public static final int design_bottom_sheet_elevation = 0x7f0700b4;
  public static final int design_bottom_sheet_modal_elevation = 0x7f0700b5;
  public static final int design_bottom_sheet_peek_height_min = 0x7f0700b6;
  public static final int design_fab_border_width = 0x7f0700b7;
  public static final int design_fab_elevation = 0x7f0700b8;
  public static final int design_fab_image_size = 0x7f0700b9;
  public static final int design_fab_size_mini = 0x7f0700ba;
  public static final int design_fab_size_normal = 0x7f0700bb;
  public static final int design_fab_translation_z_hovered_focused = 0x7f0700bc;
  public static final int design_fab_translation_z_pressed = 0x7f0700bd;
  public static final int design_navigation_elevation = 0x7f0700be;
  public static final int design_navigation_icon_padding = 0x7f0700bf;
  public static final int design_navigation_icon_size = 0x7f0700c0;
  public static final int design_navigation_item_horizontal_padding = 0x7f0700c1;
  public static final int design_navigation_item_icon_padding = 0x7f0700c2;
  public static final int design_navigation_max_width = 0x7f0700c3;
  public static final int design_navigation_padding_bottom = 0x7f0700c4;
  public static final int design_navigation_separator_vertical_padding = 0x7f0700c5;
  public static final int design_snackbar_action_inline_max_width = 0x7f0700c6;
  public static final int design_snackbar_action_text_color_alpha = 0x7f0700c7;
  public static final int design_snackbar_background_corner_radius = 0x7f0700c8;
  public static final int design_snackbar_elevation = 0x7f0700c9;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700ca;
  public static final int design_snackbar_max_width = 0x7f0700cb;
  public static final int design_snackbar_min_width = 0x7f0700cc;
  public static final int design_snackbar_padding_horizontal = 0x7f0700cd;
  public static final int design_snackbar_padding_vertical = 0x7f0700ce;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700cf;
  public static final int design_snackbar_text_size = 0x7f0700d0;
  public static final int design_tab_max_width = 0x7f0700d1;
  public static final int design_tab_scrollable_min_width = 0x7f0700d2;
  public static final int design_tab_text_size = 0x7f0700d3;
  public static final int design_tab_text_size_2line = 0x7f0700d4;
  /**
   * The design_ run ends at 0xd5. The next field, disabled_alpha_material_dark, is 0xdc, a step of
   * 7.
   */
  public static final int design_textinput_caption_translate_y = 0x7f0700d5;
  public static final int disabled_alpha_material_dark = 0x7f0700dc;
  public static final int disabled_alpha_material_light = 0x7f0700dd;
  /**
   * The three fastscroll_ values, 0xdf to 0xe1, follow disabled_alpha_material_light (0xdd) after
   * a single skipped number.
   */
  public static final int fastscroll_default_thickness = 0x7f0700df;
  public static final int fastscroll_margin = 0x7f0700e0;
  public static final int fastscroll_minimum_range = 0x7f0700e1;
  /**
   * The jump from fastscroll_minimum_range (0xe1) to highlight_alpha_material_colored (0x216) is
   * 0x135, that is 309 unassigned numbers between consecutive fields. Even so, the low half stays
   * far below 0xffff, so every value keeps the 0x7f07 prefix.
   */
  public static final int highlight_alpha_material_colored = 0x7f070216;
  public static final int highlight_alpha_material_dark = 0x7f070217;
  public static final int highlight_alpha_material_light = 0x7f070218;
  public static final int hint_alpha_material_dark = 0x7f070219;
  public static final int hint_alpha_material_light = 0x7f07021a;
  public static final int hint_pressed_alpha_material_dark = 0x7f07021b;
  public static final int hint_pressed_alpha_material_light = 0x7f07021c;
  /**
   * item_touch_helper_max_drag_scroll_per_frame is 0x53e. The gap from
   * hint_pressed_alpha_material_light (0x21c) is 0x322, that is 802, the widest step in the class.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07053e;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07053f;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070540;
  /**
   * The lib_finance_ entries run unbroken from 0x541 to 0x675: 0x134 = 308, plus one gives 309
   * fields. lib_finance_TextView_MinSize comes first because uppercase 'T' (0x54) sorts before the
   * lowercase 'd' (0x64) of lib_finance_dialog.
   */
  public static final int lib_finance_TextView_MinSize = 0x7f070541;
  public static final int lib_finance_dialog_min_width_major = 0x7f070542;
  public static final int lib_finance_dialog_min_width_minor = 0x7f070543;
  /**
   * lib_finance_dividerHeight (0x544) follows both lib_finance_dialog_ entries because "dialog"
   * and "divider" differ at their third letter, 'a' < 'v'.
   */
  public static final int lib_finance_dividerHeight = 0x7f070544;
  /**
   * The lib_finance_size entries span 0x545 (size1) to 0x648 (size99): 0x103 = 259, plus one gives
   * 260 fields. Worked trace of text order: size1 is 0x545, size10 is 0x546, size100 to size109
   * take 0x547 to 0x550, and only then size11 gets 0x551. That puts eleven values between size10
   * and size11.
   */
  public static final int lib_finance_size1 = 0x7f070545;
  public static final int lib_finance_size10 = 0x7f070546;
  public static final int lib_finance_size100 = 0x7f070547;
  public static final int lib_finance_size101 = 0x7f070548;
  public static final int lib_finance_size102 = 0x7f070549;
  public static final int lib_finance_size103 = 0x7f07054a;
  public static final int lib_finance_size104 = 0x7f07054b;
  public static final int lib_finance_size105 = 0x7f07054c;
  public static final int lib_finance_size106 = 0x7f07054d;
  public static final int lib_finance_size107 = 0x7f07054e;
  public static final int lib_finance_size108 = 0x7f07054f;
  public static final int lib_finance_size109 = 0x7f070550;
  /**
   * lib_finance_size11 (0x551) follows size109 (0x550). Every name beginning "size10" sorts before
   * "size11", because '0' < '1' at the sixth character of the suffix.
   */
  public static final int lib_finance_size11 = 0x7f070551;
  public static final int lib_finance_size110 = 0x7f070552;
  public static final int lib_finance_size111 = 0x7f070553;
  public static final int lib_finance_size112 = 0x7f070554;
  public static final int lib_finance_size113 = 0x7f070555;
  public static final int lib_finance_size114 = 0x7f070556;
  public static final int lib_finance_size115 = 0x7f070557;
  public static final int lib_finance_size116 = 0x7f070558;
  public static final int lib_finance_size117 = 0x7f070559;
  public static final int lib_finance_size118 = 0x7f07055a;
  public static final int lib_finance_size119 = 0x7f07055b;
  public static final int lib_finance_size12 = 0x7f07055c;
  public static final int lib_finance_size120 = 0x7f07055d;
  public static final int lib_finance_size121 = 0x7f07055e;
  public static final int lib_finance_size122 = 0x7f07055f;
  public static final int lib_finance_size123 = 0x7f070560;
  public static final int lib_finance_size124 = 0x7f070561;
  public static final int lib_finance_size125 = 0x7f070562;
  public static final int lib_finance_size126 = 0x7f070563;
  public static final int lib_finance_size127 = 0x7f070564;
  public static final int lib_finance_size128 = 0x7f070565;
  public static final int lib_finance_size129 = 0x7f070566;
  public static final int lib_finance_size13 = 0x7f070567;
  public static final int lib_finance_size130 = 0x7f070568;
  public static final int lib_finance_size131 = 0x7f070569;
  public static final int lib_finance_size132 = 0x7f07056a;
  public static final int lib_finance_size133 = 0x7f07056b;
  public static final int lib_finance_size134 = 0x7f07056c;
  public static final int lib_finance_size135 = 0x7f07056d;
  public static final int lib_finance_size136 = 0x7f07056e;
  public static final int lib_finance_size137 = 0x7f07056f;
  public static final int lib_finance_size138 = 0x7f070570;
  public static final int lib_finance_size139 = 0x7f070571;
  public static final int lib_finance_size14 = 0x7f070572;
  public static final int lib_finance_size140 = 0x7f070573;
  public static final int lib_finance_size141 = 0x7f070574;
  public static final int lib_finance_size142 = 0x7f070575;
  public static final int lib_finance_size143 = 0x7f070576;
  public static final int lib_finance_size144 = 0x7f070577;
  public static final int lib_finance_size145 = 0x7f070578;
  public static final int lib_finance_size146 = 0x7f070579;
  public static final int lib_finance_size147 = 0x7f07057a;
  public static final int lib_finance_size148 = 0x7f07057b;
  public static final int lib_finance_size149 = 0x7f07057c;
  public static final int lib_finance_size15 = 0x7f07057d;
  public static final int lib_finance_size150 = 0x7f07057e;
  public static final int lib_finance_size151 = 0x7f07057f;
  public static final int lib_finance_size152 = 0x7f070580;
  public static final int lib_finance_size153 = 0x7f070581;
  public static final int lib_finance_size154 = 0x7f070582;
  public static final int lib_finance_size155 = 0x7f070583;
  public static final int lib_finance_size156 = 0x7f070584;
  public static final int lib_finance_size157 = 0x7f070585;
  public static final int lib_finance_size158 = 0x7f070586;
  public static final int lib_finance_size159 = 0x7f070587;
  public static final int lib_finance_size16 = 0x7f070588;
  public static final int lib_finance_size160 = 0x7f070589;
  public static final int lib_finance_size161 = 0x7f07058a;
  public static final int lib_finance_size162 = 0x7f07058b;
  public static final int lib_finance_size163 = 0x7f07058c;
  public static final int lib_finance_size164 = 0x7f07058d;
  public static final int lib_finance_size165 = 0x7f07058e;
  public static final int lib_finance_size166 = 0x7f07058f;
  public static final int lib_finance_size167 = 0x7f070590;
  public static final int lib_finance_size168 = 0x7f070591;
  public static final int lib_finance_size169 = 0x7f070592;
  public static final int lib_finance_size17 = 0x7f070593;
  public static final int lib_finance_size170 = 0x7f070594;
  public static final int lib_finance_size171 = 0x7f070595;
  public static final int lib_finance_size172 = 0x7f070596;
  public static final int lib_finance_size173 = 0x7f070597;
  public static final int lib_finance_size174 = 0x7f070598;
  public static final int lib_finance_size175 = 0x7f070599;
  public static final int lib_finance_size176 = 0x7f07059a;
  public static final int lib_finance_size177 = 0x7f07059b;
  public static final int lib_finance_size178 = 0x7f07059c;
  public static final int lib_finance_size179 = 0x7f07059d;
  public static final int lib_finance_size18 = 0x7f07059e;
  public static final int lib_finance_size180 = 0x7f07059f;
  public static final int lib_finance_size181 = 0x7f0705a0;
  public static final int lib_finance_size182 = 0x7f0705a1;
  public static final int lib_finance_size183 = 0x7f0705a2;
  public static final int lib_finance_size184 = 0x7f0705a3;
  public static final int lib_finance_size185 = 0x7f0705a4;
  public static final int lib_finance_size186 = 0x7f0705a5;
  public static final int lib_finance_size187 = 0x7f0705a6;
  public static final int lib_finance_size188 = 0x7f0705a7;
  public static final int lib_finance_size189 = 0x7f0705a8;
  public static final int lib_finance_size19 = 0x7f0705a9;
  public static final int lib_finance_size190 = 0x7f0705aa;
  public static final int lib_finance_size191 = 0x7f0705ab;
  public static final int lib_finance_size192 = 0x7f0705ac;
  public static final int lib_finance_size193 = 0x7f0705ad;
  public static final int lib_finance_size194 = 0x7f0705ae;
  public static final int lib_finance_size195 = 0x7f0705af;
  public static final int lib_finance_size196 = 0x7f0705b0;
  public static final int lib_finance_size197 = 0x7f0705b1;
  public static final int lib_finance_size198 = 0x7f0705b2;
  public static final int lib_finance_size199 = 0x7f0705b3;
  /**
   * lib_finance_size2 (0x5b4) follows size199 (0x5b3). Every name whose suffix starts with '1'
   * sorts before any that starts with '2', whatever its length.
   */
  public static final int lib_finance_size2 = 0x7f0705b4;
  public static final int lib_finance_size20 = 0x7f0705b5;
  public static final int lib_finance_size200 = 0x7f0705b6;
  public static final int lib_finance_size201 = 0x7f0705b7;
  public static final int lib_finance_size202 = 0x7f0705b8;
  public static final int lib_finance_size203 = 0x7f0705b9;
  public static final int lib_finance_size204 = 0x7f0705ba;
  public static final int lib_finance_size205 = 0x7f0705bb;
  public static final int lib_finance_size206 = 0x7f0705bc;
  public static final int lib_finance_size207 = 0x7f0705bd;
  public static final int lib_finance_size208 = 0x7f0705be;
  public static final int lib_finance_size209 = 0x7f0705bf;
  public static final int lib_finance_size21 = 0x7f0705c0;
  public static final int lib_finance_size210 = 0x7f0705c1;
  public static final int lib_finance_size211 = 0x7f0705c2;
  public static final int lib_finance_size212 = 0x7f0705c3;
  public static final int lib_finance_size213 = 0x7f0705c4;
  public static final int lib_finance_size214 = 0x7f0705c5;
  public static final int lib_finance_size215 = 0x7f0705c6;
  public static final int lib_finance_size216 = 0x7f0705c7;
  public static final int lib_finance_size217 = 0x7f0705c8;
  public static final int lib_finance_size218 = 0x7f0705c9;
  public static final int lib_finance_size219 = 0x7f0705ca;
  public static final int lib_finance_size22 = 0x7f0705cb;
  public static final int lib_finance_size220 = 0x7f0705cc;
  public static final int lib_finance_size221 = 0x7f0705cd;
  public static final int lib_finance_size222 = 0x7f0705ce;
  public static final int lib_finance_size223 = 0x7f0705cf;
  public static final int lib_finance_size224 = 0x7f0705d0;
  public static final int lib_finance_size225 = 0x7f0705d1;
  public static final int lib_finance_size226 = 0x7f0705d2;
  public static final int lib_finance_size227 = 0x7f0705d3;
  public static final int lib_finance_size228 = 0x7f0705d4;
  public static final int lib_finance_size229 = 0x7f0705d5;
  public static final int lib_finance_size23 = 0x7f0705d6;
  public static final int lib_finance_size230 = 0x7f0705d7;
  public static final int lib_finance_size231 = 0x7f0705d8;
  public static final int lib_finance_size232 = 0x7f0705d9;
  public static final int lib_finance_size233 = 0x7f0705da;
  public static final int lib_finance_size234 = 0x7f0705db;
  public static final int lib_finance_size235 = 0x7f0705dc;
  public static final int lib_finance_size236 = 0x7f0705dd;
  public static final int lib_finance_size237 = 0x7f0705de;
  public static final int lib_finance_size238 = 0x7f0705df;
  public static final int lib_finance_size239 = 0x7f0705e0;
  public static final int lib_finance_size24 = 0x7f0705e1;
  public static final int lib_finance_size240 = 0x7f0705e2;
  public static final int lib_finance_size241 = 0x7f0705e3;
  public static final int lib_finance_size242 = 0x7f0705e4;
  public static final int lib_finance_size243 = 0x7f0705e5;
  public static final int lib_finance_size244 = 0x7f0705e6;
  public static final int lib_finance_size245 = 0x7f0705e7;
  public static final int lib_finance_size246 = 0x7f0705e8;
  public static final int lib_finance_size247 = 0x7f0705e9;
  public static final int lib_finance_size248 = 0x7f0705ea;
  public static final int lib_finance_size249 = 0x7f0705eb;
  public static final int lib_finance_size25 = 0x7f0705ec;
  public static final int lib_finance_size250 = 0x7f0705ed;
  /**
   * From here the two-digit and three-digit suffixes interleave: size25 (0x5ec), size250 (0x5ed),
   * size26 (0x5ee), size260 (0x5ef), size27 (0x5f0). Each hundred-range name slots in right after
   * its two-digit prefix.
   */
  public static final int lib_finance_size26 = 0x7f0705ee;
  public static final int lib_finance_size260 = 0x7f0705ef;
  public static final int lib_finance_size27 = 0x7f0705f0;
  public static final int lib_finance_size270 = 0x7f0705f1;
  public static final int lib_finance_size28 = 0x7f0705f2;
  public static final int lib_finance_size280 = 0x7f0705f3;
  public static final int lib_finance_size29 = 0x7f0705f4;
  public static final int lib_finance_size290 = 0x7f0705f5;
  /**
   * size293 (0x5f6) and size296 (0x5f7) both follow size290. Then size3 (0x5f8) comes after all of
   * them, because '2' < '3' at the first suffix character.
   */
  public static final int lib_finance_size293 = 0x7f0705f6;
  public static final int lib_finance_size296 = 0x7f0705f7;
  public static final int lib_finance_size3 = 0x7f0705f8;
  public static final int lib_finance_size30 = 0x7f0705f9;
  public static final int lib_finance_size301 = 0x7f0705fa;
  public static final int lib_finance_size31 = 0x7f0705fb;
  public static final int lib_finance_size32 = 0x7f0705fc;
  public static final int lib_finance_size320 = 0x7f0705fd;
  public static final int lib_finance_size33 = 0x7f0705fe;
  public static final int lib_finance_size34 = 0x7f0705ff;
  public static final int lib_finance_size35 = 0x7f070600;
  public static final int lib_finance_size36 = 0x7f070601;
  public static final int lib_finance_size360 = 0x7f070602;
  /**
   * size368 (0x603) sits between size36 (0x601) and size37 (0x604). size360 (0x602) lies between
   * size36 and size368, since "360" < "368" by the third character.
   */
  public static final int lib_finance_size368 = 0x7f070603;
  public static final int lib_finance_size37 = 0x7f070604;
  public static final int lib_finance_size38 = 0x7f070605;
  public static final int lib_finance_size39 = 0x7f070606;
  /**
   * size4 (0x607) follows size39 (0x606), and size40 (0x608) follows size4. A prefix always sorts
   * before its extensions.
   */
  public static final int lib_finance_size4 = 0x7f070607;
  public static final int lib_finance_size40 = 0x7f070608;
  public static final int lib_finance_size41 = 0x7f070609;
  public static final int lib_finance_size42 = 0x7f07060a;
  public static final int lib_finance_size43 = 0x7f07060b;
  public static final int lib_finance_size44 = 0x7f07060c;
  public static final int lib_finance_size45 = 0x7f07060d;
  public static final int lib_finance_size46 = 0x7f07060e;
  public static final int lib_finance_size47 = 0x7f07060f;
  public static final int lib_finance_size48 = 0x7f070610;
  public static final int lib_finance_size49 = 0x7f070611;
  public static final int lib_finance_size5 = 0x7f070612;
  public static final int lib_finance_size50 = 0x7f070613;
  public static final int lib_finance_size51 = 0x7f070614;
  public static final int lib_finance_size52 = 0x7f070615;
  public static final int lib_finance_size53 = 0x7f070616;
  public static final int lib_finance_size54 = 0x7f070617;
  public static final int lib_finance_size55 = 0x7f070618;
  public static final int lib_finance_size56 = 0x7f070619;
  public static final int lib_finance_size57 = 0x7f07061a;
  public static final int lib_finance_size58 = 0x7f07061b;
  public static final int lib_finance_size59 = 0x7f07061c;
  public static final int lib_finance_size6 = 0x7f07061d;
  public static final int lib_finance_size60 = 0x7f07061e;
  public static final int lib_finance_size61 = 0x7f07061f;
  public static final int lib_finance_size62 = 0x7f070620;
  public static final int lib_finance_size63 = 0x7f070621;
  public static final int lib_finance_size64 = 0x7f070622;
  public static final int lib_finance_size65 = 0x7f070623;
  public static final int lib_finance_size66 = 0x7f070624;
  public static final int lib_finance_size67 = 0x7f070625;
  public static final int lib_finance_size68 = 0x7f070626;
  public static final int lib_finance_size69 = 0x7f070627;
  public static final int lib_finance_size7 = 0x7f070628;
  public static final int lib_finance_size70 = 0x7f070629;
  public static final int lib_finance_size71 = 0x7f07062a;
  public static final int lib_finance_size72 = 0x7f07062b;
  public static final int lib_finance_size73 = 0x7f07062c;
  public static final int lib_finance_size74 = 0x7f07062d;
  public static final int lib_finance_size75 = 0x7f07062e;
  public static final int lib_finance_size76 = 0x7f07062f;
  public static final int lib_finance_size77 = 0x7f070630;
  public static final int lib_finance_size78 = 0x7f070631;
  public static final int lib_finance_size79 = 0x7f070632;
  public static final int lib_finance_size8 = 0x7f070633;
  public static final int lib_finance_size80 = 0x7f070634;
  public static final int lib_finance_size81 = 0x7f070635;
  public static final int lib_finance_size82 = 0x7f070636;
  public static final int lib_finance_size83 = 0x7f070637;
  public static final int lib_finance_size84 = 0x7f070638;
  public static final int lib_finance_size85 = 0x7f070639;
  public static final int lib_finance_size86 = 0x7f07063a;
  public static final int lib_finance_size87 = 0x7f07063b;
  public static final int lib_finance_size88 = 0x7f07063c;
  public static final int lib_finance_size89 = 0x7f07063d;
  public static final int lib_finance_size9 = 0x7f07063e;
  public static final int lib_finance_size90 = 0x7f07063f;
  public static final int lib_finance_size91 = 0x7f070640;
  public static final int lib_finance_size92 = 0x7f070641;
  public static final int lib_finance_size93 = 0x7f070642;
  public static final int lib_finance_size94 = 0x7f070643;
  public static final int lib_finance_size95 = 0x7f070644;
  public static final int lib_finance_size96 = 0x7f070645;
  public static final int lib_finance_size97 = 0x7f070646;
  public static final int lib_finance_size98 = 0x7f070647;
  public static final int lib_finance_size99 = 0x7f070648;
  /**
   * The eight sizen values run from 0x649 to 0x650 in the order sizen10, 12, 15, 2, 25, 4, 6, 8.
   * They come after every lib_finance_size digit entry because, after "size", the digit '9' (0x39)
   * sorts below 'n' (0x6e).
   */
  public static final int lib_finance_sizen10 = 0x7f070649;
  public static final int lib_finance_sizen12 = 0x7f07064a;
  public static final int lib_finance_sizen15 = 0x7f07064b;
  public static final int lib_finance_sizen2 = 0x7f07064c;
  public static final int lib_finance_sizen25 = 0x7f07064d;
  public static final int lib_finance_sizen4 = 0x7f07064e;
  public static final int lib_finance_sizen6 = 0x7f07064f;
  public static final int lib_finance_sizen8 = 0x7f070650;
  /**
   * The spb_ entries (0x651 to 0x654) follow all the size names. After "lib_finance_s" the next
   * characters compared are 'i' and 'p', and 'i' is lower.
   */
  public static final int lib_finance_spb_default_circle_indicator_radius = 0x7f070651;
  public static final int lib_finance_spb_default_circle_indicator_stroke_width = 0x7f070652;
  public static final int lib_finance_spb_default_stroke_separator_length = 0x7f070653;
  public static final int lib_finance_spb_default_stroke_width = 0x7f070654;
  /**
   * The lib_finance_txtSize entries start at 0x655. txtSize9 (0x66c) closes the numbered run after
   * txtSize72 (0x66b), because '9' > '7' at the first suffix character.
   */
  public static final int lib_finance_txtSize10 = 0x7f070655;
  public static final int lib_finance_txtSize11 = 0x7f070656;
  public static final int lib_finance_txtSize12 = 0x7f070657;
  public static final int lib_finance_txtSize13 = 0x7f070658;
  public static final int lib_finance_txtSize14 = 0x7f070659;
  public static final int lib_finance_txtSize15 = 0x7f07065a;
  public static final int lib_finance_txtSize16 = 0x7f07065b;
  public static final int lib_finance_txtSize17 = 0x7f07065c;
  public static final int lib_finance_txtSize18 = 0x7f07065d;
  public static final int lib_finance_txtSize19 = 0x7f07065e;
  public static final int lib_finance_txtSize20 = 0x7f07065f;
  public static final int lib_finance_txtSize22 = 0x7f070660;
  public static final int lib_finance_txtSize24 = 0x7f070661;
  public static final int lib_finance_txtSize26 = 0x7f070662;
  public static final int lib_finance_txtSize28 = 0x7f070663;
  public static final int lib_finance_txtSize30 = 0x7f070664;
  public static final int lib_finance_txtSize32 = 0x7f070665;
  public static final int lib_finance_txtSize40 = 0x7f070666;
  public static final int lib_finance_txtSize45 = 0x7f070667;
  public static final int lib_finance_txtSize57 = 0x7f070668;
  public static final int lib_finance_txtSize60 = 0x7f070669;
  public static final int lib_finance_txtSize62 = 0x7f07066a;
  public static final int lib_finance_txtSize72 = 0x7f07066b;
  public static final int lib_finance_txtSize9 = 0x7f07066c;
  /**
   * The nine txtSizeF entries, F0 to F8, take 0x66d to 0x675. Uppercase 'F' (0x46) sorts above
   * every digit (0x30 to 0x39), so all F names follow txtSize9. The last of them ends the
   * lib_finance_ run.
   */
  public static final int lib_finance_txtSizeF0 = 0x7f07066d;
  public static final int lib_finance_txtSizeF1 = 0x7f07066e;
  public static final int lib_finance_txtSizeF2 = 0x7f07066f;
  public static final int lib_finance_txtSizeF3 = 0x7f070670;
  public static final int lib_finance_txtSizeF4 = 0x7f070671;
  public static final int lib_finance_txtSizeF5 = 0x7f070672;
  public static final int lib_finance_txtSizeF6 = 0x7f070673;
  public static final int lib_finance_txtSizeF7 = 0x7f070674;
  public static final int lib_finance_txtSizeF8 = 0x7f070675;
  /**
   * The libe_ entries (0x676 to 0x67b) follow every lib_finance_ name. At the fourth character,
   * '_' (0x5f) is compared with 'e' (0x65), and the underscore is lower.
   */
  public static final int libe_RoundedCorners = 0x7f070676;
  public static final int libe_actionbar_height = 0x7f070677;
  public static final int libe_actionbar_tabs_h = 0x7f070678;
  public static final int libe_actionbar_tabs_w = 0x7f070679;
  public static final int libe_size15 = 0x7f07067a;
  public static final int libe_txtSizeF4 = 0x7f07067b;
  /**
   * The lr_ values restart at 0x681, a step of 6 from libe_txtSizeF4 (0x67b). From there they run
   * unbroken to 0x6a6: 0x25 = 37, plus one gives 38 fields.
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
  /**
   * lr_line_1dp (0x68e) precedes lr_line_1px (0x68f) because 'd' < 'p'. Both precede
   * lr_line_height, because the digit '1' is below 'h'.
   */
  public static final int lr_line_1dp = 0x7f07068e;
  public static final int lr_line_1px = 0x7f07068f;
  public static final int lr_line_height = 0x7f070690;
  public static final int lr_radio = 0x7f070691;
  public static final int lr_size1 = 0x7f070692;
  public static final int lr_size10 = 0x7f070693;
  public static final int lr_size16 = 0x7f070694;
  /**
   * lr_size263 (0x695) falls between lr_size16 and lr_size32. Only the first suffix character,
   * '2', places it.
   */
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
  /**
   * lr_txt_size16 and lr_txt_size17 come after lr_txt_normal and before lr_txt_small. "size" and
   * "small" differ at their second letter, 'i' < 'm'.
   */
  public static final int lr_txt_size16 = 0x7f0706a2;
  public static final int lr_txt_size17 = 0x7f0706a3;
  public static final int lr_txt_small = 0x7f0706a4;
  public static final int lr_txt_tiny = 0x7f0706a5;
  public static final int lr_txt_xlarge = 0x7f0706a6;
  /**
   * The three material_emphasis_ values are 0x6ba to 0x6bc. The material_text_view_test_ pair then
   * jumps to 0x6c7 and 0x6c8, a step of 11.
   */
  public static final int material_emphasis_disabled = 0x7f0706ba;
  public static final int material_emphasis_high_type = 0x7f0706bb;
  public static final int material_emphasis_medium = 0x7f0706bc;
  public static final int material_text_view_test_line_height = 0x7f0706c7;
  public static final int material_text_view_test_line_height_override = 0x7f0706c8;
  /**
   * The mtrl_ entries span 0x6cf to 0x791, but not densely. The sequence skips from 0x6d8 to
   * 0x6db, 0x6ec to 0x6ee, 0x6f2 to 0x6f4, 0x6f9 to 0x6fb, 0x74e to 0x751, 0x756 to 0x76e, and
   * 0x77e to 0x781.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0706cf;
  public static final int mtrl_alert_dialog_background_inset_end = 0x7f0706d0;
  public static final int mtrl_alert_dialog_background_inset_start = 0x7f0706d1;
  public static final int mtrl_alert_dialog_background_inset_top = 0x7f0706d2;
  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0706d3;
  public static final int mtrl_badge_horizontal_edge_offset = 0x7f0706d4;
  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0706d5;
  public static final int mtrl_badge_radius = 0x7f0706d6;
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0706d7;
  public static final int mtrl_badge_text_size = 0x7f0706d8;
  /**
   * mtrl_badge_with_text_radius is 0x6db, three above mtrl_badge_text_size (0x6d8), even though
   * the two names are neighbours here.
   */
  public static final int mtrl_badge_with_text_radius = 0x7f0706db;
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0706dc;
  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0706dd;
  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0706de;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0706df;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0706e0;
  public static final int mtrl_bottomappbar_height = 0x7f0706e1;
  public static final int mtrl_btn_corner_radius = 0x7f0706e2;
  public static final int mtrl_btn_dialog_btn_min_width = 0x7f0706e3;
  public static final int mtrl_btn_disabled_elevation = 0x7f0706e4;
  public static final int mtrl_btn_disabled_z = 0x7f0706e5;
  public static final int mtrl_btn_elevation = 0x7f0706e6;
  public static final int mtrl_btn_focused_z = 0x7f0706e7;
  public static final int mtrl_btn_hovered_z = 0x7f0706e8;
  public static final int mtrl_btn_icon_btn_padding_left = 0x7f0706e9;
  public static final int mtrl_btn_icon_padding = 0x7f0706ea;
  public static final int mtrl_btn_inset = 0x7f0706eb;
  public static final int mtrl_btn_letter_spacing = 0x7f0706ec;
  /**
   * mtrl_btn_padding_bottom is 0x6ee, two above mtrl_btn_letter_spacing (0x6ec). Likewise
   * mtrl_btn_stroke_size is two above mtrl_btn_pressed_z.
   */
  public static final int mtrl_btn_padding_bottom = 0x7f0706ee;
  public static final int mtrl_btn_padding_left = 0x7f0706ef;
  public static final int mtrl_btn_padding_right = 0x7f0706f0;
  public static final int mtrl_btn_padding_top = 0x7f0706f1;
  public static final int mtrl_btn_pressed_z = 0x7f0706f2;
  public static final int mtrl_btn_stroke_size = 0x7f0706f4;
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0706f5;
  public static final int mtrl_btn_text_btn_padding_left = 0x7f0706f6;
  public static final int mtrl_btn_text_btn_padding_right = 0x7f0706f7;
  public static final int mtrl_btn_text_size = 0x7f0706f8;
  public static final int mtrl_btn_z = 0x7f0706f9;
  /**
   * The mtrl_calendar_ entries run unbroken from 0x6fb to 0x723: 0x28 = 40, plus one gives 41
   * fields. Within the run, names sharing long prefixes, such as the _fullscreen variants, sit
   * directly after their shorter base names.
   */
  public static final int mtrl_calendar_action_height = 0x7f0706fb;
  public static final int mtrl_calendar_action_padding = 0x7f0706fc;
  public static final int mtrl_calendar_bottom_padding = 0x7f0706fd;
  public static final int mtrl_calendar_content_padding = 0x7f0706fe;
  public static final int mtrl_calendar_day_corner = 0x7f0706ff;
  public static final int mtrl_calendar_day_height = 0x7f070700;
  public static final int mtrl_calendar_day_horizontal_padding = 0x7f070701;
  public static final int mtrl_calendar_day_today_stroke = 0x7f070702;
  public static final int mtrl_calendar_day_vertical_padding = 0x7f070703;
  public static final int mtrl_calendar_day_width = 0x7f070704;
  public static final int mtrl_calendar_days_of_week_height = 0x7f070705;
  public static final int mtrl_calendar_dialog_background_inset = 0x7f070706;
  public static final int mtrl_calendar_header_content_padding = 0x7f070707;
  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070708;
  public static final int mtrl_calendar_header_divider_thickness = 0x7f070709;
  public static final int mtrl_calendar_header_height = 0x7f07070a;
  public static final int mtrl_calendar_header_height_fullscreen = 0x7f07070b;
  public static final int mtrl_calendar_header_selection_line_height = 0x7f07070c;
  public static final int mtrl_calendar_header_text_padding = 0x7f07070d;
  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07070e;
  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07070f;
  public static final int mtrl_calendar_landscape_header_width = 0x7f070710;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070711;
  public static final int mtrl_calendar_month_horizontal_padding = 0x7f070712;
  public static final int mtrl_calendar_month_vertical_padding = 0x7f070713;
  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070714;
  public static final int mtrl_calendar_navigation_height = 0x7f070715;
  public static final int mtrl_calendar_navigation_top_padding = 0x7f070716;
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070717;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070718;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070719;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07071a;
  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07071b;
  public static final int mtrl_calendar_text_input_padding_top = 0x7f07071c;
  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07071d;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07071e;
  public static final int mtrl_calendar_year_corner = 0x7f07071f;
  public static final int mtrl_calendar_year_height = 0x7f070720;
  public static final int mtrl_calendar_year_horizontal_padding = 0x7f070721;
  public static final int mtrl_calendar_year_vertical_padding = 0x7f070722;
  public static final int mtrl_calendar_year_width = 0x7f070723;
  /**
   * From mtrl_card_checked_icon_margin (0x724) through mtrl_min_touch_target_size (0x74e) the
   * values stay unbroken: 0x2a = 42, plus one gives 43 fields.
   */
  public static final int mtrl_card_checked_icon_margin = 0x7f070724;
  public static final int mtrl_card_checked_icon_size = 0x7f070725;
  public static final int mtrl_card_corner_radius = 0x7f070726;
  public static final int mtrl_card_dragged_z = 0x7f070727;
  public static final int mtrl_card_elevation = 0x7f070728;
  public static final int mtrl_card_spacing = 0x7f070729;
  public static final int mtrl_chip_pressed_translation_z = 0x7f07072a;
  public static final int mtrl_chip_text_size = 0x7f07072b;
  public static final int mtrl_edittext_rectangle_top_offset = 0x7f07072c;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07072d;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07072e;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07072f;
  public static final int mtrl_extended_fab_bottom_padding = 0x7f070730;
  public static final int mtrl_extended_fab_corner_radius = 0x7f070731;
  public static final int mtrl_extended_fab_disabled_elevation = 0x7f070732;
  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070733;
  public static final int mtrl_extended_fab_elevation = 0x7f070734;
  public static final int mtrl_extended_fab_end_padding = 0x7f070735;
  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070736;
  public static final int mtrl_extended_fab_icon_size = 0x7f070737;
  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070738;
  public static final int mtrl_extended_fab_min_height = 0x7f070739;
  public static final int mtrl_extended_fab_min_width = 0x7f07073a;
  public static final int mtrl_extended_fab_start_padding = 0x7f07073b;
  public static final int mtrl_extended_fab_start_padding_icon = 0x7f07073c;
  public static final int mtrl_extended_fab_top_padding = 0x7f07073d;
  public static final int mtrl_extended_fab_translation_z_base = 0x7f07073e;
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07073f;
  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070740;
  public static final int mtrl_fab_elevation = 0x7f070741;
  public static final int mtrl_fab_min_touch_target = 0x7f070742;
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070743;
  public static final int mtrl_fab_translation_z_pressed = 0x7f070744;
  public static final int mtrl_high_ripple_default_alpha = 0x7f070745;
  public static final int mtrl_high_ripple_focused_alpha = 0x7f070746;
  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070747;
  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070748;
  public static final int mtrl_large_touch_target = 0x7f070749;
  public static final int mtrl_low_ripple_default_alpha = 0x7f07074a;
  public static final int mtrl_low_ripple_focused_alpha = 0x7f07074b;
  public static final int mtrl_low_ripple_hovered_alpha = 0x7f07074c;
  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07074d;
  public static final int mtrl_min_touch_target_size = 0x7f07074e;
  /**
   * The mtrl_navigation_ entries take 0x751 to 0x756. The next field,
   * mtrl_shape_corner_size_large_component, is 0x76e, a step of 0x18, that is 24.
   */
  public static final int mtrl_navigation_elevation = 0x7f070751;
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070752;
  public static final int mtrl_navigation_item_icon_padding = 0x7f070753;
  public static final int mtrl_navigation_item_icon_size = 0x7f070754;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070755;
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070756;
  /**
   * The shape, slider and snackbar entries run unbroken from 0x76e to 0x77e, giving 17 fields.
   * mtrl_switch_thumb_elevation then resumes at 0x781.
   */
  public static final int mtrl_shape_corner_size_large_component = 0x7f07076e;
  public static final int mtrl_shape_corner_size_medium_component = 0x7f07076f;
  public static final int mtrl_shape_corner_size_small_component = 0x7f070770;
  public static final int mtrl_slider_halo_radius = 0x7f070771;
  public static final int mtrl_slider_label_padding = 0x7f070772;
  public static final int mtrl_slider_label_radius = 0x7f070773;
  public static final int mtrl_slider_label_square_side = 0x7f070774;
  public static final int mtrl_slider_thumb_elevation = 0x7f070775;
  public static final int mtrl_slider_thumb_radius = 0x7f070776;
  public static final int mtrl_slider_track_height = 0x7f070777;
  public static final int mtrl_slider_track_side_padding = 0x7f070778;
  public static final int mtrl_slider_track_top = 0x7f070779;
  public static final int mtrl_slider_widget_height = 0x7f07077a;
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07077b;
  public static final int mtrl_snackbar_background_corner_radius = 0x7f07077c;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07077d;
  public static final int mtrl_snackbar_margin = 0x7f07077e;
  /**
   * The values run unbroken from 0x781 to 0x791, giving 17 fields, ending with
   * mtrl_transition_shared_axis_slide_distance.
   */
  public static final int mtrl_switch_thumb_elevation = 0x7f070781;
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070782;
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070783;
  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070784;
  public static final int mtrl_textinput_box_stroke_width_default = 0x7f070785;
  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070786;
  public static final int mtrl_textinput_counter_margin_start = 0x7f070787;
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f070788;
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070789;
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07078a;
  public static final int mtrl_toolbar_default_height = 0x7f07078b;
  public static final int mtrl_tooltip_arrowSize = 0x7f07078c;
  public static final int mtrl_tooltip_cornerSize = 0x7f07078d;
  public static final int mtrl_tooltip_minHeight = 0x7f07078e;
  public static final int mtrl_tooltip_minWidth = 0x7f07078f;
  public static final int mtrl_tooltip_padding = 0x7f070790;
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070791;
  /**
   * The notification_ entries continue directly at 0x792 and run unbroken to 0x7a0, giving 15
   * fields.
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
   * The p_ entries run unbroken from 0x7a1 to 0x7cf: 0x2e = 46, plus one gives 47 fields.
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
  /**
   * p_size_1px (0x7b7) falls between p_size_18 (0x7b6) and p_size_2 (0x7b8). Against "18", the
   * letter 'p' (0x70) is above the digit '8', and against "2" its first character '1' is lower.
   */
  public static final int p_size_1px = 0x7f0707b7;
  public static final int p_size_2 = 0x7f0707b8;
  public static final int p_size_20 = 0x7f0707b9;
  public static final int p_size_22 = 0x7f0707ba;
  public static final int p_size_24 = 0x7f0707bb;
  public static final int p_size_30 = 0x7f0707bc;
  public static final int p_size_32 = 0x7f0707bd;
  public static final int p_size_4 = 0x7f0707be;
  public static final int p_size_40 = 0x7f0707bf;
  /**
   * p_size_526 and p_size_538 (0x7c0, 0x7c1) sit between p_size_40 and p_size_6, because '5' falls
   * between '4' and '6'.
   */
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
  /**
   * The p_txt_size_ entries follow every p_size_ name because 't' sorts after 's'. They close the
   * p_ run at 0x7cf.
   */
  public static final int p_txt_size_24 = 0x7f0707cb;
  public static final int p_txt_size_28 = 0x7f0707cc;
  public static final int p_txt_size_30 = 0x7f0707cd;
  public static final int p_txt_size_32 = 0x7f0707ce;
  public static final int p_txt_size_36 = 0x7f0707cf;
  /**
   * seek_bar_image is 0x7de, a step of 15 from 0x7cf.
   */
  public static final int seek_bar_image = 0x7f0707de;
  /**
   * stock_dialog_round_corner is 0x8ed, a step of 0x10f, that is 271, from seek_bar_image.
   */
  public static final int stock_dialog_round_corner = 0x7f0708ed;
  public static final int stock_round_corner = 0x7f0708ee;
  /**
   * The four subtitle_ values run from 0x8f0 to 0x8f3. test_mtrl_calendar_day_cornerSize follows
   * at 0x8f5 after one skipped number.
   */
  public static final int subtitle_corner_radius = 0x7f0708f0;
  public static final int subtitle_outline_width = 0x7f0708f1;
  public static final int subtitle_shadow_offset = 0x7f0708f2;
  public static final int subtitle_shadow_radius = 0x7f0708f3;
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0708f5;
  /**
   * The eight tooltip_ values run unbroken from 0x906 to 0x90d.
   * tooltip_precise_anchor_extra_offset precedes _threshold because 'e' < 't'.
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
   * u_split_height is 0x92b. video_progress_dialog_margin_top is 0x94f, a step of 0x24, that is
   * 36. From that point the values run without a break through the end of the class.
   */
  public static final int u_split_height = 0x7f07092b;
  public static final int video_progress_dialog_margin_top = 0x7f07094f;
  public static final int video_volume_dialog_margin_left = 0x7f070950;
  /**
   * The two wcb_ values, 0x951 and 0x952, lie between the video_ pair and the first webv_ value
   * with no steps.
   */
  public static final int wcb_tab_scrollable_min_width = 0x7f070951;
  public static final int wcb_tab_text_size_2line = 0x7f070952;
  /**
   * The webv_ entries run from 0x953 to 0x967, giving 21 fields. webv_listHeight1 comes before
   * webv_sdk_ because 'l' < 's', and the sdk names precede size names because 'd' < 'i'.
   */
  public static final int webv_listHeight1 = 0x7f070953;
  public static final int webv_sdk_default_txtSize15 = 0x7f070954;
  public static final int webv_sdk_txtSize15 = 0x7f070955;
  /**
   * The webv_size suffixes again sort as text: size296 (0x95e) precedes size3 (0x95f), and size46
   * and size5 follow size36.
   */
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
  /**
   * This is the largest value in the class, 0x7f070967, which is 2131167591 in decimal. The
   * smallest is 0x7f07000a, which is 2131165194. Both lie below Integer.MAX_VALUE (2147483647), so
   * every field here is a positive int and never needs an unsigned reading.
   */
  public static final int webv_txtSizeF4 = 0x7f070967;

  /**
   * Being private, this constructor stops any other class from writing new R$dimen(). No instance
   * is ever needed, because every member is static and every value is fixed at compile time.
   */
  private R$dimen() {}
}
