/*
 * Holds a fixed table of named int ids, each a public static final field of a final class that
 * cannot be instantiated. Most fields take their value from a constant initializer, so any class
 * compiled against them gets the number copied in. Twenty-one fields have no initializer and are
 * set in the static initializer at the end, so readers fetch those at run time, after class
 * initialization has run. Nothing here computes or changes a value: callers read a field and pass
 * its number on.
 */
package com.evnotia;

/**
 * The class is final and its only constructor is private, so it can be used only through its
 * static fields; no instance or subclass can exist.
 */
public final class R$drawable {
  /**
   * The initializer is a constant expression, so this is a compile-time constant. Other classes
   * compiled against it embed 2131230727 directly and never read the field at run time, so
   * changing the number here has no effect on them until they are recompiled. Across the whole
   * class, values strictly rise in declaration order, counting the statically assigned fields at
   * their declared positions, and no two fields share a value.
   */
  public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public final static int abc_action_bar_item_background_material = 2131230728;

  public final static int abc_btn_borderless_material = 2131230729;

  public final static int abc_btn_check_material = 2131230730;

  public final static int abc_btn_check_material_anim = 2131230731;

  /**
   * This field and abc_btn_check_to_on_mtrl_015 hold consecutive values, 2131230732 and
   * 2131230733; the 000 and 015 in the names have no arithmetic link to the values.
   */
  public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public final static int abc_btn_colored_material = 2131230734;

  public final static int abc_btn_default_mtrl_shape = 2131230735;

  public final static int abc_btn_radio_material = 2131230736;

  public final static int abc_btn_radio_material_anim = 2131230737;

  public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  /**
   * The two switch entries are consecutive, 2131230740 and 2131230741, even though their name
   * suffixes differ by eleven.
   */
  public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public final static int abc_cab_background_internal_bg = 2131230742;

  public final static int abc_cab_background_top_material = 2131230743;

  public final static int abc_cab_background_top_mtrl_alpha = 2131230744;

  public final static int abc_control_background_material = 2131230745;

  public final static int abc_dialog_material_background = 2131230746;

  public final static int abc_edit_text_material = 2131230747;

  public final static int abc_ic_ab_back_material = 2131230748;

  public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public final static int abc_ic_clear_material = 2131230750;

  public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public final static int abc_ic_go_search_api_material = 2131230752;

  public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public final static int abc_ic_menu_overflow_material = 2131230755;

  public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public final static int abc_ic_search_api_material = 2131230759;

  public final static int abc_ic_star_black_16dp = 2131230760;

  public final static int abc_ic_star_black_36dp = 2131230761;

  public final static int abc_ic_star_black_48dp = 2131230762;

  public final static int abc_ic_star_half_black_16dp = 2131230763;

  public final static int abc_ic_star_half_black_36dp = 2131230764;

  public final static int abc_ic_star_half_black_48dp = 2131230765;

  public final static int abc_ic_voice_search_api_material = 2131230766;

  public final static int abc_item_background_holo_dark = 2131230767;

  public final static int abc_item_background_holo_light = 2131230768;

  public final static int abc_list_divider_material = 2131230769;

  public final static int abc_list_divider_mtrl_alpha = 2131230770;

  public final static int abc_list_focused_holo = 2131230771;

  public final static int abc_list_longpressed_holo = 2131230772;

  public final static int abc_list_pressed_holo_dark = 2131230773;

  public final static int abc_list_pressed_holo_light = 2131230774;

  public final static int abc_list_selector_background_transition_holo_dark = 2131230775;

  public final static int abc_list_selector_background_transition_holo_light = 2131230776;

  public final static int abc_list_selector_disabled_holo_dark = 2131230777;

  public final static int abc_list_selector_disabled_holo_light = 2131230778;

  public final static int abc_list_selector_holo_dark = 2131230779;

  public final static int abc_list_selector_holo_light = 2131230780;

  /**
   * Shares the same ascending run as its neighbours: 2131230781 comes after 2131230780 on the line
   * above.
   */
  public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public final static int abc_popup_background_mtrl_mult = 2131230782;

  public final static int abc_ratingbar_indicator_material = 2131230783;

  public final static int abc_ratingbar_material = 2131230784;

  public final static int abc_ratingbar_small_material = 2131230785;

  public final static int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public final static int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public final static int abc_scrubber_track_mtrl_alpha = 2131230790;

  public final static int abc_seekbar_thumb_material = 2131230791;

  public final static int abc_seekbar_tick_mark_material = 2131230792;

  public final static int abc_seekbar_track_material = 2131230793;

  public final static int abc_spinner_mtrl_am_alpha = 2131230794;

  public final static int abc_spinner_textfield_background_material = 2131230795;

  public final static int abc_switch_thumb_material = 2131230796;

