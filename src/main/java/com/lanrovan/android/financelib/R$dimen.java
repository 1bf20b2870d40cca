/*
 * Gives each dimension resource name a public static final int identifier, one field per name,
 * with no methods and no mutable state. Callers read a field and pass its int to a dimension
 * lookup. The int is a key, not a measurement: lib_finance_size1 holds 2131166533, which says
 * nothing about a size of one. Under Java rules each field is a constant variable, so its value is
 * copied into every class that reads it at compile time, and a changed number reaches only the
 * callers that are recompiled. The values follow the character order of the names, not the order
 * of the declarations.
 */
package com.lanrovan.android.financelib;

/**
 * Because the class is final it cannot be subclassed, and its only constructor is private, so no
 * code outside it can create an instance. The static fields are the only way to use it, for
 * example by reading abc_switch_padding by name. Their values are fixed at compile time and never
 * change while the program runs.
 */
public final class R$dimen
{
    /**
     * Across the class the values run from 2131165194 here up to 2131167591 for webv_txtSizeF4.
     * Both ends are positive and well below Integer.MAX_VALUE (2147483647), so the identifiers can
     * be stored, compared and used as map keys as plain ints with no sign or overflow concerns. In
     * this abc_ group the declaration order and the value order match: each line is one more than
     * the last, from 2131165194 up to abc_floating_window_z at 2131165241.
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
    /**
     * abc_alert_dialog_button_bar_height (2131165210) comes just after
     * abc_action_button_min_width_overflow_material (2131165209). The comparison is "abc_action"
     * against "abc_alert", and 'c' sorts before 'l', so the action names take the lower values.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165210;
    public static final int abc_alert_dialog_button_dimen = 2131165211;
    public static final int abc_button_inset_horizontal_material = 2131165212;
    public static final int abc_button_inset_vertical_material = 2131165213;
    public static final int abc_button_padding_horizontal_material = 2131165214;
    public static final int abc_button_padding_vertical_material = 2131165215;
    public static final int abc_cascading_menus_min_smallest_width = 2131165216;
    public static final int abc_config_prefDialogWidth = 2131165217;
    public static final int abc_control_corner_material = 2131165218;
    public static final int abc_control_inset_material = 2131165219;
    public static final int abc_control_padding_material = 2131165220;
    public static final int abc_dialog_corner_radius_material = 2131165221;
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
     * abc_disabled_alpha_material_dark (2131165233) and disabled_alpha_material_dark further down
     * (2131165404) share a name ending but are separate keys. Switching a caller from one field to
     * the other changes which entry is looked up.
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
    /**
     * The abc_text_size_ names share one prefix, so their values form a single run from 2131165254
     * to 2131165271. display_1 through display_4 take 2131165258 to 2131165261 in digit order,
     * because single digits sort the same way as the numbers they spell.
     */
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
     * The compat_ button and corner fields reuse the endings of the abc_ ones but have their own
     * values. For example, compat_button_inset_horizontal_material is 2131165343 and
     * abc_button_inset_horizontal_material is 2131165212. A caller picks the entry by the field it
     * names, not by the shared ending.
     */
    public static final int compat_button_inset_horizontal_material = 2131165343;
    public static final int compat_button_inset_vertical_material = 2131165344;
    public static final int compat_button_padding_horizontal_material = 2131165345;
    public static final int compat_button_padding_vertical_material = 2131165346;
    public static final int compat_control_corner_material = 2131165347;
    public static final int compat_notification_large_icon_max_height = 2131165348;
    public static final int compat_notification_large_icon_max_width = 2131165349;
    /**
     * These two fields, 2131165404 and 2131165405, come after the compat_ values because "d" sorts
     * after "c". This matches the character-order rule that holds across the groups of the class.
     */
    public static final int disabled_alpha_material_dark = 2131165404;
    public static final int disabled_alpha_material_light = 2131165405;
    /**
     * The fastscroll_ fields take 2131165407 to 2131165409, just above
     * disabled_alpha_material_light at 2131165405. Within the group, "default_thickness", "margin"
     * and "minimum_range" climb in letter order.
     */
    public static final int fastscroll_default_thickness = 2131165407;
    public static final int fastscroll_margin = 2131165408;
    public static final int fastscroll_minimum_range = 2131165409;
    /**
     * The highlight_ fields (2131165718 to 2131165720) come before the hint_ fields (2131165721 to
     * 2131165724) because 'g' sorts before 'n' in the third letter. Inside hint_, "alpha" comes
     * before "pressed" for the same reason.
     */
    public static final int highlight_alpha_material_colored = 2131165718;
    public static final int highlight_alpha_material_dark = 2131165719;
    public static final int highlight_alpha_material_light = 2131165720;
    public static final int hint_alpha_material_dark = 2131165721;
    public static final int hint_alpha_material_light = 2131165722;
    public static final int hint_pressed_alpha_material_dark = 2131165723;
    public static final int hint_pressed_alpha_material_light = 2131165724;
    /**
     * The item_touch_helper_ values end at 2131166528. The next value, 2131166529, is
     * lib_finance_TextView_MinSize, the lowest identifier in the lib_finance group.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166526;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166527;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166528;

    /**
     * lib_finance
     */
    public static final int lib_finance_size1 = 2131166533;
    /**
     * sizen8 is declared here, but its value is 2131166800, the last of the sizen values. The 'n'
     * in "sizen" sorts after every digit, so the whole sizen run begins right after
     * lib_finance_size99 (2131166792). Where a constant is declared has no effect on its value.
     */
    public static final int lib_finance_sizen8 = 2131166800;
    /**
     * size2 is 2131166644. It follows size199 (2131166643) and comes before size20 (2131166645),
     * so fields whose names differ by one do not have neighbouring identifiers.
     */
    public static final int lib_finance_size2 = 2131166644;
    public static final int lib_finance_size3 = 2131166712;
    public static final int lib_finance_size4 = 2131166727;
    public static final int lib_finance_size5 = 2131166738;
    public static final int lib_finance_size6 = 2131166749;
    public static final int lib_finance_size7 = 2131166760;
    public static final int lib_finance_size8 = 2131166771;
    public static final int lib_finance_size9 = 2131166782;
    /**
     * size10 (2131166534) follows size1 (2131166533) directly, and size11 starts after size109
     * (2131166544) at 2131166545.
     */
    public static final int lib_finance_size10 = 2131166534;
    public static final int lib_finance_size11 = 2131166545;
    public static final int lib_finance_size12 = 2131166556;
    public static final int lib_finance_size13 = 2131166567;
    public static final int lib_finance_size14 = 2131166578;
    public static final int lib_finance_size15 = 2131166589;
    public static final int lib_finance_size16 = 2131166600;
    public static final int lib_finance_size17 = 2131166611;
    public static final int lib_finance_size18 = 2131166622;
    public static final int lib_finance_size19 = 2131166633;
    public static final int lib_finance_size20 = 2131166645;
    public static final int lib_finance_size21 = 2131166656;
    public static final int lib_finance_size22 = 2131166667;
    public static final int lib_finance_size23 = 2131166678;
    public static final int lib_finance_size24 = 2131166689;
    public static final int lib_finance_size25 = 2131166700;
    public static final int lib_finance_size26 = 2131166702;
    public static final int lib_finance_size27 = 2131166704;
    public static final int lib_finance_size28 = 2131166706;
    public static final int lib_finance_size29 = 2131166708;
    public static final int lib_finance_size30 = 2131166713;
    public static final int lib_finance_size31 = 2131166715;
    public static final int lib_finance_size32 = 2131166716;
    public static final int lib_finance_size33 = 2131166718;
    public static final int lib_finance_size34 = 2131166719;
    public static final int lib_finance_size35 = 2131166720;
    public static final int lib_finance_size36 = 2131166721;
    public static final int lib_finance_size37 = 2131166724;
    public static final int lib_finance_size38 = 2131166725;
    public static final int lib_finance_size39 = 2131166726;
    public static final int lib_finance_size40 = 2131166728;
    public static final int lib_finance_size41 = 2131166729;
    public static final int lib_finance_size42 = 2131166730;
    public static final int lib_finance_size43 = 2131166731;
    public static final int lib_finance_size44 = 2131166732;
    public static final int lib_finance_size45 = 2131166733;
    public static final int lib_finance_size46 = 2131166734;
    public static final int lib_finance_size47 = 2131166735;
    public static final int lib_finance_size48 = 2131166736;
    public static final int lib_finance_size49 = 2131166737;
    public static final int lib_finance_size50 = 2131166739;
    public static final int lib_finance_size51 = 2131166740;
    public static final int lib_finance_size52 = 2131166741;
    public static final int lib_finance_size53 = 2131166742;
    public static final int lib_finance_size54 = 2131166743;
    public static final int lib_finance_size55 = 2131166744;
    public static final int lib_finance_size56 = 2131166745;
    public static final int lib_finance_size57 = 2131166746;
    public static final int lib_finance_size58 = 2131166747;
    public static final int lib_finance_size59 = 2131166748;
    public static final int lib_finance_size60 = 2131166750;
    public static final int lib_finance_size61 = 2131166751;
    public static final int lib_finance_size62 = 2131166752;
    public static final int lib_finance_size63 = 2131166753;
    public static final int lib_finance_size64 = 2131166754;
    public static final int lib_finance_size65 = 2131166755;
    public static final int lib_finance_size66 = 2131166756;
    public static final int lib_finance_size67 = 2131166757;
    public static final int lib_finance_size68 = 2131166758;
    public static final int lib_finance_size69 = 2131166759;
    public static final int lib_finance_size70 = 2131166761;
    public static final int lib_finance_size71 = 2131166762;
    public static final int lib_finance_size72 = 2131166763;
    public static final int lib_finance_size73 = 2131166764;
    public static final int lib_finance_size74 = 2131166765;
    public static final int lib_finance_size75 = 2131166766;
    public static final int lib_finance_size76 = 2131166767;
    public static final int lib_finance_size77 = 2131166768;
    public static final int lib_finance_size78 = 2131166769;
    public static final int lib_finance_size79 = 2131166770;
    public static final int lib_finance_size80 = 2131166772;
    public static final int lib_finance_size81 = 2131166773;
    public static final int lib_finance_size82 = 2131166774;
    public static final int lib_finance_size83 = 2131166775;
    public static final int lib_finance_size84 = 2131166776;
    public static final int lib_finance_size85 = 2131166777;
    public static final int lib_finance_size86 = 2131166778;
    public static final int lib_finance_size87 = 2131166779;
    public static final int lib_finance_size88 = 2131166780;
    public static final int lib_finance_size89 = 2131166781;
    public static final int lib_finance_size90 = 2131166783;
    public static final int lib_finance_size91 = 2131166784;
    public static final int lib_finance_size92 = 2131166785;
    public static final int lib_finance_size93 = 2131166786;
    public static final int lib_finance_size94 = 2131166787;
    public static final int lib_finance_size95 = 2131166788;
    public static final int lib_finance_size96 = 2131166789;
    public static final int lib_finance_size97 = 2131166790;
    public static final int lib_finance_size98 = 2131166791;
    public static final int lib_finance_size99 = 2131166792;
    /**
     * size100 (2131166535) is declared here, between fields from other parts of the value range.
     * Declarations in this block can be moved without affecting any caller, because each value is
     * fixed by its literal.
     */
    public static final int lib_finance_size100 = 2131166535;
    /**
     * size360 is 2131166722, between size36 (2131166721) and size368 (2131166723). It is not near
     * size100, even though the two are declared next to each other.
     */
    public static final int lib_finance_size360 = 2131166722;
    public static final int lib_finance_size101 = 2131166536;
    /**
     * size270 is 2131166705, between size27 (2131166704) and size28 (2131166706).
     */
    public static final int lib_finance_size270 = 2131166705;
    public static final int lib_finance_size102 = 2131166537;
    public static final int lib_finance_size103 = 2131166538;
    public static final int lib_finance_size280 = 2131166707;
    public static final int lib_finance_size104 = 2131166539;
    public static final int lib_finance_size105 = 2131166540;
    public static final int lib_finance_size106 = 2131166541;
    /**
     * size196 is declared out of sequence. Its value, 2131166640, still sits between size195
     * (2131166639) and size197 (2131166641).
     */
    public static final int lib_finance_size196 = 2131166640;
    public static final int lib_finance_size107 = 2131166542;
    public static final int lib_finance_size108 = 2131166543;
    public static final int lib_finance_size109 = 2131166544;
    public static final int lib_finance_size110 = 2131166546;
    public static final int lib_finance_size111 = 2131166547;
    public static final int lib_finance_size112 = 2131166548;
    public static final int lib_finance_size113 = 2131166549;
    public static final int lib_finance_size114 = 2131166550;
    public static final int lib_finance_size115 = 2131166551;
    public static final int lib_finance_size116 = 2131166552;
    public static final int lib_finance_size117 = 2131166553;
    public static final int lib_finance_size225 = 2131166673;
    public static final int lib_finance_size118 = 2131166554;
    public static final int lib_finance_size119 = 2131166555;
    public static final int lib_finance_size120 = 2131166557;
    public static final int lib_finance_size121 = 2131166558;
    public static final int lib_finance_size122 = 2131166559;
    public static final int lib_finance_size123 = 2131166560;
    public static final int lib_finance_size124 = 2131166561;
    public static final int lib_finance_size125 = 2131166562;
    public static final int lib_finance_size228 = 2131166676;
    public static final int lib_finance_size126 = 2131166563;
    /**
     * size296 is 2131166711. It follows size293 (2131166710) and comes just before size3
     * (2131166712): after the shared "size2" prefix, '9' is the highest digit, so this name is the
     * last one to start with a 2.
     */
    public static final int lib_finance_size296 = 2131166711;
    public static final int lib_finance_size127 = 2131166564;
    public static final int lib_finance_size128 = 2131166565;
    public static final int lib_finance_size129 = 2131166566;
    public static final int lib_finance_size130 = 2131166568;
    public static final int lib_finance_size131 = 2131166569;
    public static final int lib_finance_size132 = 2131166570;
    public static final int lib_finance_size133 = 2131166571;
    public static final int lib_finance_size134 = 2131166572;
    public static final int lib_finance_size135 = 2131166573;
    public static final int lib_finance_size136 = 2131166574;
    public static final int lib_finance_size137 = 2131166575;
    public static final int lib_finance_size138 = 2131166576;
    public static final int lib_finance_size139 = 2131166577;
    public static final int lib_finance_size140 = 2131166579;
    public static final int lib_finance_size293 = 2131166710;
    public static final int lib_finance_size141 = 2131166580;
    public static final int lib_finance_size142 = 2131166581;
    public static final int lib_finance_size143 = 2131166582;
    public static final int lib_finance_size320 = 2131166717;
    public static final int lib_finance_size144 = 2131166583;
    public static final int lib_finance_size145 = 2131166584;
    public static final int lib_finance_size146 = 2131166585;
    public static final int lib_finance_size147 = 2131166586;
    public static final int lib_finance_size148 = 2131166587;
    public static final int lib_finance_size149 = 2131166588;
    public static final int lib_finance_size150 = 2131166590;
    public static final int lib_finance_size151 = 2131166591;
    public static final int lib_finance_size152 = 2131166592;
    public static final int lib_finance_size153 = 2131166593;
    public static final int lib_finance_size205 = 2131166651;
    public static final int lib_finance_size154 = 2131166594;
    public static final int lib_finance_size155 = 2131166595;
    public static final int lib_finance_size156 = 2131166596;
    public static final int lib_finance_size157 = 2131166597;
    public static final int lib_finance_size158 = 2131166598;
    public static final int lib_finance_size159 = 2131166599;
    public static final int lib_finance_size160 = 2131166601;
    public static final int lib_finance_size161 = 2131166602;
    public static final int lib_finance_size162 = 2131166603;
    public static final int lib_finance_size163 = 2131166604;
    public static final int lib_finance_size164 = 2131166605;
    public static final int lib_finance_size165 = 2131166606;
    public static final int lib_finance_size166 = 2131166607;
    public static final int lib_finance_size167 = 2131166608;
    public static final int lib_finance_size168 = 2131166609;
    public static final int lib_finance_size169 = 2131166610;
    public static final int lib_finance_size170 = 2131166612;
    public static final int lib_finance_size171 = 2131166613;
    public static final int lib_finance_size172 = 2131166614;
    public static final int lib_finance_size173 = 2131166615;
    public static final int lib_finance_size174 = 2131166616;
    public static final int lib_finance_size175 = 2131166617;
    public static final int lib_finance_size176 = 2131166618;
    public static final int lib_finance_size177 = 2131166619;
    public static final int lib_finance_size178 = 2131166620;
    public static final int lib_finance_size179 = 2131166621;
    public static final int lib_finance_size180 = 2131166623;
    public static final int lib_finance_size181 = 2131166624;
    public static final int lib_finance_size182 = 2131166625;
    public static final int lib_finance_size183 = 2131166626;
    public static final int lib_finance_size184 = 2131166627;
    public static final int lib_finance_size185 = 2131166628;
    public static final int lib_finance_size186 = 2131166629;
    public static final int lib_finance_size187 = 2131166630;
    public static final int lib_finance_size188 = 2131166631;
    public static final int lib_finance_size189 = 2131166632;
    public static final int lib_finance_size190 = 2131166634;
    public static final int lib_finance_size191 = 2131166635;
    public static final int lib_finance_size192 = 2131166636;
    public static final int lib_finance_size193 = 2131166637;
    public static final int lib_finance_size194 = 2131166638;
    public static final int lib_finance_size195 = 2131166639;
    public static final int lib_finance_size197 = 2131166641;
    public static final int lib_finance_size198 = 2131166642;
    public static final int lib_finance_size199 = 2131166643;
    public static final int lib_finance_size200 = 2131166646;
    public static final int lib_finance_size201 = 2131166647;
    public static final int lib_finance_size202 = 2131166648;
    public static final int lib_finance_size203 = 2131166649;
    public static final int lib_finance_size204 = 2131166650;
    public static final int lib_finance_size206 = 2131166652;
    public static final int lib_finance_size207 = 2131166653;
    public static final int lib_finance_size208 = 2131166654;
    public static final int lib_finance_size209 = 2131166655;
    public static final int lib_finance_size210 = 2131166657;
    public static final int lib_finance_size211 = 2131166658;
    public static final int lib_finance_size212 = 2131166659;
    public static final int lib_finance_size213 = 2131166660;
    public static final int lib_finance_size214 = 2131166661;
    public static final int lib_finance_size215 = 2131166662;
    public static final int lib_finance_size216 = 2131166663;
    public static final int lib_finance_size217 = 2131166664;
    public static final int lib_finance_size218 = 2131166665;
    public static final int lib_finance_size219 = 2131166666;
    public static final int lib_finance_size220 = 2131166668;
    public static final int lib_finance_size221 = 2131166669;
    public static final int lib_finance_size222 = 2131166670;
    public static final int lib_finance_size223 = 2131166671;
    public static final int lib_finance_size224 = 2131166672;
    public static final int lib_finance_size226 = 2131166674;
    public static final int lib_finance_size227 = 2131166675;
    public static final int lib_finance_size229 = 2131166677;
    public static final int lib_finance_size230 = 2131166679;
    public static final int lib_finance_size231 = 2131166680;
    public static final int lib_finance_size232 = 2131166681;
    public static final int lib_finance_size233 = 2131166682;
    public static final int lib_finance_size234 = 2131166683;
    public static final int lib_finance_size235 = 2131166684;
    public static final int lib_finance_size236 = 2131166685;
    public static final int lib_finance_size237 = 2131166686;
    public static final int lib_finance_size238 = 2131166687;
    public static final int lib_finance_size239 = 2131166688;
    public static final int lib_finance_size240 = 2131166690;
    public static final int lib_finance_size241 = 2131166691;
    public static final int lib_finance_size242 = 2131166692;
    public static final int lib_finance_size243 = 2131166693;
    public static final int lib_finance_size244 = 2131166694;
    public static final int lib_finance_size245 = 2131166695;
    public static final int lib_finance_size246 = 2131166696;
    public static final int lib_finance_size247 = 2131166697;
    public static final int lib_finance_size248 = 2131166698;
    public static final int lib_finance_size249 = 2131166699;
    public static final int lib_finance_size250 = 2131166701;
    /**
     * size260 is 2131166703, between size26 (2131166702) and size27 (2131166704). The same pattern
     * puts size250 (2131166701) between size25 and size26.
     */
    public static final int lib_finance_size260 = 2131166703;
    public static final int lib_finance_size290 = 2131166709;
    public static final int lib_finance_size301 = 2131166714;
    public static final int lib_finance_size368 = 2131166723;
    /**
     * sizen2 is 2131166796. It comes after sizen15 (2131166795) and before sizen25 (2131166797),
     * again character order rather than numeric order.
     */
    public static final int lib_finance_sizen2 = 2131166796;
    public static final int lib_finance_sizen4 = 2131166798;
    public static final int lib_finance_sizen6 = 2131166799;
    /**
     * The two dialog minimum widths are 2131166530 and 2131166531, with "major" before "minor".
     * They sit below lib_finance_dividerHeight (2131166532) because "dia" sorts before "div".
     */
    public static final int lib_finance_dialog_min_width_major = 2131166530;
    public static final int lib_finance_dialog_min_width_minor = 2131166531;
    /**
     * txtSize9 is 2131166828, the highest of the txtSize fields that end in digits. '9' comes
     * after the '7' of txtSize72 (2131166827), so txtSize9 is placed after the two-digit sizes.
     */
    public static final int lib_finance_txtSize9 = 2131166828;
    public static final int lib_finance_txtSize10 = 2131166805;
    public static final int lib_finance_txtSize11 = 2131166806;
    public static final int lib_finance_txtSize12 = 2131166807;
    public static final int lib_finance_txtSize13 = 2131166808;
    public static final int lib_finance_txtSize14 = 2131166809;
    public static final int lib_finance_txtSize15 = 2131166810;
    /**
     * TextView_MinSize holds 2131166529, the lowest lib_finance value. Upper-case 'T' sorts before
     * every lower-case letter, so this name comes before "dialog" and "dividerHeight".
     */
    public static final int lib_finance_TextView_MinSize = 2131166529;
    public static final int lib_finance_txtSize16 = 2131166811;
    public static final int lib_finance_txtSize17 = 2131166812;
    public static final int lib_finance_txtSize18 = 2131166813;
    public static final int lib_finance_txtSize19 = 2131166814;
    public static final int lib_finance_txtSize20 = 2131166815;
    /**
     * sizen10 is 2131166793, the first sizen value. It follows lib_finance_size99 (2131166792)
     * immediately.
     */
    public static final int lib_finance_sizen10 = 2131166793;
    public static final int lib_finance_txtSize22 = 2131166816;
    public static final int lib_finance_txtSize24 = 2131166817;
    public static final int lib_finance_txtSize26 = 2131166818;
    public static final int lib_finance_txtSize28 = 2131166819;
    public static final int lib_finance_txtSize30 = 2131166820;
    public static final int lib_finance_txtSize32 = 2131166821;
    public static final int lib_finance_txtSize40 = 2131166822;
    public static final int lib_finance_txtSize45 = 2131166823;
    public static final int lib_finance_txtSize57 = 2131166824;
    public static final int lib_finance_txtSize60 = 2131166825;
    public static final int lib_finance_txtSize62 = 2131166826;
    public static final int lib_finance_txtSize72 = 2131166827;
    /**
     * The F-suffixed text sizes are declared from F8 down to F0, and their values fall the same
     * way: F8 is 2131166837 and F0 is 2131166829. 'F' sorts after the digits, so the whole F
     * series comes after txtSize9.
     */
    public static final int lib_finance_txtSizeF8 = 2131166837;
    public static final int lib_finance_txtSizeF7 = 2131166836;
    public static final int lib_finance_txtSizeF6 = 2131166835;
    /**
     * The spb_ fields (2131166801 to 2131166804) are declared among the F text sizes. Their values
     * sit between sizen8 (2131166800) and txtSize10 (2131166805), because "spb" sorts between
     * "sizen" and "txtSize".
     */
    public static final int lib_finance_spb_default_circle_indicator_radius = 2131166801;
    public static final int lib_finance_txtSizeF5 = 2131166834;
    public static final int lib_finance_txtSizeF4 = 2131166833;
    public static final int lib_finance_spb_default_circle_indicator_stroke_width = 2131166802;
    public static final int lib_finance_txtSizeF3 = 2131166832;
    public static final int lib_finance_txtSizeF2 = 2131166831;
    public static final int lib_finance_txtSizeF1 = 2131166830;
    public static final int lib_finance_txtSizeF0 = 2131166829;
    public static final int lib_finance_spb_default_stroke_separator_length = 2131166803;
    public static final int lib_finance_spb_default_stroke_width = 2131166804;
    /**
     * dividerHeight is 2131166532, the last lib_finance name before the size fields that start at
     * 2131166533.
     */
    public static final int lib_finance_dividerHeight = 2131166532;
    /**
     * The libe_ fields take 2131166838 to 2131166843, directly after lib_finance_txtSizeF8
     * (2131166837), since '_' sorts before 'e' in "lib_" against "libe". Here actionbar_tabs_w
     * (2131166841) is declared before actionbar_height (2131166839).
     */
    public static final int libe_actionbar_tabs_w = 2131166841;
    public static final int libe_actionbar_height = 2131166839;
    public static final int libe_actionbar_tabs_h = 2131166840;
    public static final int libe_size15 = 2131166842;
    /**
     * RoundedCorners is 2131166838, the lowest libe_ value, because its upper-case 'R' sorts
     * before the lower-case 'a' of actionbar.
     */
    public static final int libe_RoundedCorners = 2131166838;
    public static final int libe_txtSizeF4 = 2131166843;
    /**
     * These three sizen fields are declared after the libe_ group, but their values (2131166794,
     * 2131166795, 2131166797) fall back inside the sizen run from 2131166793 to 2131166800.
     */
    public static final int lib_finance_sizen12 = 2131166794;
    public static final int lib_finance_sizen15 = 2131166795;
    public static final int lib_finance_sizen25 = 2131166797;
    /**
     * The notification_ fields run from 2131167122 to 2131167136 in the same order as they are
     * declared, from action_icon_size to top_pad_large_text.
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
     * The p_ group begins at 2131167137, one above notification_top_pad_large_text. Its action,
     * activity, dialog, material and pic_exhibition names come before the p_size_ fields in letter
     * order.
     */
    public static final int p_action_bar_right_action_padding = 2131167137;
    public static final int p_activity_horizontal_margin = 2131167138;
    public static final int p_activity_vertical_margin = 2131167139;
    public static final int p_dialog_wait_padding = 2131167140;
    public static final int p_dialog_wait_text_padding_left = 2131167141;
    public static final int p_dialog_wait_text_size = 2131167142;
    public static final int p_material_mini_size = 2131167143;
    public static final int p_pic_exhibition_btn_height = 2131167144;
    public static final int p_pic_exhibition_btn_save_margin_bottom = 2131167145;
    public static final int p_pic_exhibition_btn_size = 2131167146;
    public static final int p_pic_exhibition_btn_width = 2131167147;
    public static final int p_pic_exhibition_count_margin_top = 2131167148;
    /**
     * p_size_10 (2131167149) is followed by p_size_100, p_size_106 and p_size_112 before p_size_12
     * (2131167153). The suffixes are compared as text, so a shorter name comes before the longer
     * names that extend it.
     */
    public static final int p_size_10 = 2131167149;
    public static final int p_size_100 = 2131167150;
    public static final int p_size_106 = 2131167151;
    public static final int p_size_112 = 2131167152;
    public static final int p_size_12 = 2131167153;
    public static final int p_size_120 = 2131167154;
    public static final int p_size_14 = 2131167155;
    public static final int p_size_144 = 2131167156;
    public static final int p_size_16 = 2131167157;
    public static final int p_size_18 = 2131167158;
    /**
     * p_size_1px is 2131167159, after p_size_18 (2131167158) and before p_size_2 (2131167160),
     * because the letter 'p' sorts after every digit.
     */
    public static final int p_size_1px = 2131167159;
    public static final int p_size_2 = 2131167160;
    public static final int p_size_20 = 2131167161;
    public static final int p_size_22 = 2131167162;
    public static final int p_size_24 = 2131167163;
    public static final int p_size_30 = 2131167164;
    public static final int p_size_32 = 2131167165;
    public static final int p_size_4 = 2131167166;
    public static final int p_size_40 = 2131167167;
    /**
     * p_size_526 and p_size_538 (2131167168 and 2131167169) fall between p_size_40 and p_size_6,
     * following their first digit '5'.
     */
    public static final int p_size_526 = 2131167168;
    public static final int p_size_538 = 2131167169;
    public static final int p_size_6 = 2131167170;
    public static final int p_size_64 = 2131167171;
    public static final int p_size_72 = 2131167172;
    public static final int p_size_78 = 2131167173;
    public static final int p_size_8 = 2131167174;
    public static final int p_size_82 = 2131167175;
    public static final int p_size_88 = 2131167176;
    public static final int p_size_90 = 2131167177;
    public static final int p_size_92 = 2131167178;
    /**
     * The p_txt_size_ fields (2131167179 to 2131167183) come after p_size_92 (2131167178) because
     * 's' sorts before 't'.
     */
    public static final int p_txt_size_24 = 2131167179;
    public static final int p_txt_size_28 = 2131167180;
    public static final int p_txt_size_30 = 2131167181;
    public static final int p_txt_size_32 = 2131167182;
    public static final int p_txt_size_36 = 2131167183;
    /**
     * The stock_ fields are 2131167469 and 2131167470. "dialog_round_corner" comes before
     * "round_corner" in letter order.
     */
    public static final int stock_dialog_round_corner = 2131167469;
    public static final int stock_round_corner = 2131167470;
    /**
     * The subtitle_ fields take 2131167472 to 2131167475, with corner_radius, outline_width and
     * the two shadow entries in letter order.
     */
    public static final int subtitle_corner_radius = 2131167472;
    public static final int subtitle_outline_width = 2131167473;
    public static final int subtitle_shadow_offset = 2131167474;
    public static final int subtitle_shadow_radius = 2131167475;
    /**
     * The tooltip_ fields run from 2131167494 to 2131167501. y_offset_non_touch (2131167500) comes
     * before y_offset_touch (2131167501) because 'n' sorts before 't'.
     */
    public static final int tooltip_corner_radius = 2131167494;
    public static final int tooltip_horizontal_padding = 2131167495;
    public static final int tooltip_margin = 2131167496;
    public static final int tooltip_precise_anchor_extra_offset = 2131167497;
    public static final int tooltip_precise_anchor_threshold = 2131167498;
    public static final int tooltip_vertical_padding = 2131167499;
    public static final int tooltip_y_offset_non_touch = 2131167500;
    public static final int tooltip_y_offset_touch = 2131167501;
    /**
     * u_split_height is 2131167531 and is the only u_ field.
     */
    public static final int u_split_height = 2131167531;
    /**
     * The two wcb_tab_ fields are 2131167569 and 2131167570. scrollable_min_width comes before
     * text_size_2line because 's' sorts before 't'.
     */
    public static final int wcb_tab_scrollable_min_width = 2131167569;
    public static final int wcb_tab_text_size_2line = 2131167570;
    /**
     * The webv_ group starts at 2131167571 with listHeight1. The two sdk_ fields (2131167572 and
     * 2131167573) come before webv_size1 because "sd" sorts before "si".
     */
    public static final int webv_listHeight1 = 2131167571;
    public static final int webv_sdk_default_txtSize15 = 2131167572;
    public static final int webv_sdk_txtSize15 = 2131167573;
    /**
     * webv_size1 is 2131167574, followed by size10, size11, size12, size15, size16, size20, size24
     * and size296, and only then size3 at 2131167583, again ordered as text.
     */
    public static final int webv_size1 = 2131167574;
    public static final int webv_size10 = 2131167575;
    public static final int webv_size11 = 2131167576;
    public static final int webv_size12 = 2131167577;
    public static final int webv_size15 = 2131167578;
    public static final int webv_size16 = 2131167579;
    public static final int webv_size20 = 2131167580;
    public static final int webv_size24 = 2131167581;
    public static final int webv_size296 = 2131167582;
    public static final int webv_size3 = 2131167583;
    public static final int webv_size36 = 2131167584;
    public static final int webv_size46 = 2131167585;
    public static final int webv_size5 = 2131167586;
    public static final int webv_size50 = 2131167587;
    public static final int webv_size56 = 2131167588;
    public static final int webv_size60 = 2131167589;
    public static final int webv_txtSize14 = 2131167590;
    /**
     * webv_txtSizeF4 holds 2131167591, the highest identifier in the class.
     */
    public static final int webv_txtSizeF4 = 2131167591;

    /**
     * The empty private constructor blocks outside instantiation. Even with an instance, there
     * would be no instance state or instance methods to use.
     */
    private R$dimen() {}
}
