/*
 * Holds several hundred named int constants under one class so that other code can refer to each
 * number by a name instead of a literal. The class has no methods, no instance state and no
 * required call order; reading a field through the class name is its only use. Every field is a
 * static final int set from a literal, so Java treats each one as a compile-time constant and
 * copies its value into any class that reads it. Editing a value here therefore does not reach
 * already compiled callers until they are rebuilt, while renaming or removing a field makes those
 * callers fail to compile.
 */
package com.evnotia;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor
 * instantiated by other classes; fields are reached as R$id.NAME, and the dollar sign is a legal
 * identifier character in Java source.
 */
public final class R$id {
    /**
     * Values follow the order of the names' character codes, with upper-case names sorting before
     * lower-case ones, and they skip numbers between runs. For example, BOTTOM_START is 2131296261
     * and BaseAuthView is 2131296262, but BtnLy at 2131296263 is followed by FixedBehind at
     * 2131296267, a gap of four. Code must never derive one constant from another by adding an
     * offset.
     */
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    /**
     * BOTTOM (2131296259) and the lower-case bottom field (2131296427) are separate fields with
     * different values, because Java names are case-sensitive. Picking the wrong spelling compiles
     * without error but yields the other number.
     */
    public static final int BOTTOM = 2131296259;
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    public static final int BaseAuthView = 2131296262;
    public static final int BtnLy = 2131296263;
    public static final int FixedBehind = 2131296267;
    public static final int FixedFront = 2131296268;
    public static final int GridView1 = 2131296269;
    public static final int HeaderTwo = 2131296270;
    public static final int ImageBothWay = 2131296272;
    public static final int ImageSource = 2131296273;
    public static final int ImageTarget = 2131296274;
    /**
     * The name is used exactly as spelled here, and callers must match it character for character.
     */
    public static final int LrChooseDefult = 2131296275;
    public static final int LrChoosePhoto = 2131296276;
    public static final int LrTakePhoto = 2131296277;
    public static final int MatchLayout = 2131296279;
    /**
     * NONE (2131296280) and the lower-case none (2131297023) are distinct. The same holds for
     * NORMAL and normal, TOP and top, and Scale and scale, so each case variant must be referenced
     * deliberately.
     */
    public static final int NONE = 2131296280;
    public static final int NORMAL = 2131296281;
    public static final int SELECT = 2131296283;
    /**
     * Scale is 2131296290 while the lower-case scale is 2131297152. Because the values differ, a
     * comparison against one never matches the other.
     */
    public static final int Scale = 2131296290;
    public static final int TOP = 2131296292;
    public static final int TOP_END = 2131296293;
    public static final int TOP_START = 2131296294;
    public static final int TRIANGLE = 2131296295;
    public static final int TextAuthContent = 2131296296;
    public static final int TextAuthTitle = 2131296297;
    public static final int TextAuthorize = 2131296298;
    public static final int TextProtocol = 2131296299;
    public static final int TextReject = 2131296300;
    public static final int TextSource = 2131296301;
    public static final int TextTarget = 2131296302;
    public static final int Translate = 2131296303;
    public static final int ViewAuthLy = 2131296304;
    public static final int abContainer = 2131296305;
    /**
     * The custom-action set sorts by characters, not numerically, so suffix 10 comes right after
     * suffix 1. accessibility_custom_action_1 is 2131296310 and _10 is 2131296311, while _2 is
     * 2131296321 and _3 is 2131296332. Code that maps an index 0 to 31 onto these fields needs an
     * explicit table, because base plus index gives wrong results for every index from 2 upward.
     */
    public static final int accessibility_action_clickable_span = 2131296308;
    /**
     * Index 0 is the lowest of the 32-member set at 2131296309, and the set occupies 2131296309
     * through 2131296340 with no gap. Only the order inside that block is non-numeric.
     */
    public static final int accessibility_custom_action_0 = 2131296309;
    public static final int accessibility_custom_action_1 = 2131296310;
    public static final int accessibility_custom_action_10 = 2131296311;
    public static final int accessibility_custom_action_11 = 2131296312;
    public static final int accessibility_custom_action_12 = 2131296313;
    public static final int accessibility_custom_action_13 = 2131296314;
    public static final int accessibility_custom_action_14 = 2131296315;
    public static final int accessibility_custom_action_15 = 2131296316;
    public static final int accessibility_custom_action_16 = 2131296317;
    public static final int accessibility_custom_action_17 = 2131296318;
    public static final int accessibility_custom_action_18 = 2131296319;
    public static final int accessibility_custom_action_19 = 2131296320;
    public static final int accessibility_custom_action_2 = 2131296321;
    public static final int accessibility_custom_action_20 = 2131296322;
    public static final int accessibility_custom_action_21 = 2131296323;
    public static final int accessibility_custom_action_22 = 2131296324;
    public static final int accessibility_custom_action_23 = 2131296325;
    public static final int accessibility_custom_action_24 = 2131296326;
    public static final int accessibility_custom_action_25 = 2131296327;
    public static final int accessibility_custom_action_26 = 2131296328;
    public static final int accessibility_custom_action_27 = 2131296329;
    public static final int accessibility_custom_action_28 = 2131296330;
    public static final int accessibility_custom_action_29 = 2131296331;
    public static final int accessibility_custom_action_3 = 2131296332;
    public static final int accessibility_custom_action_30 = 2131296333;
    public static final int accessibility_custom_action_31 = 2131296334;
    public static final int accessibility_custom_action_4 = 2131296335;
    public static final int accessibility_custom_action_5 = 2131296336;
    public static final int accessibility_custom_action_6 = 2131296337;
    public static final int accessibility_custom_action_7 = 2131296338;
    public static final int accessibility_custom_action_8 = 2131296339;
    public static final int accessibility_custom_action_9 = 2131296340;
    /**
     * action0 sorts before every action_ name because the digit 0 has a lower character code than
     * the underscore. That is why it is 2131296345 and action_about follows at 2131296347.
     */
    public static final int action0 = 2131296345;
    public static final int actionLayout = 2131296346;
    public static final int action_about = 2131296347;
    public static final int action_bar = 2131296348;
    public static final int action_bar_activity_content = 2131296349;
    public static final int action_bar_container = 2131296350;
    public static final int action_bar_root = 2131296351;
    public static final int action_bar_spinner = 2131296352;
    public static final int action_bar_subtitle = 2131296353;
    public static final int action_bar_title = 2131296354;
    public static final int action_container = 2131296355;
    public static final int action_context_bar = 2131296356;
    public static final int action_divider = 2131296357;
    public static final int action_image = 2131296358;
    public static final int action_menu_divider = 2131296359;
    public static final int action_menu_presenter = 2131296360;
    public static final int action_mode_bar = 2131296361;
    public static final int action_mode_bar_stub = 2131296362;
    public static final int action_mode_close_button = 2131296363;
    public static final int action_text = 2131296364;
    public static final int actions = 2131296365;
    public static final int activity_chooser_view_content = 2131296366;
    /**
     * ad_full_id (2131296371) and ad_small_id (2131296372) differ from the similarly named full_id
     * (2131296663) and small_id (2131297234). Each name is its own constant.
     */
    public static final int ad_full_id = 2131296371;
    public static final int ad_small_id = 2131296372;
    public static final int ad_time = 2131296373;
    public static final int add = 2131296374;
    public static final int agreementBtn = 2131296376;
    public static final int agreementContent = 2131296377;
    public static final int agreementList = 2131296379;
    public static final int agreementTitle = 2131296380;
    public static final int alertTitle = 2131296386;
    public static final int always = 2131296389;
    public static final int app_video_brightness = 2131296394;
    public static final int app_video_brightness_box = 2131296395;
    public static final int app_video_brightness_icon = 2131296396;
    public static final int async = 2131296399;
    public static final int auth_cancel = 2131296400;
    public static final int auth_ok = 2131296403;
    public static final int auto = 2131296405;
    public static final int avatar = 2131296409;
    public static final int back = 2131296410;
    public static final int back_container = 2131296411;
    public static final int back_tiny = 2131296412;
    public static final int baseline = 2131296419;
    public static final int beginning = 2131296421;
    public static final int blocking = 2131296425;
    public static final int bottom = 2131296427;
    public static final int bottomBar = 2131296428;
    public static final int bottomBtn = 2131296429;
    public static final int bottom_progressbar = 2131296432;
    public static final int btnBack = 2131296435;
    public static final int btnCancel = 2131296436;
    public static final int btnCode = 2131296438;
    /**
     * btnOK (2131296441) and btnOk (2131296442) differ only in the case of one letter. They hold
     * adjacent but different values.
     */
    public static final int btnOK = 2131296441;
    public static final int btnOk = 2131296442;
    public static final int btn_dialog_tip_ok = 2131296449;
    public static final int btn_login = 2131296450;
    public static final int buttonLayout = 2131296457;
    public static final int buttonPanel = 2131296458;
    public static final int cancel = 2131296460;
    public static final int cancel_action = 2131296461;
    public static final int cancel_button = 2131296462;
    public static final int cbAgreeProtocol = 2131296464;
    public static final int cb_check_pic = 2131296465;
    public static final int cb_check_pic_root = 2131296466;
    public static final int cb_check_point = 2131296467;
    public static final int cb_image = 2131296468;
    public static final int cb_preview_check_pic = 2131296469;
    public static final int center = 2131296470;
    public static final int centerCrop = 2131296471;
    public static final int centerInside = 2131296472;
    public static final int checkbox = 2131296478;
    public static final int checked = 2131296479;
    public static final int child = 2131296480;
    public static final int chip = 2131296481;
    /**
     * chip through chip3 run from 2131296481 to 2131296484 without a gap, but elsewhere in the
     * class gaps are common. Contiguity here is not something other code may rely on.
     */
    public static final int chip1 = 2131296482;
    public static final int chip2 = 2131296483;
    public static final int chip3 = 2131296484;
    public static final int chip_group = 2131296485;
    public static final int chooseAccountLayout = 2131296486;
    public static final int chronometer = 2131296487;
    public static final int clamp = 2131296490;
    public static final int clear_text = 2131296491;
    public static final int close_container = 2131296497;
    public static final int collapseActionView = 2131296500;
    public static final int column = 2131296502;
    public static final int column_reverse = 2131296503;
    public static final int confirm = 2131296504;
    public static final int confirm_button = 2131296505;
    public static final int container = 2131296508;
    public static final int content = 2131296509;
    public static final int contentLayout = 2131296510;
    public static final int contentPanel = 2131296511;
    public static final int contentView = 2131296512;
    public static final int coordinator = 2131296515;
    public static final int cropGallery = 2131296519;
    public static final int current = 2131296520;
    public static final int custom = 2131296522;
    public static final int customPanel = 2131296523;
    public static final int custom_btn = 2131296524;
    public static final int custom_text = 2131296527;
    public static final int cut = 2131296528;
    public static final int date_picker_actions = 2131296535;
    public static final int decor_content_parent = 2131296538;
    public static final int default_activity_button = 2131296539;
    public static final int design_bottom_sheet = 2131296544;
    public static final int design_menu_item_action_area = 2131296545;
    public static final int design_menu_item_action_area_stub = 2131296546;
    public static final int design_menu_item_text = 2131296547;
    public static final int design_navigation_view = 2131296548;
    public static final int dialogType = 2131296549;
    public static final int dialog_button = 2131296550;
    public static final int disableHome = 2131296555;
    public static final int divider = 2131296561;
    public static final int dropdown_menu = 2131296575;
    public static final int duration_image_tip = 2131296583;
    public static final int duration_progressbar = 2131296584;
    public static final int editText = 2131296591;
    public static final int edit_query = 2131296592;
    public static final int end = 2131296595;
    public static final int end_padder = 2131296597;
    public static final int enter = 2131296598;
    public static final int etAccount = 2131296601;
    /**
     * etCode (2131296602) and etCodes (2131296603) are separate fields with consecutive values, so
     * a dropped or added trailing letter silently selects the other one.
     */
    public static final int etCode = 2131296602;
    public static final int etCodes = 2131296603;
    public static final int etEmail = 2131296604;
    public static final int etPhone = 2131296609;
    public static final int etPwd = 2131296610;
    public static final int etVerifyCode = 2131296613;
    public static final int et_comment_content = 2131296614;
    public static final int et_nickname = 2131296615;
    public static final int expand_activities_button = 2131296617;
    public static final int expanded_menu = 2131296618;
    public static final int expansionView = 2131296619;
    public static final int fade = 2131296620;
    public static final int fill = 2131296623;
    public static final int filled = 2131296626;
    public static final int findByEmailLayout = 2131296634;
    public static final int findByPhoneLayout = 2131296635;
    public static final int fitCenter = 2131296636;
    public static final int fitEnd = 2131296637;
    public static final int fitStart = 2131296638;
    public static final int fitXY = 2131296640;
    public static final int fixed = 2131296641;
    public static final int flCenterContainer = 2131296644;
    public static final int fl_container = 2131296647;
    public static final int fl_pics_container = 2131296649;
    public static final int fl_tabs_container = 2131296651;
    public static final int fl_video_thumb_container = 2131296653;
    public static final int flex_end = 2131296655;
    public static final int flex_start = 2131296656;
    public static final int floating = 2131296658;
    public static final int focusCrop = 2131296659;
    public static final int forever = 2131296660;
    public static final int full_id = 2131296663;
    public static final int fullscreen = 2131296664;
    public static final int ghost_view = 2131296668;
    public static final int ghost_view_holder = 2131296669;
    public static final int gone = 2131296670;
    public static final int gridView = 2131296673;
    public static final int group_divider = 2131296674;
    public static final int halfDivider = 2131296682;
    public static final int home = 2131296688;
    public static final int homeAsUp = 2131296689;
    public static final int icon = 2131296701;
    public static final int icon_group = 2131296702;
    public static final int ifRoom = 2131296704;
    public static final int image = 2131296707;
    public static final int imageContent = 2131296709;
    public static final int image_pick = 2131296710;
    public static final int imgOK = 2131296711;
    public static final int indicator_pic_bottom = 2131296714;
    public static final int indicator_pic_browser_dialog = 2131296715;
    public static final int info = 2131296716;
    public static final int invisible = 2131296721;
    public static final int italic = 2131296724;
    public static final int itemImage = 2131296730;
    public static final int itemList = 2131296732;
    public static final int itemText = 2131296734;
    public static final int itv_btn_comment = 2131296738;
    public static final int itv_btn_praise = 2131296739;
    public static final int itv_btn_share = 2131296740;
    /**
     * This field appears after the itv_ fields in the class body, yet its value, 2131296736, sits
     * below itv_btn_comment at 2131296738. By character order, item_ sorts before itv_, so the
     * value agrees with the rest of the numbering even though the placement does not.
     */
    public static final int item_touch_helper_previous_elevation = 2131296736;
    public static final int ivCancel = 2131296746;
    public static final int ivClear = 2131296748;
    public static final int ivClearAccount = 2131296749;
    public static final int ivClearPwd = 2131296750;
    public static final int iv_attention = 2131296778;
    public static final int iv_avatar = 2131296780;
    public static final int iv_back = 2131296781;
    public static final int iv_btn_back = 2131296787;
    public static final int iv_btn_close = 2131296788;
    public static final int iv_btn_play = 2131296795;
    public static final int iv_codes = 2131296800;
    public static final int iv_dialog_cancel = 2131296801;
    public static final int iv_folder_check = 2131296807;
    public static final int iv_folder_cover = 2131296808;
    public static final int iv_gif = 2131296810;
    public static final int iv_opinion = 2131296818;
    public static final int iv_pic = 2131296819;
    /**
     * The four thumbnail fields take single-digit suffixes, so their character order matches
     * numeric order: iv_pic_thumb_1 through _4 are 2131296820 through 2131296823. The same holds
     * for rl_pic_thumb_border_1 through _4 at 2131297123 through 2131297126.
     */
    public static final int iv_pic_thumb_1 = 2131296820;
    public static final int iv_pic_thumb_2 = 2131296821;
    public static final int iv_pic_thumb_3 = 2131296822;
    public static final int iv_pic_thumb_4 = 2131296823;
    public static final int iv_preview_pic = 2131296824;
    public static final int iv_show_pwd = 2131296827;
    public static final int iv_video_thumb = 2131296833;
    public static final int jump_ad = 2131296836;
    public static final int labeled = 2131296839;
    public static final int layout_bottom = 2131296841;
    public static final int layout_top = 2131296843;
    public static final int left = 2131296844;
    public static final int left_right = 2131296846;
    public static final int lib_finance_item_tag = 2131296850;
    public static final int lib_finance_view_bind_data = 2131296851;
    public static final int lib_finance_view_type = 2131296852;
    public static final int libe_actionLayout = 2131296853;
    public static final int libe_actionbar_menuhost = 2131296854;
    public static final int libe_actionbar_tabhost = 2131296855;
    public static final int libe_contentLayout = 2131296856;
    public static final int libe_hint_title_stub = 2131296857;
    public static final int libe_title_container = 2131296858;
    public static final int libe_tvActionBack = 2131296859;
    public static final int libe_tvCenterTitle = 2131296860;
    public static final int libe_vActionUnderLine = 2131296861;
    public static final int line = 2131296862;
    /**
     * line1 is 2131296863 and line3 is 2131296864 with no line2 between them. Missing names leave
     * no hole in the values, so a suffix says nothing about the number.
     */
    public static final int line1 = 2131296863;
    public static final int line3 = 2131296864;
    public static final int listMode = 2131296866;
    public static final int list_item = 2131296867;
    public static final int llBack = 2131296874;
    public static final int llTitle = 2131296890;
    public static final int llTopContainer = 2131296892;
    public static final int ll_empty_view = 2131296896;
    public static final int ll_error_view = 2131296897;
    public static final int ll_pics_container = 2131296904;
    public static final int loading = 2131296912;
    public static final int lock_screen = 2131296913;
    public static final int lrOtherAccountLogin = 2131296916;
    public static final int lr_360btn_ok = 2131296917;
    public static final int lr_btn_ok = 2131296918;
    public static final int lr_container = 2131296919;
    public static final int lr_divider_for_codes = 2131296920;
    public static final int lr_edt_identity = 2131296921;
    public static final int lr_edt_phoneNum = 2131296922;
    public static final int lr_edt_pwd = 2131296923;
    public static final int lr_image_verify_cancel = 2131296924;
    public static final int lr_image_verify_ok = 2131296925;
    public static final int lr_image_verify_text = 2131296926;
    public static final int lr_verify_image = 2131296927;
    public static final int lr_verify_image_defaut = 2131296928;
    public static final int lvAccount = 2131296929;
    public static final int mainlayout = 2131296934;
    public static final int masked = 2131296935;
    public static final int media_actions = 2131296958;
    public static final int menu_change_user = 2131296962;
    public static final int menu_normal = 2131296963;
    public static final int message = 2131296964;
    public static final int middle = 2131296965;
    public static final int mini = 2131296967;
    public static final int mirror = 2131296968;
    /**
     * The month_ fields occupy 2131296969 through 2131296974 in one unbroken run, ordered as grid,
     * navigation bar, fragment toggle, next, previous and title by character codes.
     */
    public static final int month_grid = 2131296969;
    public static final int month_navigation_bar = 2131296970;
    public static final int month_navigation_fragment_toggle = 2131296971;
    public static final int month_navigation_next = 2131296972;
    public static final int month_navigation_previous = 2131296973;
    public static final int month_title = 2131296974;
    /**
     * The mtrl_ fields form a contiguous block from 2131296984 to 2131297004. 2131297005 is then
     * skipped before multiply at 2131297006, another example of the gaps between runs.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296984;
    public static final int mtrl_calendar_days_of_week = 2131296985;
    public static final int mtrl_calendar_frame = 2131296986;
    public static final int mtrl_calendar_main_pane = 2131296987;
    public static final int mtrl_calendar_months = 2131296988;
    public static final int mtrl_calendar_selection_frame = 2131296989;
    public static final int mtrl_calendar_text_input_frame = 2131296990;
    public static final int mtrl_calendar_year_selector_frame = 2131296991;
    public static final int mtrl_card_checked_layer_id = 2131296992;
    public static final int mtrl_child_content_container = 2131296993;
    public static final int mtrl_internal_children_alpha_tag = 2131296994;
    public static final int mtrl_motion_snapshot_view = 2131296995;
    public static final int mtrl_picker_fullscreen = 2131296996;
    public static final int mtrl_picker_header = 2131296997;
    public static final int mtrl_picker_header_selection_text = 2131296998;
    public static final int mtrl_picker_header_title_and_selection = 2131296999;
    public static final int mtrl_picker_header_toggle = 2131297000;
    public static final int mtrl_picker_text_input_date = 2131297001;
    public static final int mtrl_picker_text_input_range_end = 2131297002;
    public static final int mtrl_picker_text_input_range_start = 2131297003;
    public static final int mtrl_picker_title_text = 2131297004;
    public static final int multiply = 2131297006;
    public static final int navbar = 2131297011;
    public static final int navigation_header_container = 2131297016;
    public static final int never = 2131297018;
    public static final int none = 2131297023;
    public static final int normal = 2131297024;
    public static final int notification_background = 2131297025;
    public static final int notification_main_column = 2131297026;
    public static final int notification_main_column_container = 2131297027;
    public static final int nowrap = 2131297028;
    public static final int off = 2131297030;
    public static final int on = 2131297031;
    public static final int outline = 2131297037;
    public static final int packed = 2131297040;
    public static final int pageType = 2131297041;
    public static final int parallax = 2131297044;
    public static final int parent = 2131297045;
    public static final int parentPanel = 2131297046;
    public static final int parent_matrix = 2131297048;
    public static final int password_toggle = 2131297049;
    public static final int pbProgress = 2131297052;
    public static final int pb_dialog_wait = 2131297053;
    public static final int percent = 2131297055;
    public static final int pin = 2131297057;
    public static final int preview_layout = 2131297062;
    public static final int progress = 2131297068;
    public static final int progressBar = 2131297069;
    public static final int progress_circular = 2131297070;
    public static final int progress_horizontal = 2131297071;
    public static final int ptr_classic_header_rotate_view = 2131297072;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131297073;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297074;
    public static final int ptr_classic_header_rotate_view_header_title = 2131297075;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131297076;
    public static final int radio = 2131297084;
    public static final int repeat = 2131297095;
    public static final int right = 2131297101;
    public static final int right_icon = 2131297103;
    public static final int right_side = 2131297104;
    public static final int rl_bottom_view = 2131297111;
    public static final int rl_bottom_view_ok = 2131297112;
    public static final int rl_bottom_view_thumb = 2131297113;
    public static final int rl_codes = 2131297114;
    public static final int rl_content = 2131297115;
    public static final int rl_pic_thumb_border_1 = 2131297123;
    public static final int rl_pic_thumb_border_2 = 2131297124;
    public static final int rl_pic_thumb_border_3 = 2131297125;
    public static final int rl_pic_thumb_border_4 = 2131297126;
    public static final int rootView = 2131297138;
    public static final int rounded = 2131297139;
    public static final int row = 2131297140;
    public static final int row_index_key = 2131297141;
    public static final int row_reverse = 2131297142;
    public static final int rtv_msg_tip = 2131297143;
    public static final int rv_list = 2131297144;
    public static final int rv_opinions = 2131297145;
    public static final int rv_posts = 2131297146;
    public static final int rv_videos = 2131297147;
    public static final int save_non_transition_alpha = 2131297148;
    public static final int save_overlay_view = 2131297149;
    public static final int sb_seek_bar = 2131297151;
    public static final int scale = 2131297152;
    public static final int screen = 2131297153;
    public static final int scrollIndicatorDown = 2131297155;
    public static final int scrollIndicatorUp = 2131297156;
    /**
     * scrollView (2131297157) and scrollview (2131297159) are distinct constants. scrollable
     * (2131297158) falls between them because a lower-case a sorts after an upper-case V but
     * before a lower-case v.
     */
    public static final int scrollView = 2131297157;
    public static final int scrollable = 2131297158;
    public static final int scrollview = 2131297159;
    public static final int search_badge = 2131297160;
    public static final int search_bar = 2131297161;
    public static final int search_button = 2131297162;
    public static final int search_close_btn = 2131297163;
    public static final int search_edit_frame = 2131297164;
    public static final int search_go_btn = 2131297165;
    public static final int search_mag_icon = 2131297166;
    public static final int search_plate = 2131297167;
    public static final int search_src_text = 2131297168;
    public static final int search_voice_btn = 2131297169;
    public static final int select_dialog_listview = 2131297170;
    public static final int selected = 2131297171;
    /**
     * Within the sensors_analytics_ group, values skip several numbers: the debug-mode fields run
     * 2131297174 to 2131297178, then the tag fields start at 2131297182 and skip 2131297183,
     * 2131297188 and 2131297191. The group cannot be iterated by incrementing a counter.
     */
    public static final int sensors_analytics_debug_mode_cancel = 2131297174;
    public static final int sensors_analytics_debug_mode_message = 2131297175;
    public static final int sensors_analytics_debug_mode_only = 2131297176;
    public static final int sensors_analytics_debug_mode_title = 2131297177;
    public static final int sensors_analytics_debug_mode_track = 2131297178;
    public static final int sensors_analytics_tag_view_activity = 2131297182;
    public static final int sensors_analytics_tag_view_fragment_name = 2131297184;
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131297185;
    public static final int sensors_analytics_tag_view_id = 2131297186;
    public static final int sensors_analytics_tag_view_ignored = 2131297187;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297189;
    public static final int sensors_analytics_tag_view_properties = 2131297190;
    public static final int sensors_analytics_tag_view_value = 2131297192;
    public static final int shortcut = 2131297200;
    public static final int showCustom = 2131297201;
    public static final int showHome = 2131297202;
    public static final int showTitle = 2131297203;
    public static final int slide = 2131297232;
    public static final int small_close = 2131297233;
    public static final int small_id = 2131297234;
    public static final int snackbar_action = 2131297235;
    public static final int snackbar_text = 2131297236;
    public static final int space = 2131297239;
    public static final int space_around = 2131297240;
    public static final int space_between = 2131297241;
    public static final int space_evenly = 2131297242;
    public static final int spacer = 2131297243;
    public static final int split_action_bar = 2131297249;
    public static final int spread = 2131297250;
    public static final int spread_inside = 2131297251;
    public static final int src_atop = 2131297253;
    public static final int src_in = 2131297254;
    public static final int src_over = 2131297255;
    /**
     * The srl_ fields sit in one run from 2131297256 to 2131297262, with start following at
     * 2131297264 after a single skipped number.
     */
    public static final int srl_classics_arrow = 2131297256;
    public static final int srl_classics_center = 2131297257;
    public static final int srl_classics_progress = 2131297258;
    public static final int srl_classics_title = 2131297259;
    public static final int srl_classics_update = 2131297260;
    public static final int srl_refresh = 2131297261;
    public static final int srl_tag = 2131297262;
    public static final int start = 2131297264;
    public static final int status_bar_latest_event_content = 2131297270;
    public static final int stl_tabs = 2131297272;
    public static final int stretch = 2131297275;
    public static final int submenuarrow = 2131297276;
    public static final int submit_area = 2131297277;
    public static final int surface_container = 2131297281;
    public static final int sv_placeholder_container = 2131297284;
    public static final int swipeRefreshLayout = 2131297286;
    public static final int tabMode = 2131297288;
    public static final int tag_accessibility_actions = 2131297291;
    public static final int tag_accessibility_clickable_spans = 2131297292;
    public static final int tag_accessibility_heading = 2131297293;
    public static final int tag_accessibility_pane_title = 2131297294;
    public static final int tag_screen_reader_focusable = 2131297298;
    public static final int tag_transition_group = 2131297300;
    public static final int tag_unhandled_key_event_manager = 2131297301;
    public static final int tag_unhandled_key_listeners = 2131297302;
    public static final int test_checkbox_android_button_tint = 2131297305;
    public static final int test_checkbox_app_button_tint = 2131297306;
    public static final int test_radiobutton_android_button_tint = 2131297307;
    public static final int test_radiobutton_app_button_tint = 2131297308;
    public static final int text = 2131297309;
    public static final int text2 = 2131297310;
    public static final int textSpacerNoButtons = 2131297312;
    public static final int textSpacerNoTitle = 2131297313;
    public static final int text_input_end_icon = 2131297318;
    public static final int text_input_start_icon = 2131297320;
    public static final int textinput_counter = 2131297321;
    public static final int textinput_error = 2131297322;
    public static final int textinput_helper_text = 2131297323;
    public static final int textinput_placeholder = 2131297324;
    public static final int textinput_prefix_text = 2131297325;
    public static final int textinput_suffix_text = 2131297326;
    public static final int thumb = 2131297328;
    public static final int time = 2131297329;
    public static final int title = 2131297332;
    public static final int titleContainer = 2131297333;
    public static final int titleDividerNoCustom = 2131297334;
    public static final int title_template = 2131297337;
    /**
     * toolBar (2131297340) and toolbar (2131297341) differ only by letter case and hold
     * neighbouring values, so a case slip picks the other constant without any compile error.
     */
    public static final int toolBar = 2131297340;
    public static final int toolbar = 2131297341;
    public static final int top = 2131297342;
    public static final int topPanel = 2131297343;
    public static final int top_bottom = 2131297344;
    public static final int total = 2131297346;
    public static final int touch_outside = 2131297350;
    public static final int transition_current_scene = 2131297353;
    public static final int transition_layout_save = 2131297354;
    public static final int transition_position = 2131297355;
    public static final int transition_scene_layoutid_cache = 2131297356;
    public static final int transition_transform = 2131297357;
    public static final int tv = 2131297359;
    public static final int tvAccount = 2131297361;
    public static final int tvActionBack = 2131297362;
    public static final int tvActionMenu = 2131297363;
    public static final int tvConfirmBtn = 2131297377;
    public static final int tvContent = 2131297378;
    public static final int tvCountPrompt = 2131297379;
    public static final int tvEmail = 2131297384;
    public static final int tvEmailSent = 2131297385;
    public static final int tvFirstTitle = 2131297386;
    public static final int tvForget = 2131297387;
    public static final int tvGetValidateCode = 2131297389;
    public static final int tvGotIt = 2131297394;
    public static final int tvLastLoginTime = 2131297399;
    public static final int tvLoadText = 2131297400;
    public static final int tvLoginBtn = 2131297401;
    public static final int tvMessage = 2131297405;
    public static final int tvPhone = 2131297408;
    public static final int tvPhoneNum = 2131297409;
    public static final int tvPromptTxt = 2131297414;
    public static final int tvProtocol = 2131297415;
    public static final int tvRegister = 2131297418;
    public static final int tvRetryBtn = 2131297419;
    public static final int tvSecondTitle = 2131297421;
    public static final int tvSetIdentityByReg = 2131297423;
    public static final int tvSetPwdByReg = 2131297424;
    public static final int tvThirdQq = 2131297433;
    public static final int tvThirdSina = 2131297434;
    public static final int tvThirdWeiXin = 2131297435;
    public static final int tvTitle = 2131297436;
    public static final int tvToast = 2131297438;
    public static final int tvUseProtocol = 2131297444;
    public static final int tvVerifyBtn = 2131297448;
    public static final int tv_add_photo_tip = 2131297453;
    public static final int tv_author = 2131297456;
    public static final int tv_btn_attention = 2131297460;
    public static final int tv_btn_fold = 2131297461;
    public static final int tv_btn_publish = 2131297464;
    public static final int tv_center_title = 2131297466;
    public static final int tv_comment_count = 2131297467;
    public static final int tv_content = 2131297468;
    public static final int tv_current = 2131297470;
    public static final int tv_delete_pic = 2131297473;
    public static final int tv_dialog_tip_content = 2131297475;
    public static final int tv_duration = 2131297477;
    public static final int tv_floor = 2131297480;
    public static final int tv_folder_name = 2131297481;
    public static final int tv_folder_path = 2131297482;
    public static final int tv_folder_pic_size = 2131297483;
    public static final int tv_had_attention = 2131297486;
    public static final int tv_item_dialog = 2131297493;
    public static final int tv_name = 2131297506;
    public static final int tv_pic_count = 2131297508;
    public static final int tv_point = 2131297509;
    public static final int tv_post_content = 2131297513;
    public static final int tv_post_title = 2131297514;
    public static final int tv_praise_count = 2131297515;
    public static final int tv_preview_select_ok = 2131297516;
    public static final int tv_publish_time = 2131297521;
    public static final int tv_reference_content = 2131297522;
    public static final int tv_remaining_time = 2131297523;
    public static final int tv_save = 2131297526;
    public static final int tv_select_folder_name = 2131297528;
    public static final int tv_select_ok = 2131297529;
    public static final int tv_select_pic_preview = 2131297530;
    public static final int tv_share_count = 2131297531;
    public static final int tv_sub_title = 2131297536;
    public static final int tv_tab_title = 2131297537;
    public static final int tv_title = 2131297541;
    public static final int tv_view_count = 2131297548;
    /**
     * unchecked (2131297553) and checked (2131296479) are unrelated numbers, so neither can be
     * computed from the other.
     */
    public static final int unchecked = 2131297553;
    public static final int uniform = 2131297554;
    public static final int unlabeled = 2131297555;
    public static final int up = 2131297557;
    public static final int useLogo = 2131297558;
    public static final int vActionUnderLine = 2131297559;
    public static final int vLeft = 2131297560;
    public static final int vRight = 2131297561;
    public static final int vTitle = 2131297562;
    public static final int v_attention_container = 2131297565;
    public static final int v_blurry_bg = 2131297569;
    public static final int v_divider = 2131297575;
    public static final int v_empty_view = 2131297577;
    public static final int v_login_view = 2131297587;
    public static final int v_pic_list_cover = 2131297591;
    public static final int v_player = 2131297592;
    public static final int v_reference_content_container = 2131297595;
    public static final int viewStub_progress = 2131297609;
    public static final int view_offset_helper = 2131297613;
    public static final int visible = 2131297623;
    public static final int volume_progressbar = 2131297625;
    public static final int vpContent = 2131297626;
    public static final int vp_pages = 2131297628;
    public static final int vp_pic_browser_dialog = 2131297629;
    public static final int vsLayout = 2131297630;
    public static final int vsubTitle = 2131297631;
    public static final int webView = 2131297635;
    public static final int webv_dig_divider = 2131297637;
    public static final int webv_ivWaitAnim = 2131297640;
    public static final int webv_llContent = 2131297642;
    public static final int webv_llHappy = 2131297643;
    public static final int webv_llLonely = 2131297644;
    public static final int webv_rlBottom = 2131297647;
    public static final int webv_tvCancel = 2131297649;
    public static final int webv_tvCircleValue = 2131297650;
    public static final int webv_tvConfime = 2131297651;
    public static final int webv_tvConfimeLonely = 2131297652;
    public static final int webv_tvContent = 2131297653;
    public static final int webv_tvTitle = 2131297654;
    public static final int webv_vLine = 2131297655;
    public static final int webview_container = 2131297656;
    public static final int weibo_image_share = 2131297657;
    public static final int widget_container = 2131297660;
    public static final int withText = 2131297661;
    public static final int withinBounds = 2131297662;
    public static final int wrap = 2131297663;
    public static final int wrap_content = 2131297664;
    public static final int wrap_reverse = 2131297665;
    public static final int wv_btnBack = 2131297666;
    public static final int wv_btnOk = 2131297667;
    public static final int wv_content = 2131297668;
    public static final int wv_contentView = 2131297669;
    public static final int wv_expansionView = 2131297670;
    public static final int wv_item_divider = 2131297671;
    public static final int wv_ivCancel = 2131297672;
    public static final int wv_iv_back = 2131297673;
    public static final int wv_iv_close = 2131297674;
    public static final int wv_load_dialog_not_full = 2131297675;
    public static final int wv_load_error = 2131297676;
    public static final int wv_title = 2131297677;
    public static final int wv_titleMain = 2131297678;
    public static final int wv_titleSub = 2131297679;
    public static final int wv_tvDay = 2131297680;
    public static final int wv_web_btn_container = 2131297681;
    /**
     * This is the largest value, 2131297682, and BLOCK is the smallest, 2131296257. Every value
     * lies in that range of 1426 numbers, which the class's 664 fields only partly fill. All of
     * them fit well inside the positive int range.
     */
    public static final int zero_corner_chip = 2131297682;

    /**
     * The only constructor is private and empty, so no other class can write new R$id(); all
     * access goes through the static fields.
     */
    private R$id() {
    }
}