  public final static int abc_switch_track_mtrl_alpha = 2131230797;

  public final static int abc_tab_indicator_material = 2131230798;

  public final static int abc_tab_indicator_mtrl_alpha = 2131230799;

  public final static int abc_text_cursor_material = 2131230800;

  public final static int abc_text_select_handle_left_mtrl_dark = 2131230801;

  public final static int abc_text_select_handle_left_mtrl_light = 2131230802;

  public final static int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  public final static int abc_text_select_handle_middle_mtrl_light = 2131230804;

  public final static int abc_text_select_handle_right_mtrl_dark = 2131230805;

  public final static int abc_text_select_handle_right_mtrl_light = 2131230806;

  public final static int abc_textfield_activated_mtrl_alpha = 2131230807;

  public final static int abc_textfield_default_mtrl_alpha = 2131230808;

  public final static int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public final static int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public final static int abc_textfield_search_material = 2131230811;

  /**
   * abc_vector_test is 2131230812 and auth_sdk_arrow is 2131230822, so no field in this class
   * holds any of the nine values from 2131230813 through 2131230821.
   */
  public final static int abc_vector_test = 2131230812;

  public final static int auth_sdk_arrow = 2131230822;

  public final static int auth_sdk_images_back_arrow_blue = 2131230823;

  /**
   * The twelve auth_sdk_loading entries hold the consecutive values 2131230824 through 2131230835,
   * in the same order as their two-digit suffixes, so loading_n equals 2131230824 + (n - 1); for
   * example, loading_05 = 2131230824 + 4 = 2131230828.
   */
  public final static int auth_sdk_loading_01 = 2131230824;

  public final static int auth_sdk_loading_02 = 2131230825;

  public final static int auth_sdk_loading_03 = 2131230826;

  public final static int auth_sdk_loading_04 = 2131230827;

  public final static int auth_sdk_loading_05 = 2131230828;

  public final static int auth_sdk_loading_06 = 2131230829;

  public final static int auth_sdk_loading_07 = 2131230830;

  public final static int auth_sdk_loading_08 = 2131230831;

  public final static int auth_sdk_loading_09 = 2131230832;

  public final static int auth_sdk_loading_10 = 2131230833;

  public final static int auth_sdk_loading_11 = 2131230834;

  public final static int auth_sdk_loading_12 = 2131230835;

  public final static int auth_sdk_progress = 2131230836;

  public final static int auth_sdk_view_corner = 2131230837;

  /**
   * The hide and show entries hold adjacent values, 2131230839 and 2131230840; 2131230838 is not
   * assigned to any field here.
   */
  public final static int avd_hide_password = 2131230839;

  public final static int avd_show_password = 2131230840;

  /**
   * boy1 through boy3 hold 2131230855 through 2131230857 with a step of one, so boyN = 2131230854
   * + N; for example, boy3 = 2131230857.
   */
  public final static int boy1 = 2131230855;

  public final static int boy2 = 2131230856;

  public final static int boy3 = 2131230857;

  public final static int btn_checkbox_checked_mtrl = 2131230858;

  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230859;

  public final static int btn_checkbox_unchecked_mtrl = 2131230860;

  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230861;

  public final static int btn_radio_off_mtrl = 2131230862;

  public final static int btn_radio_off_to_on_mtrl_animation = 2131230863;

  public final static int btn_radio_on_mtrl = 2131230864;

  public final static int btn_radio_on_to_off_mtrl_animation = 2131230865;

  /**
   * checkbox_0 and checkbox_1 are 2131230870 and 2131230871, so their suffix plus 2131230870 gives
   * the value, with 0 mapping to the lower one.
   */
  public final static int checkbox_0 = 2131230870;

  public final static int checkbox_1 = 2131230871;

  public final static int cs_apacity30 = 2131230876;

  public final static int cs_bg_img_weibo = 2131230877;

  public final static int cs_bg_img_weibo_n = 2131230878;

  public final static int cs_bg_img_weibo_p = 2131230879;

  public final static int cs_bg_input_text = 2131230880;

  public final static int cs_bottom_bar_bg_slice = 2131230881;

  public final static int cs_btn_back = 2131230882;

  public final static int cs_btn_camera = 2131230883;

  public final static int cs_btn_camera_n = 2131230884;

  public final static int cs_btn_camera_p = 2131230885;

  public final static int cs_btn_tally_pic = 2131230886;

  public final static int cs_btn_tally_pic_n = 2131230887;

  public final static int cs_btn_tally_pic_p = 2131230888;

  public final static int cs_btn_weibo_menu = 2131230889;

  public final static int cs_btn_weibo_menu_n = 2131230890;

  public final static int cs_btn_weibo_menu_p = 2131230891;

  public final static int cs_csTitleBarBg = 2131230892;

  public final static int cs_dialog_divider_bg = 2131230893;

