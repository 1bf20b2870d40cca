/*
 * Declares a third table of named int constants in the same form, with names in mixed case and
 * values that still rise strictly down the list. The values lie from 2131296262 to 2131297664,
 * inside the 65536-value block that begins at 2131296256. That block sits above the one used by
 * R$drawable and below the one used by R$integer.
 */
package com.lanrovan.android.auth;

/**
 * Final and not instantiable; fields are read statically, as in R$id.auth_ok, which gives
 * 2131296403.
 */
public final class R$id {
    /**
     * 2131296262 is 6 past the block start; names beginning with capitals come first because
     * upper-case letters precede lower-case ones in code-point order, and the values follow that
     * same order.
     */
    public static final int BaseAuthView = 2131296262;
    public static final int BtnLy = 2131296263;
    public static final int HeaderTwo = 2131296270;
    public static final int ImageBothWay = 2131296272;
    public static final int ImageSource = 2131296273;
    public static final int ImageTarget = 2131296274;
    public static final int TextAuthContent = 2131296296;
    public static final int TextAuthTitle = 2131296297;
    public static final int TextAuthorize = 2131296298;
    public static final int TextProtocol = 2131296299;
    public static final int TextReject = 2131296300;
    public static final int TextSource = 2131296301;
    public static final int TextTarget = 2131296302;
    public static final int ViewAuthLy = 2131296304;
    /**
     * The first lower-case name, action0, jumps from 2131296304 to 2131296345, so names and values
     * stay in agreement across the change of case.
     */
    public static final int action0 = 2131296345;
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
    public static final int add = 2131296374;
    public static final int agreementBtn = 2131296376;
    public static final int agreementContent = 2131296377;
    public static final int agreementList = 2131296379;
    public static final int agreementTitle = 2131296380;
    public static final int alertTitle = 2131296386;
    /**
     * Fields such as always, never, ifRoom and withText are plain int fields like every other; the
     * code here gives them no meaning beyond their value.
     */
    public static final int always = 2131296389;
    public static final int async = 2131296399;
    public static final int auth_cancel = 2131296400;
    public static final int auth_ok = 2131296403;
    public static final int beginning = 2131296421;
    public static final int blocking = 2131296425;
    public static final int bottom = 2131296427;
    public static final int buttonPanel = 2131296458;
    public static final int cancel = 2131296460;
    public static final int cancel_action = 2131296461;
    public static final int checkbox = 2131296478;
    public static final int child = 2131296480;
    public static final int chronometer = 2131296487;
    public static final int collapseActionView = 2131296500;
    public static final int container = 2131296508;
    public static final int content = 2131296509;
    public static final int contentPanel = 2131296511;
    public static final int custom = 2131296522;
    public static final int customPanel = 2131296523;
    public static final int decor_content_parent = 2131296538;
    public static final int default_activity_button = 2131296539;
    public static final int dialogType = 2131296549;
    public static final int disableHome = 2131296555;
    public static final int edit_query = 2131296592;
    public static final int end = 2131296595;
    public static final int end_padder = 2131296597;
    public static final int enter = 2131296598;
    public static final int expand_activities_button = 2131296617;
    public static final int expanded_menu = 2131296618;
    public static final int forever = 2131296660;
    public static final int home = 2131296688;
    public static final int homeAsUp = 2131296689;
    public static final int icon = 2131296701;
    public static final int icon_group = 2131296702;
    public static final int ifRoom = 2131296704;
    public static final int image = 2131296707;
    public static final int info = 2131296716;
    public static final int italic = 2131296724;
    public static final int iv_back = 2131296781;
    public static final int line1 = 2131296863;
    public static final int line3 = 2131296864;
    public static final int listMode = 2131296866;
    public static final int list_item = 2131296867;
    public static final int media_actions = 2131296958;
    public static final int message = 2131296964;
    public static final int middle = 2131296965;
    /**
     * From middle at 2131296965 the value jumps to 2131297006 for multiply, a step of 41, inside
     * the same block.
     */
    public static final int multiply = 2131297006;
    public static final int never = 2131297018;
    public static final int none = 2131297023;
    public static final int normal = 2131297024;
    public static final int notification_background = 2131297025;
    public static final int notification_main_column = 2131297026;
    public static final int notification_main_column_container = 2131297027;
    public static final int pageType = 2131297041;
    public static final int parentPanel = 2131297046;
    public static final int progress_circular = 2131297070;
    public static final int progress_horizontal = 2131297071;
    public static final int radio = 2131297084;
    public static final int right_icon = 2131297103;
    public static final int right_side = 2131297104;
    public static final int screen = 2131297153;
    public static final int scrollIndicatorDown = 2131297155;
    public static final int scrollIndicatorUp = 2131297156;
    public static final int scrollView = 2131297157;
    /**
     * The eleven fields from search_badge to select_dialog_listview run without a break,
     * 2131297160 to 2131297170, but that steadiness holds only within this run.
     */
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
    public static final int shortcut = 2131297200;
    public static final int showCustom = 2131297201;
    public static final int showHome = 2131297202;
    public static final int showTitle = 2131297203;
    public static final int spacer = 2131297243;
    public static final int split_action_bar = 2131297249;
    public static final int src_atop = 2131297253;
    public static final int src_in = 2131297254;
    public static final int src_over = 2131297255;
    public static final int status_bar_latest_event_content = 2131297270;
    public static final int submenuarrow = 2131297276;
    public static final int submit_area = 2131297277;
    public static final int tabMode = 2131297288;
    public static final int text = 2131297309;
    public static final int text2 = 2131297310;
    public static final int textSpacerNoButtons = 2131297312;
    public static final int textSpacerNoTitle = 2131297313;
    public static final int time = 2131297329;
    public static final int title = 2131297332;
    public static final int titleDividerNoCustom = 2131297334;
    public static final int title_template = 2131297337;
    public static final int top = 2131297342;
    public static final int topPanel = 2131297343;
    /**
     * tv_name at 2131297506 follows topPanel at 2131297343, a step of 163.
     */
    public static final int tv_name = 2131297506;
    public static final int uniform = 2131297554;
    public static final int up = 2131297557;
    public static final int useLogo = 2131297558;
    public static final int withText = 2131297661;
    /**
     * The largest value, 2131297664, is 1408 past the block start and below 2131361792, the first
     * value in R$integer.
     */
    public static final int wrap_content = 2131297664;

    /**
     * Private and empty, so the table is reachable only through static field access.
     */
    private R$id() {
    }
}
