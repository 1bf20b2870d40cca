/*
 * Declares a second table of named int constants built the same way: public static final fields
 * with literal values, no methods and a private constructor. Values rise strictly down the list,
 * from 2131230727 to 2131231478. All of them lie inside the 65536-value block that begins at
 * 2131230720, directly above the block used by R$dimen and below the one used by R$id, so they are
 * unique across those tables too.
 */
package com.lanrovan.android.auth;

/**
 * Final and never instantiated; every field is read through the class name, as in
 * R$drawable.auth_sdk_progress, which gives 2131230836.
 */
public final class R$drawable {
    /**
     * The first entry sits 7 past its block start, 2131230727 minus 2131230720; as elsewhere, a
     * value says nothing about its neighbours because the steps between values vary.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The value jumps by two here, from 2131230730 to 2131230732, so even fields whose names
     * differ only by a suffix are not always one apart.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The numeric suffixes are only part of the names: the values 2131230740 and 2131230741 are
     * consecutive although the suffixes 00001 and 00012 are not, so no value can be computed from
     * a suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    public static final int auth_sdk_arrow = 2131230822;
    public static final int auth_sdk_images_back_arrow_blue = 2131230823;
    /**
     * The twelve auth_sdk_loading fields run from 2131230824 to 2131230835 without a break, so
     * here the value equals 2131230823 plus the suffix number, for example _05 gives 2131230828;
     * that holds only while this run stays unbroken.
     */
    public static final int auth_sdk_loading_01 = 2131230824;
    public static final int auth_sdk_loading_02 = 2131230825;
    public static final int auth_sdk_loading_03 = 2131230826;
    public static final int auth_sdk_loading_04 = 2131230827;
    public static final int auth_sdk_loading_05 = 2131230828;
    public static final int auth_sdk_loading_06 = 2131230829;
    public static final int auth_sdk_loading_07 = 2131230830;
    public static final int auth_sdk_loading_08 = 2131230831;
    public static final int auth_sdk_loading_09 = 2131230832;
    public static final int auth_sdk_loading_10 = 2131230833;
    public static final int auth_sdk_loading_11 = 2131230834;
    public static final int auth_sdk_loading_12 = 2131230835;
    public static final int auth_sdk_progress = 2131230836;
    public static final int auth_sdk_view_corner = 2131230837;
    /**
     * The run jumps from 2131230837 to 2131231058, a step of 221, still inside the same block.
     */
    public static final int ic_launcher_background = 2131231058;
    public static final int ic_launcher_foreground = 2131231059;
    public static final int logo_holder = 2131231184;
    /**
     * Being constant expressions, these values can serve as case labels in a switch; two labels
     * with the same value would not compile, and the strictly rising values rule that out within
     * this table.
     */
    public static final int notification_action_background = 2131231302;
    public static final int notification_bg = 2131231303;
    public static final int notification_bg_low = 2131231304;
    public static final int notification_bg_low_normal = 2131231305;
    public static final int notification_bg_low_pressed = 2131231306;
    public static final int notification_bg_normal = 2131231307;
    public static final int notification_bg_normal_pressed = 2131231308;
    public static final int notification_icon_background = 2131231309;
    public static final int notification_template_icon_bg = 2131231311;
    public static final int notification_template_icon_low_bg = 2131231312;
    public static final int notification_tile_bg = 2131231313;
    public static final int notify_panel_notification_icon_bg = 2131231314;
    /**
     * The last two values, 2131231477 and 2131231478, are at most 758 past the block start and far
     * below 2131296262, the smallest value in R$id.
     */
    public static final int tooltip_frame_dark = 2131231477;
    public static final int tooltip_frame_light = 2131231478;

    /**
     * Private and empty so no instance can be made; the fields are reached only through the class
     * name.
     */
    private R$drawable() {
    }
}