  public final static int cs_edittext_bg = 2131230894;

  public final static int cs_ic_lanrovan_weibo_n = 2131230895;

  public final static int cs_ico_friend_press = 2131230896;

  public final static int cs_ico_friend_share = 2131230897;

  public final static int cs_ico_friend_share_btn = 2131230898;

  public final static int cs_ico_kongjian_press = 2131230899;

  public final static int cs_ico_kongjian_share = 2131230900;

  public final static int cs_ico_kongjian_share_btn = 2131230901;

  public final static int cs_ico_qq_press = 2131230902;

  public final static int cs_ico_qq_share = 2131230903;

  public final static int cs_ico_qq_share_btn = 2131230904;

  public final static int cs_ico_sina_press = 2131230905;

  public final static int cs_ico_sina_share = 2131230906;

  public final static int cs_ico_sina_share_btn = 2131230907;

  public final static int cs_ico_tencent_press = 2131230908;

  public final static int cs_ico_tencent_share = 2131230909;

  public final static int cs_ico_tencent_share_btn = 2131230910;

  public final static int cs_ico_weixin_press = 2131230911;

  public final static int cs_ico_weixin_share = 2131230912;

  public final static int cs_ico_weixin_share_btn = 2131230913;

  public final static int cs_input_line_n = 2131230914;

  public final static int cs_input_line_p = 2131230915;

  public final static int cs_input_text_bg_d = 2131230916;

  public final static int cs_input_text_bg_s = 2131230917;

  public final static int cs_ok_btn = 2131230918;

  /**
   * cs_progress_1 through cs_progress_8 hold the consecutive values 2131230919 through 2131230926,
   * so cs_progress_k = 2131230918 + k; for example, k = 8 gives 2131230926. The value 2131230918
   * itself belongs to cs_ok_btn, not to a progress entry.
   */
  public final static int cs_progress_1 = 2131230919;

  public final static int cs_progress_2 = 2131230920;

  public final static int cs_progress_3 = 2131230921;

  public final static int cs_progress_4 = 2131230922;

  public final static int cs_progress_5 = 2131230923;

  public final static int cs_progress_6 = 2131230924;

  public final static int cs_progress_7 = 2131230925;

  public final static int cs_progress_8 = 2131230926;

  public final static int cs_progress_round = 2131230927;

  public final static int cs_yellow_btn = 2131230928;

  public final static int cs_yellow_btn_n = 2131230929;

  public final static int cs_yellow_btn_p = 2131230930;

  public final static int design_fab_background = 2131230932;

  public final static int design_ic_visibility = 2131230933;

  public final static int design_ic_visibility_off = 2131230934;

  public final static int design_password_eye = 2131230935;

  public final static int design_snackbar_background = 2131230936;

  /**
   * This field has no initializer, so it is not a compile-time constant. It cannot be used as a
   * switch case label or an annotation element value, and readers in other classes load it at run
   * time, which first triggers class initialization. Until the static block runs, it holds the
   * default 0. The block gives it 2131230938, which falls between design_snackbar_background
   * (2131230936) and the next entry (2131230939), keeping the ascending order.
   */
  public final static int discovery_base_ic_user_avatar_def;

  public final static int discovery_comment_comment_edit_bg_style = 2131230939;

  public final static int discovery_comment_comment_list_bg_style = 2131230940;

  public final static int discovery_comment_ic_close = 2131230941;

  public final static int discovery_comment_ic_net_error = 2131230942;

  public final static int discovery_comment_ic_sofa = 2131230943;

  /**
   * Set in the static block to 2131230944, which sits exactly between 2131230943 above and
   * 2131230945 below. Because it is not a constant, code that needs a constant expression cannot
   * name it.
   */
  public final static int discovery_opinoin_ic_opinion_placeholder;

  public final static int discovery_player_post_content_bg_style = 2131230945;

  public final static int discovery_player_seek_bar_slider_style = 2131230946;

  public final static int discovery_player_seek_bar_style = 2131230947;

  public final static int discovery_post_count_ic_comment = 2131230948;

  public final static int discovery_post_ic_no_login_placeholder = 2131230949;

  public final static int discovery_post_ic_no_post_placeholder = 2131230950;

  /**
   * Set in the static block to 2131230951, between discovery_post_ic_no_post_placeholder
   * (2131230950) and discovery_post_ic_play_video (2131230952).
   */
  public final static int discovery_post_ic_no_praise;

  public final static int discovery_post_ic_play_video = 2131230952;

  /**
   * This field and discovery_post_ic_praised are set in the static block to 2131230953 and
   * 2131230954, right after discovery_post_ic_play_video (2131230952). That gives a run of three
   * consecutive values that mixes constant and non-constant fields.
   */
  public final static int discovery_post_ic_post_img_placeholder;

  public final static int discovery_post_ic_praised;

  public final static int discovery_post_ic_share = 2131230955;

  /**
   * Set in the static block to 2131230956, the one value between discovery_post_ic_share
   * (2131230955) and discovery_post_ic_view_eye (2131230957).
   */
  public final static int discovery_post_ic_video_thumb_placeholder;

  public final static int discovery_post_ic_view_eye = 2131230957;

  /**
   * From here to discovery_video_ic_share, the fields hold every value from 2131230958 to
   * 2131230968 without a break. Some of those values come from constant initializers and some from
   * the static block, so the run is only complete once the class is initialized.
   */
  public final static int discovery_video_ic_attentioned;

  public final static int discovery_video_ic_back_white = 2131230959;

  public final static int discovery_video_ic_comment = 2131230960;

  public final static int discovery_video_ic_no_attention;

  public final static int discovery_video_ic_no_praise;

  /**
   * discovery_video_ic_pause (2131230963) and discovery_video_ic_pause_video (2131230964) are
   * distinct adjacent values; the same holds for the play pair at 2131230965 and 2131230966.
   */
  public final static int discovery_video_ic_pause;

  public final static int discovery_video_ic_pause_video = 2131230964;

  public final static int discovery_video_ic_play;

  public final static int discovery_video_ic_play_video = 2131230966;

  public final static int discovery_video_ic_praised;

  public final static int discovery_video_ic_share = 2131230968;

  /**
   * empty_drawable is 2131230970, and the previous field is 2131230968, so 2131230969 is not held
   * by any field in this class.
   */
  public final static int empty_drawable = 2131230970;

  public final static int gif_checkbox = 2131230971;

  /**
   * girl1 through girl3 hold 2131230972 through 2131230974, so girlN = 2131230971 + N, the same
   * step-of-one pattern as the boy entries.
   */
  public final static int girl1 = 2131230972;

  public final static int girl2 = 2131230973;

  public final static int girl3 = 2131230974;

  /**
   * girl3 is 2131230974 and this field is 2131231058, a gap of 84 values that no field in this
   * class occupies.
   */
  public final static int ic_launcher_background = 2131231058;

  public final static int ic_launcher_foreground = 2131231059;

  public final static int ic_mtrl_checked_circle = 2131231060;

  public final static int ic_mtrl_chip_checked_black = 2131231061;

  public final static int ic_mtrl_chip_checked_circle = 2131231062;

  public final static int ic_mtrl_chip_close_circle = 2131231063;

  /**
   * icon_wechat is 2131231082, and the next field is 2131231120, so the 37 values in between are
   * not held by any field here.
   */
  public final static int icon_wechat = 2131231082;

  /**
   * The lib_finance entries run from 2131231120 to 2131231165 with no gaps, so each one is the
   * value above plus one.
   */
  public final static int lib_finance_action_bar_tab_left_bg = 2131231120;

  public final static int lib_finance_action_bar_tab_left_bg_reverse = 2131231121;

  public final static int lib_finance_action_bar_tab_midle_bg = 2131231122;

  public final static int lib_finance_action_bar_tab_right_bg = 2131231123;

  public final static int lib_finance_action_bar_tab_right_bg_reverse = 2131231124;

  public final static int lib_finance_action_bar_tab_text_color = 2131231125;

  public final static int lib_finance_bg_tally_click = 2131231126;

  public final static int lib_finance_box_toast = 2131231127;

  public final static int lib_finance_dialog_bg = 2131231128;

  public final static int lib_finance_dialog_btn_cancel = 2131231129;

  public final static int lib_finance_dialog_btn_cancel_disable = 2131231130;

  public final static int lib_finance_dialog_btn_cancel_normal = 2131231131;

  public final static int lib_finance_dialog_btn_cancel_pressed = 2131231132;

  public final static int lib_finance_dialog_btn_ok = 2131231133;

  public final static int lib_finance_dialog_btn_ok_disable = 2131231134;

  public final static int lib_finance_dialog_btn_ok_normal = 2131231135;

  public final static int lib_finance_dialog_btn_ok_pressed = 2131231136;

  public final static int lib_finance_icon_arrow = 2131231137;

  public final static int lib_finance_icon_close = 2131231138;

  public final static int lib_finance_icon_exit = 2131231139;

  public final static int lib_finance_icon_fault = 2131231140;

  public final static int lib_finance_icon_tittle_blue_back = 2131231141;

  public final static int lib_finance_image_poor_network = 2131231142;

  public final static int lib_finance_image_service_error = 2131231143;

  public final static int lib_finance_label = 2131231144;

  public final static int lib_finance_list_click_bg = 2131231145;

  public final static int lib_finance_main_btn = 2131231146;

  public final static int lib_finance_main_other_btn = 2131231147;

  public final static int lib_finance_main_other_btn_disable = 2131231148;

  public final static int lib_finance_main_other_btn_normal = 2131231149;

  public final static int lib_finance_main_other_btn_pressed = 2131231150;

  public final static int lib_finance_product_list_label = 2131231151;

  public final static int lib_finance_shield = 2131231152;

  public final static int lib_finance_tab_left_n = 2131231153;

  public final static int lib_finance_tab_left_n_red_stroke = 2131231154;

  public final static int lib_finance_tab_left_p = 2131231155;

  public final static int lib_finance_tab_left_p_red_stroke = 2131231156;

  public final static int lib_finance_tab_midle_n = 2131231157;

  public final static int lib_finance_tab_midle_p = 2131231158;

  public final static int lib_finance_tab_right_n = 2131231159;

  public final static int lib_finance_tab_right_n_red_stroke = 2131231160;

  public final static int lib_finance_tab_right_p = 2131231161;

  public final static int lib_finance_tab_right_p_red_stroke = 2131231162;

  public final static int lib_finance_xml_main_btn_disable = 2131231163;

  public final static int lib_finance_xml_main_btn_normal = 2131231164;

  public final static int lib_finance_xml_main_btn_pressed = 2131231165;

  /**
   * The libe entries continue straight on from the lib_finance run: 2131231165 is followed by
   * 2131231166.
   */
  public final static int libe_action_bar_tab_left_bg = 2131231166;

  public final static int libe_action_bar_tab_left_whitebg = 2131231167;

  public final static int libe_action_bar_tab_right_bg = 2131231168;

  public final static int libe_action_bar_tab_right_whitebg = 2131231169;

  public final static int libe_action_bar_tab_text_color = 2131231170;

  public final static int libe_action_bar_tab_white_text_color = 2131231171;

  public final static int libe_actionbar_back_bg = 2131231172;

  public final static int libe_actionbar_back_blue_bg = 2131231173;

  public final static int libe_back_blue_n = 2131231174;

  public final static int libe_btn_back_blue_hl = 2131231175;

  public final static int libe_tab_left_n = 2131231176;

  public final static int libe_tab_left_p = 2131231177;

  public final static int libe_tab_right_n = 2131231178;

  public final static int libe_tab_right_p = 2131231179;

  public final static int libe_white_back_indicator = 2131231180;

  /**
   * This field has no initializer and gets 2131231183 in the static block, which places it between
   * libe_white_back_indicator (2131231180) and logo_holder (2131231184). Like the other statically
   * set fields, it reads as 0 only while class initialization is still running.
   */
  public final static int lock;

  public final static int logo_holder = 2131231184;

  public final static int lr_actionbar_back_indicator = 2131231185;

  public final static int lr_anim_progress = 2131231186;

  public final static int lr_back_arrow = 2131231187;

  public final static int lr_back_btn_blue = 2131231188;

  public final static int lr_bg_checkbox_agreement = 2131231189;

  public final static int lr_bg_dialog_btn = 2131231190;

  public final static int lr_bg_dialog_btn_n = 2131231191;

  public final static int lr_bg_dialog_btn_p = 2131231192;

  public final static int lr_bg_dialog_cancel_btn = 2131231193;

  public final static int lr_bg_dialog_cancel_btn_n = 2131231194;

  public final static int lr_bg_dialog_cancel_btn_p = 2131231195;

  public final static int lr_bg_dialog_tittle_click = 2131231196;

  public final static int lr_bg_login = 2131231197;

  public final static int lr_bg_tally_click = 2131231198;

  public final static int lr_black_back_indicator = 2131231199;

  public final static int lr_dialog_bg = 2131231200;

  public final static int lr_dialog_btn_cancel = 2131231201;

  public final static int lr_dialog_btn_cancel_disable = 2131231202;

  public final static int lr_dialog_btn_cancel_normal = 2131231203;

  public final static int lr_dialog_btn_cancel_pressed = 2131231204;

  public final static int lr_dialog_btn_ok = 2131231205;

  public final static int lr_dialog_btn_ok_disable = 2131231206;

  public final static int lr_dialog_btn_ok_normal = 2131231207;

  public final static int lr_dialog_btn_ok_pressed = 2131231208;

  public final static int lr_head_pic_lanrovan = 2131231209;

  public final static int lr_ic_dialog_cancel = 2131231210;

  public final static int lr_ic_dialog_info = 2131231211;

  public final static int lr_ico_clear = 2131231212;

  public final static int lr_ico_eyeclose = 2131231213;

  public final static int lr_ico_eyeopen = 2131231214;

  public final static int lr_ico_finish_big = 2131231215;

  public final static int lr_ico_finish_s = 2131231216;

  public final static int lr_ico_identify = 2131231217;

  public final static int lr_ico_mail = 2131231218;

  public final static int lr_ico_pass = 2131231219;

  public final static int lr_ico_phone = 2131231220;

  public final static int lr_ico_protect = 2131231221;

  public final static int lr_ico_user = 2131231222;

  public final static int lr_icon_checkbox = 2131231223;

  public final static int lr_icon_checkbox_p = 2131231224;

  public final static int lr_icon_progress = 2131231225;

  /**
   * lr_icon_r360 is a plain constant, 2131231226, in the middle of the consecutive lr run; the
   * digits in its name do not feed into the value.
   */
  public final static int lr_icon_r360 = 2131231226;

  public final static int lr_icon_tencent_qq = 2131231227;

  public final static int lr_icon_weibo = 2131231228;

  public final static int lr_icon_weixin = 2131231229;

  public final static int lr_image_verify_bg = 2131231230;

  public final static int lr_item_arrow = 2131231231;

  public final static int lr_list_arrow = 2131231232;

  public final static int lr_load_image_failed = 2131231233;

  public final static int lr_ok_btn = 2131231234;

  public final static int lr_opacity15 = 2131231235;

  public final static int lr_sel_checkbox = 2131231236;

  public final static int lr_sel_click = 2131231237;

  public final static int lr_sel_gray_btn = 2131231238;

  public final static int lr_sel_item_click = 2131231239;

  public final static int lr_sel_login_btn = 2131231240;

  public final static int lr_sel_red_btn = 2131231241;

  public final static int lr_sel_third_qq = 2131231242;

  public final static int lr_sel_third_sina = 2131231243;

  public final static int lr_sel_third_tencent = 2131231244;

  public final static int lr_sel_third_weixin = 2131231245;

  public final static int lr_shape_gray = 2131231246;

  public final static int lr_shape_gray_n = 2131231247;

  public final static int lr_shape_gray_p = 2131231248;

  public final static int lr_shape_loading_bg = 2131231249;

  public final static int lr_shape_red_d = 2131231250;

  public final static int lr_shape_red_n = 2131231251;

  public final static int lr_shape_red_p = 2131231252;

  public final static int lr_third_qq = 2131231253;

  public final static int lr_third_qq_p = 2131231254;

  public final static int lr_third_sina = 2131231255;

  public final static int lr_third_sina_p = 2131231256;

  public final static int lr_third_tencent = 2131231257;

  public final static int lr_third_tencent_p = 2131231258;

  public final static int lr_third_weixin = 2131231259;

  public final static int lr_third_weixin_p = 2131231260;

  public final static int lr_tick = 2131231261;

  public final static int lr_transparent = 2131231262;

  /**
   * lr_lanrovan (2131231263) sits between lr_transparent (2131231262) and lr_white (2131231264),
   * so the run stays ordered by value even though its name breaks the alphabetical order of the
   * names around it.
   */
  public final static int lr_lanrovan = 2131231263;

  public final static int lr_white = 2131231264;

  public final static int lr_white_back_indicator = 2131231265;

  public final static int material_ic_calendar_black_24dp = 2131231277;

  public final static int material_ic_clear_black_24dp = 2131231278;

  public final static int material_ic_edit_black_24dp = 2131231279;

  public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231280;

  /**
   * This field is 2131231283 and the keyboard-left entry above is 2131231280, so 2131231281 and
   * 2131231282 are not held by any field here.
   */
  public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231283;

  public final static int material_ic_menu_arrow_down_black_24dp = 2131231284;

  public final static int material_ic_menu_arrow_up_black_24dp = 2131231285;

  public final static int mc_bar_back = 2131231286;

  /**
   * mc_bar_back is 2131231286 and this field is 2131231291, so the four values in between belong
   * to no field in this class.
   */
  public final static int mtrl_dialog_background = 2131231291;

  public final static int mtrl_dropdown_arrow = 2131231292;

  public final static int mtrl_ic_arrow_drop_down = 2131231293;

  public final static int mtrl_ic_arrow_drop_up = 2131231294;

  public final static int mtrl_ic_cancel = 2131231295;

  public final static int mtrl_ic_error = 2131231296;

  public final static int mtrl_popupmenu_background = 2131231298;

  public final static int mtrl_popupmenu_background_dark = 2131231299;

  public final static int mtrl_tabs_default_indicator = 2131231300;

  public final static int navigation_empty_icon = 2131231301;

  public final static int notification_action_background = 2131231302;

  public final static int notification_bg = 2131231303;

  public final static int notification_bg_low = 2131231304;

  public final static int notification_bg_low_normal = 2131231305;

  public final static int notification_bg_low_pressed = 2131231306;

  public final static int notification_bg_normal = 2131231307;

  public final static int notification_bg_normal_pressed = 2131231308;

  public final static int notification_icon_background = 2131231309;

  public final static int notification_template_icon_bg = 2131231311;

  public final static int notification_template_icon_low_bg = 2131231312;

  public final static int notification_tile_bg = 2131231313;

  public final static int notify_panel_notification_icon_bg = 2131231314;

  public final static int p_btn_default_bg = 2131231315;

  public final static int p_pic_checkbox_bg = 2131231316;

  public final static int p_pic_dialog_btn_bg = 2131231317;

  public final static int p_pic_exhibition_thumb_border = 2131231318;

  public final static int p_pic_exhibition_thumb_empty_border = 2131231319;

  public final static int p_pic_tip_dialog_bg = 2131231320;

  public final static int p_select_point_bg = 2131231321;

  /**
   * ptr_rotate_arrow is 2131231325, two past p_select_point_bg (2131231321 + 4 would be
   * 2131231325; the gap covers 2131231322 to 2131231324).
   */
  public final static int ptr_rotate_arrow = 2131231325;

  public final static int retry_btn_default = 2131231327;

  public final static int retry_btn_press = 2131231328;

  public final static int retry_btn_selector = 2131231329;

  /**
   * The previous field, retry_btn_selector, is 2131231329, and this one is 2131231475, a gap of
   * 146 values with no field here.
   */
  public final static int test_custom_background = 2131231475;

  public final static int title_blue_back = 2131231476;

  public final static int tooltip_frame_dark = 2131231477;

  public final static int tooltip_frame_light = 2131231478;

  public final static int u_pressed_white = 2131231480;

  public final static int u_round_bottom = 2131231481;

  public final static int u_round_full = 2131231482;

  public final static int u_round_left_bottom = 2131231483;

  public final static int u_round_mid = 2131231484;

  public final static int u_round_right_bottom = 2131231485;

  public final static int u_round_smallcorner_bottom = 2131231486;

  public final static int u_round_smallcorner_full = 2131231487;

  public final static int u_round_smallcorner_top = 2131231488;

  public final static int u_round_top = 2131231489;

  public final static int u_top_round_transparent_bg = 2131231490;

  /**
   * Set in the static block to 2131231491, one past u_top_round_transparent_bg (2131231490). The
   * next field, video_back, is 2131231500, so 2131231492 through 2131231499 are not held here.
   */
  public final static int unlock;

  /**
   * From video_back to video_jump_btn_bg, thirteen fields hold 2131231500 through 2131231512 in
   * order. Six of them (backward_icon, the three click selectors, enlarge and forward_icon) are
   * set in the static block rather than by constant initializers.
   */
  public final static int video_back = 2131231500;

  public final static int video_backward_icon;

  public final static int video_brightness_6_white_36dp = 2131231502;

  /**
   * The three click selectors take 2131231503, 2131231504 and 2131231505 from the static block, in
   * the order error, pause, play, which matches their declaration order.
   */
  public final static int video_click_error_selector;

  public final static int video_click_pause_selector;

  public final static int video_click_play_selector;

  public final static int video_dialog_progress = 2131231506;

  public final static int video_dialog_progress_bg = 2131231507;

  public final static int video_enlarge;

  public final static int video_error_normal = 2131231509;

  public final static int video_error_pressed = 2131231510;

  /**
   * Set in the static block to 2131231511, between video_error_pressed (2131231510) and
   * video_jump_btn_bg (2131231512).
   */
  public final static int video_forward_icon;

  public final static int video_jump_btn_bg = 2131231512;

  public final static int video_loading = 2131231513;

  public final static int video_loading_bg = 2131231514;

  public final static int video_pause_normal = 2131231515;

  public final static int video_pause_pressed = 2131231516;

  public final static int video_play_normal = 2131231517;

  public final static int video_play_pressed = 2131231518;

  public final static int video_progress = 2131231519;

  public final static int video_seek_progress = 2131231520;

  public final static int video_seek_thumb = 2131231521;

  public final static int video_seek_thumb_normal = 2131231522;

  public final static int video_seek_thumb_pressed = 2131231523;

  /**
   * Set in the static block to 2131231524, between video_seek_thumb_pressed (2131231523) and
   * video_small_close (2131231525).
   */
  public final static int video_shrink;

  public final static int video_small_close = 2131231525;

  public final static int video_title_bg = 2131231526;

  public final static int video_volume_icon = 2131231527;

  public final static int video_volume_progress_bg = 2131231528;

  /**
   * video_volume_progress_bg is 2131231528, and this field is 2131231560, so the 31 values in
   * between are not held by any field here.
   */
  public final static int web_btn_radius_button_bg_p = 2131231560;

  public final static int webv_bg_custom_dialog = 2131231561;

  public final static int webv_bg_tally_click = 2131231562;

  public final static int webv_btn_back2 = 2131231563;

  public final static int webv_btn_radius_button_bg = 2131231564;

  public final static int webv_btn_radius_button_bg_n = 2131231565;

  public final static int webv_btn_radius_left_bg = 2131231566;

  public final static int webv_btn_radius_left_bg_n = 2131231567;

  public final static int webv_btn_radius_left_bg_p = 2131231568;

  public final static int webv_btn_radius_right_bg = 2131231569;

  public final static int webv_btn_radius_right_bg_n = 2131231570;

  public final static int webv_btn_radius_right_bg_p = 2131231571;

  public final static int webv_close = 2131231572;

  public final static int webv_dig_radius_bg = 2131231573;

  public final static int webv_ic_dialog_cancel = 2131231574;

  /**
   * This field is 2131231576, while webv_ic_dialog_cancel is 2131231574, so 2131231575 is not held
   * by any field here.
   */
  public final static int webv_icon_arrow_right = 2131231576;

  public final static int webv_input_box = 2131231577;

  public final static int webv_item_bg_list_dig = 2131231578;

  public final static int webv_item_bg_list_dig_n = 2131231579;

  public final static int webv_item_bg_list_dig_p = 2131231580;

  public final static int webv_opacity15 = 2131231581;

  public final static int webv_progress_drawable = 2131231582;

  public final static int webv_sdk_ic_disconnected = 2131231583;

  /**
   * The twelve webv_sdk_loading entries follow the string order of their names, not numeric order.
   * loading1 = 2131231584, loading10, 11 and 12 take 2131231585 to 2131231587, and loading2
   * through loading9 take 2131231588 to 2131231595. Adding 1 to loading1 therefore gives
   * loading10, not loading2; loading2 is loading1 + 4.
   */
  public final static int webv_sdk_loading1 = 2131231584;

  public final static int webv_sdk_loading10 = 2131231585;

  public final static int webv_sdk_loading11 = 2131231586;

  public final static int webv_sdk_loading12 = 2131231587;

  public final static int webv_sdk_loading2 = 2131231588;

  public final static int webv_sdk_loading3 = 2131231589;

  public final static int webv_sdk_loading4 = 2131231590;

  public final static int webv_sdk_loading5 = 2131231591;

  public final static int webv_sdk_loading6 = 2131231592;

  public final static int webv_sdk_loading7 = 2131231593;

  public final static int webv_sdk_loading8 = 2131231594;

  public final static int webv_sdk_loading9 = 2131231595;

  public final static int webv_sdk_loding_dialog_radius = 2131231596;

  public final static int webv_sdk_progress_round = 2131231597;

  public final static int webv_titlebar_back_bg = 2131231598;

  public final static int webv_transparent = 2131231599;

  public final static int weibosdk_common_shadow_top = 2131231600;

  /**
   * weibosdk_empty_failed, 2131231601, is the largest value in the class; the smallest is
   * abc_ab_share_pack_mtrl_alpha, 2131230727.
   */
  public final static int weibosdk_empty_failed = 2131231601;

  static {
    // The static block runs once, while the class is initialized, and gives each of the 21
    // initializer-less fields its value. Since they are final, Java requires each one to be
    // assigned exactly once here. A read of any of these fields from another class triggers
    // initialization first, so callers see the assigned numbers. Reads of the constant-initialized
    // fields do not trigger initialization, because their numbers are already embedded in the
    // caller.
    discovery_base_ic_user_avatar_def = 2131230938;
    discovery_opinoin_ic_opinion_placeholder = 2131230944;
    discovery_post_ic_no_praise = 2131230951;
    discovery_post_ic_post_img_placeholder = 2131230953;
    discovery_post_ic_praised = 2131230954;
    discovery_post_ic_video_thumb_placeholder = 2131230956;
    discovery_video_ic_attentioned = 2131230958;
    discovery_video_ic_no_attention = 2131230961;
    discovery_video_ic_no_praise = 2131230962;
    discovery_video_ic_pause = 2131230963;
    discovery_video_ic_play = 2131230965;
    discovery_video_ic_praised = 2131230967;
    // No assignment in this block reads another field, so the order of the lines does not change
    // any result; lock still gets 2131231183 and unlock 2131231491 wherever they appear.
    lock = 2131231183;
    unlock = 2131231491;
    video_backward_icon = 2131231501;
    video_click_error_selector = 2131231503;
    video_click_pause_selector = 2131231504;
    video_click_play_selector = 2131231505;
    video_enlarge = 2131231508;
    video_forward_icon = 2131231511;
    // video_shrink is the last assignment in the block. After it, every one of the 21
    // initializer-less fields has been assigned, which satisfies definite assignment for the final
    // fields before initialization completes.
    video_shrink = 2131231524;
  }

  /**
   * As the only constructor, and private, it stops any other class from calling new on this one,
   * and together with final it means no instance or subclass can exist.
   */
  private R$drawable() {}
}
