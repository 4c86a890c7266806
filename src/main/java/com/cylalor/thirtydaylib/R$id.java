/*
 * Defines fixed int identifiers, one public constant per name, that code elsewhere can refer to by
 * name instead of by number. Each value is a compile-time constant, so Java copies the number into
 * every class that reads it. Changing a value therefore only reaches callers that are compiled
 * again. The values rise strictly as the names go down in case-sensitive ASCII order, so no two
 * constants share a number. The gaps between neighbours vary, so an ID must be looked up by its
 * own name and never worked out from another.
 */
package com.cylalor.thirtydaylib;

/**
 * Acts purely as a namespace of constants: final blocks subclassing, and the private constructor
 * at the end blocks instances, so members are only reached statically. Because every field is a
 * constant expression, each one can also serve as a switch case label, which a plain static field
 * could not.
 */
public final class R$id {
  /**
   * The uppercase names come first because ASCII puts 'A' to 'Z' (65 to 90) before 'a' to 'z' (97
   * to 122). ALT holds 2131296256, the lowest value in the class, and every other value is larger.
   */
  public static final int ALT = 2131296256;
  
  /**
   * The values jump from 2131296256 to 2131296260 here. That gap of four shows that neighbouring
   * names are not always one apart, so no offset arithmetic between IDs is sound.
   */
  public static final int CTRL = 2131296260;
  
  public static final int FILL = 2131296261;
  
  public static final int FUNCTION = 2131296262;
  
  public static final int META = 2131296264;
  
  public static final int SHIFT = 2131296269;
  
  public static final int STROKE = 2131296270;
  
  public static final int SYM = 2131296271;
  
  /**
   * The lowercase block starts here. Its first value is 2131296274, above SYM's 2131296271, so the
   * rising order carries on across the change of case.
   */
  public static final int abbr_text = 2131296274;
  
  public static final int accessibility_action_clickable_span = 2131296275;
  
  /**
   * This series of 32 constants, suffixes 0 to 31, runs without a gap from 2131296276 to
   * 2131296307 (307 - 276 + 1 = 32). The numbers follow the sorted name strings, not the numeric
   * suffix.
   */
  public static final int accessibility_custom_action_0 = 2131296276;
  
  public static final int accessibility_custom_action_1 = 2131296277;
  
  /**
   * The suffix 10 sorts right after 1 because the names are compared as text: "_1" is a prefix of
   * "_10". So _10 gets 2131296278, one more than _1's 2131296277.
   */
  public static final int accessibility_custom_action_10 = 2131296278;
  
  public static final int accessibility_custom_action_11 = 2131296279;
  
  public static final int accessibility_custom_action_12 = 2131296280;
  
  public static final int accessibility_custom_action_13 = 2131296281;
  
  public static final int accessibility_custom_action_14 = 2131296282;
  
  public static final int accessibility_custom_action_15 = 2131296283;
  
  public static final int accessibility_custom_action_16 = 2131296284;
  
  public static final int accessibility_custom_action_17 = 2131296285;
  
  public static final int accessibility_custom_action_18 = 2131296286;
  
  public static final int accessibility_custom_action_19 = 2131296287;
  
  /**
   * The suffix 2 lands after 19 because the character '2' sorts after "19". That gives 2131296288,
   * one above _19's 2131296287, not the value just after _1.
   */
  public static final int accessibility_custom_action_2 = 2131296288;
  
  public static final int accessibility_custom_action_20 = 2131296289;
  
  public static final int accessibility_custom_action_21 = 2131296290;
  
  public static final int accessibility_custom_action_22 = 2131296291;
  
  public static final int accessibility_custom_action_23 = 2131296292;
  
  public static final int accessibility_custom_action_24 = 2131296293;
  
  public static final int accessibility_custom_action_25 = 2131296294;
  
  public static final int accessibility_custom_action_26 = 2131296295;
  
  public static final int accessibility_custom_action_27 = 2131296296;
  
  public static final int accessibility_custom_action_28 = 2131296297;
  
  public static final int accessibility_custom_action_29 = 2131296298;
  
  /**
   * In the same way, _3 follows _29: _29 is 2131296298 and _3 is 2131296299. Code that loops over
   * these IDs by suffix must look up each name and not add the suffix to a base value.
   */
  public static final int accessibility_custom_action_3 = 2131296299;
  
  public static final int accessibility_custom_action_30 = 2131296300;
  
  public static final int accessibility_custom_action_31 = 2131296301;
  
  public static final int accessibility_custom_action_4 = 2131296302;
  
  public static final int accessibility_custom_action_5 = 2131296303;
  
  public static final int accessibility_custom_action_6 = 2131296304;
  
  public static final int accessibility_custom_action_7 = 2131296305;
  
  public static final int accessibility_custom_action_8 = 2131296306;
  
  public static final int accessibility_custom_action_9 = 2131296307;
  
  /**
   * action0 sorts before action_bar because the character '0' (48) comes before '_' (95). It takes
   * 2131296308, which sits right after the last accessibility action at 2131296307.
   */
  public static final int action0 = 2131296308;
  
  /**
   * A name that is a prefix of another sorts first. action_bar is 2131296310, and the longer
   * action_bar_* names follow it from 2131296311 to 2131296317.
   */
  public static final int action_bar = 2131296310;
  
  public static final int action_bar_activity_content = 2131296311;
  
  public static final int action_bar_container = 2131296312;
  
  public static final int action_bar_pause = 2131296313;
  
  public static final int action_bar_root = 2131296314;
  
  public static final int action_bar_spinner = 2131296315;
  
  public static final int action_bar_subtitle = 2131296316;
  
  public static final int action_bar_title = 2131296317;
  
  public static final int action_container = 2131296318;
  
  public static final int action_context_bar = 2131296319;
  
  public static final int action_divider = 2131296320;
  
  public static final int action_image = 2131296323;
  
  public static final int action_menu_divider = 2131296325;
  
  public static final int action_menu_presenter = 2131296326;
  
  public static final int action_mode_bar = 2131296327;
  
  public static final int action_mode_bar_stub = 2131296328;
  
  public static final int action_mode_close_button = 2131296329;
  
  /**
   * This run skips numbers: action_mode_close_button is 2131296329, then 2131296331 here,
   * 2131296332 for action_settings and 2131296333 for action_text.
   */
  public static final int action_restart = 2131296331;
  
  public static final int action_settings = 2131296332;
  
  public static final int action_text = 2131296333;
  
  public static final int actions = 2131296335;
  
  public static final int activity_chooser_view_content = 2131296336;
  
  /**
   * The ad_ names share one prefix and run in sorted order from 2131296337 to 2131296362. Note
   * that ad_choice (2131296342) and ad_choices_linearLayout (2131296343) are separate constants
   * that differ only by a suffix.
   */
  public static final int ad_action_button = 2131296337;
  
  public static final int ad_admob_splash_frame = 2131296338;
  
  public static final int ad_admob_splash_icon = 2131296339;
  
  public static final int ad_admob_splash_name = 2131296340;
  
  public static final int ad_choice = 2131296342;
  
  public static final int ad_choices_linearLayout = 2131296343;
  
  public static final int ad_consent_continue_btn = 2131296344;
  
  public static final int ad_consent_tip = 2131296345;
  
  public static final int ad_consent_title = 2131296346;
  
  public static final int ad_consent_webview = 2131296347;
  
  public static final int ad_cover_imageview = 2131296348;
  
  public static final int ad_cover_layout = 2131296349;
  
  public static final int ad_cover_mediaview = 2131296350;
  
  public static final int ad_des_layout = 2131296351;
  
  public static final int ad_describe_textview = 2131296352;
  
  public static final int ad_exit_card_ly = 2131296353;
  
  public static final int ad_exit_tv = 2131296354;
  
  public static final int ad_icon_container = 2131296355;
  
  public static final int ad_icon_imageview = 2131296356;
  
  public static final int ad_icon_layout = 2131296357;
  
  public static final int ad_layout = 2131296358;
  
  public static final int ad_native_banner_root_linearLayout = 2131296360;
  
  public static final int ad_native_layout = 2131296361;
  
  public static final int ad_title_textview = 2131296362;
  
  /**
   * adchoice sorts after every ad_ name because '_' (95) comes before 'c' (99). So 2131296363 is
   * larger than ad_title_textview's 2131296362.
   */
  public static final int adchoice = 2131296363;
  
  public static final int add = 2131296364;
  
  public static final int adjust_height = 2131296366;
  
  public static final int adjust_width = 2131296367;
  
  public static final int admob_native_layout = 2131296368;
  
  public static final int alertTitle = 2131296369;
  
  /**
   * always is 2131296371, two above alertTitle's 2131296369. Its place comes from the letters
   * "alw" sorting after "ale".
   */
  public static final int always = 2131296371;
  
  public static final int app_icon = 2131296376;
  
  public static final int app_info_layout = 2131296377;
  
  public static final int app_layout = 2131296378;
  
  public static final int app_name = 2131296379;
  
  public static final int appbar = 2131296380;
  
  public static final int arrow_iv = 2131296381;
  
  public static final int async = 2131296382;
  
  public static final int auto = 2131296383;
  
  public static final int automatic = 2131296384;
  
  public static final int banner_ad = 2131296385;
  
  public static final int beginning = 2131296387;
  
  public static final int bg_pay_btn = 2131296388;
  
  public static final int bg_rl = 2131296389;
  
  public static final int blocking = 2131296390;
  
  public static final int bmi_edit = 2131296391;
  
  public static final int bmi_switch = 2131296392;
  
  public static final int bmi_view_layout = 2131296393;
  
  public static final int body = 2131296394;
  
  public static final int bottom = 2131296395;
  
  public static final int bottom_layout = 2131296396;
  
  public static final int bottom_view = 2131296397;
  
  /**
   * The five browser_actions_ constants run without a gap from 2131296398 to 2131296402.
   */
  public static final int browser_actions_header_text = 2131296398;
  
  public static final int browser_actions_menu_item_icon = 2131296399;
  
  public static final int browser_actions_menu_item_text = 2131296400;
  
  public static final int browser_actions_menu_items = 2131296401;
  
  public static final int browser_actions_menu_view = 2131296402;
  
  /**
   * The btn_ names start at 2131296406, four above the last browser_actions_ value. They run in
   * sorted order up to btn_watch_video at 2131296448.
   */
  public static final int btn_action = 2131296406;
  
  public static final int btn_ad = 2131296407;
  
  public static final int btn_add = 2131296408;
  
  public static final int btn_cancel = 2131296409;
  
  public static final int btn_click = 2131296410;
  
  public static final int btn_continue = 2131296412;
  
  public static final int btn_delete = 2131296413;
  
  public static final int btn_do_it_again = 2131296414;
  
  public static final int btn_download_tts = 2131296416;
  
  public static final int btn_exit = 2131296417;
  
  public static final int btn_later = 2131296419;
  
  public static final int btn_left = 2131296420;
  
  public static final int btn_next = 2131296422;
  
  public static final int btn_pro = 2131296424;
  
  public static final int btn_promote = 2131296425;
  
  public static final int btn_quit = 2131296426;
  
  public static final int btn_resume = 2131296431;
  
  public static final int btn_right = 2131296432;
  
  public static final int btn_select_tts = 2131296435;
  
  public static final int btn_set = 2131296436;
  
  public static final int btn_share = 2131296437;
  
  public static final int btn_skip = 2131296438;
  
  public static final int btn_snooze = 2131296439;
  
  public static final int btn_speak = 2131296440;
  
  public static final int btn_start = 2131296441;
  
  /**
   * The monthly and yearly buttons are neighbours, 2131296443 and 2131296444, because "month"
   * sorts before "year".
   */
  public static final int btn_sub_1_month = 2131296443;
  
  public static final int btn_sub_1_year = 2131296444;
  
  public static final int btn_watch_info_video = 2131296446;
  
  public static final int btn_watch_info_video_pause = 2131296447;
  
  public static final int btn_watch_video = 2131296448;
  
  /**
   * buttonPanel sorts after every btn_ name and before button_feedback because 'P' (80) comes
   * before '_' (95).
   */
  public static final int buttonPanel = 2131296449;
  
  public static final int button_feedback = 2131296450;
  
  public static final int button_get_permission = 2131296451;
  
  public static final int button_layout = 2131296453;
  
  public static final int button_ok = 2131296454;
  
  public static final int cancel_action = 2131296461;
  
  public static final int card = 2131296462;
  
  /**
   * cardView (2131296463) comes before cardview_ad (2131296464) because uppercase 'V' (86) sorts
   * before lowercase 'v' (118). Names that differ only by case are separate constants with
   * separate values.
   */
  public static final int cardView = 2131296463;
  
  public static final int cardview_ad = 2131296464;
  
  public static final int center = 2131296472;
  
  public static final int center_vertical = 2131296474;
  
  public static final int checkbox = 2131296478;
  
  public static final int chronometer = 2131296479;
  
  public static final int circular = 2131296481;
  
  public static final int close_button = 2131296485;
  
  public static final int collapseActionView = 2131296486;
  
  public static final int container = 2131296489;
  
  public static final int content = 2131296490;
  
  public static final int contentPanel = 2131296491;
  
  public static final int content_item_ll = 2131296492;
  
  public static final int content_ll = 2131296493;
  
  public static final int content_tv = 2131296494;
  
  public static final int coordinator = 2131296496;
  
  public static final int cover_image = 2131296498;
  
  public static final int custom = 2131296501;
  
  public static final int customPanel = 2131296502;
  
  public static final int dark = 2131296503;
  
  public static final int date_pick = 2131296504;
  
  public static final int date_pick_layout = 2131296505;
  
  public static final int day_setting_layout = 2131296506;
  
  public static final int decor_content_parent = 2131296507;
  
  public static final int default_activity_button = 2131296508;
  
  public static final int description = 2131296510;
  
  public static final int design_bottom_sheet = 2131296511;
  
  public static final int design_menu_item_action_area = 2131296512;
  
  public static final int design_menu_item_action_area_stub = 2131296513;
  
  public static final int design_menu_item_text = 2131296514;
  
  public static final int design_navigation_view = 2131296515;
  
  /**
   * These two names are kept with their spelling as it stands. They are neighbours at 2131296517
   * and 2131296518.
   */
  public static final int devide_line1 = 2131296517;
  
  public static final int devide_line2 = 2131296518;
  
  public static final int dialog_button = 2131296519;
  
  public static final int dialog_layout = 2131296520;
  
  public static final int disableHome = 2131296523;
  
  public static final int download = 2131296525;
  
  public static final int dynamic = 2131296526;
  
  public static final int editTextWeight = 2131296527;
  
  public static final int edit_query = 2131296528;
  
  public static final int effects_view = 2131296530;
  
  public static final int end = 2131296531;
  
  public static final int end_padder = 2131296532;
  
  public static final int expand_activities_button = 2131296536;
  
  public static final int expanded_menu = 2131296537;
  
  /**
   * The three fab_ constants run from 2131296538 to 2131296540, in the order finish, pause, rest.
   */
  public static final int fab_finish = 2131296538;
  
  public static final int fab_pause = 2131296539;
  
  public static final int fab_rest = 2131296540;
  
  public static final int fan_native_layout = 2131296541;
  
  public static final int faq_result_title = 2131296542;
  
  public static final int faq_result_tv = 2131296543;
  
  public static final int faqlist = 2131296544;
  
  /**
   * The bare feel_level comes first at 2131296552, as a prefix of the others. feel_level0 to
   * feel_level4 then follow at 2131296553 to 2131296557, six values with no gap.
   */
  public static final int feel_level = 2131296552;
  
  public static final int feel_level0 = 2131296553;
  
  public static final int feel_level1 = 2131296554;
  
  public static final int feel_level2 = 2131296555;
  
  public static final int feel_level3 = 2131296556;
  
  public static final int feel_level4 = 2131296557;
  
  /**
   * fill (2131296559) and FILL (2131296261) both exist. Java names are case-sensitive, so they are
   * two different constants, and mixing them up gives a different ID without any compile error.
   */
  public static final int fill = 2131296559;
  
  public static final int filled = 2131296562;
  
  public static final int fit_info_layout = 2131296564;
  
  public static final int fixed = 2131296567;
  
  public static final int forever = 2131296568;
  
  public static final int fragment = 2131296570;
  
  public static final int ft = 2131296572;
  
  /**
   * The four gender_ constants run from 2131296573 to 2131296576. Female sorts before male, and
   * each plain name comes right before its _layout name.
   */
  public static final int gender_female = 2131296573;
  
  public static final int gender_female_layout = 2131296574;
  
  public static final int gender_male = 2131296575;
  
  public static final int gender_male_layout = 2131296576;
  
  public static final int ghost_view = 2131296577;
  
  public static final int gone = 2131296581;
  
  public static final int gridview = 2131296582;
  
  public static final int group_divider = 2131296583;
  
  public static final int guide_bottom_line = 2131296585;
  
  public static final int guide_sub_titile = 2131296586;
  
  public static final int guide_titile = 2131296587;
  
  /**
   * guideline26 to guideline28 run from 2131296588 to 2131296590. Here the digits happen to sort
   * the same way as the numbers.
   */
  public static final int guideline26 = 2131296588;
  
  public static final int guideline27 = 2131296589;
  
  public static final int guideline28 = 2131296590;
  
  public static final int hardware = 2131296591;
  
  public static final int height = 2131296593;
  
  public static final int height_cm_layout = 2131296594;
  
  public static final int height_in_layout = 2131296596;
  
  /**
   * Each unit name is followed by its _layout twin. cm is 2131296597, cm_layout is 2131296598, in
   * is 2131296599 and in_layout is 2131296600.
   */
  public static final int height_unit_cm = 2131296597;
  
  public static final int height_unit_cm_layout = 2131296598;
  
  public static final int height_unit_in = 2131296599;
  
  public static final int height_unit_in_layout = 2131296600;
  
  /**
   * The name is kept with its spelling as it stands. It sorts after every height_ name ("hel"
   * comes after "hei") at 2131296601.
   */
  public static final int helght_view = 2131296601;
  
  public static final int home = 2131296602;
  
  public static final int homeAsUp = 2131296603;
  
  public static final int horizontal = 2131296604;
  
  public static final int ic_leap = 2131296605;
  
  public static final int icon = 2131296606;
  
  public static final int icon_group = 2131296607;
  
  public static final int icon_image = 2131296608;
  
  public static final int icon_only = 2131296610;
  
  public static final int ifRoom = 2131296611;
  
  public static final int image = 2131296612;
  
  public static final int image_complete_bg = 2131296613;
  
  public static final int image_cup = 2131296614;
  
  public static final int image_workout = 2131296616;
  
  public static final int in = 2131296617;
  
  public static final int info = 2131296618;
  
  public static final int info_iv_faq = 2131296619;
  
  public static final int info_tv_faq = 2131296620;
  
  public static final int input_height_layout = 2131296621;
  
  public static final int input_weight_layout = 2131296622;
  
  public static final int invisible = 2131296624;
  
  public static final int isSelected = 2131296625;
  
  public static final int italic = 2131296626;
  
  /**
   * The bare item (2131296627) sorts before item_button_layout and the other item_ names, then the
   * iv_ block starts at 2131296637.
   */
  public static final int item = 2131296627;
  
  public static final int item_button_layout = 2131296628;
  
  public static final int item_content_ll = 2131296630;
  
  public static final int item_detail = 2131296631;
  
  public static final int item_layout = 2131296632;
  
  public static final int item_radio = 2131296633;
  
  public static final int item_touch_helper_previous_elevation = 2131296634;
  
  public static final int iv_action_icon = 2131296637;
  
  public static final int iv_action_imgs = 2131296638;
  
  public static final int iv_action_imgs_pause = 2131296639;
  
  public static final int iv_ad_icon = 2131296640;
  
  public static final int iv_add = 2131296641;
  
  public static final int iv_add_reminder = 2131296642;
  
  public static final int iv_advanced = 2131296643;
  
  public static final int iv_back = 2131296645;
  
  public static final int iv_beginner = 2131296646;
  
  public static final int iv_bg = 2131296647;
  
  public static final int iv_board = 2131296648;
  
  public static final int iv_check = 2131296650;
  
  /**
   * iv_check_1 to iv_check_4 run with no gap from 2131296651 to 2131296654. The bare iv_check at
   * 2131296650 comes just before them.
   */
  public static final int iv_check_1 = 2131296651;
  
  public static final int iv_check_2 = 2131296652;
  
  public static final int iv_check_3 = 2131296653;
  
  public static final int iv_check_4 = 2131296654;
  
  public static final int iv_choice = 2131296657;
  
  public static final int iv_close = 2131296658;
  
  public static final int iv_complete = 2131296659;
  
  public static final int iv_easy_cancel = 2131296664;
  
  public static final int iv_edit_bmi = 2131296665;
  
  public static final int iv_edit_weight = 2131296666;
  
  public static final int iv_exercise = 2131296667;
  
  public static final int iv_faq = 2131296668;
  
  public static final int iv_female = 2131296669;
  
  public static final int iv_icon = 2131296672;
  
  public static final int iv_icon_bg = 2131296673;
  
  public static final int iv_img = 2131296674;
  
  public static final int iv_info = 2131296675;
  
  public static final int iv_intermediate = 2131296676;
  
  public static final int iv_male = 2131296680;
  
  /**
   * iv_month_check is 2131296682 and iv_month_checked is 2131296683. A name that is a prefix of
   * another again sorts first, and the year pair at the end of the iv_ block follows the same
   * rule.
   */
  public static final int iv_month_check = 2131296682;
  
  public static final int iv_month_checked = 2131296683;
  
  public static final int iv_next = 2131296685;
  
  public static final int iv_next_action_ready = 2131296686;
  
  public static final int iv_next_fab = 2131296687;
  
  public static final int iv_no_charge = 2131296688;
  
  public static final int iv_no_risk = 2131296689;
  
  public static final int iv_num_bg = 2131296690;
  
  public static final int iv_pause = 2131296691;
  
  public static final int iv_pencil = 2131296692;
  
  public static final int iv_pre = 2131296694;
  
  public static final int iv_pre_fab = 2131296695;
  
  public static final int iv_remove_ad_check = 2131296697;
  
  public static final int iv_rest = 2131296700;
  
  public static final int iv_skip = 2131296701;
  
  public static final int iv_sound = 2131296702;
  
  public static final int iv_up_arrow = 2131296710;
  
  public static final int iv_video = 2131296711;
  
  public static final int iv_year_check = 2131296713;
  
  public static final int iv_year_checked = 2131296714;
  
  public static final int labeled = 2131296715;
  
  public static final int largeLabel = 2131296716;
  
  public static final int layout_action = 2131296717;
  
  public static final int left = 2131296724;
  
  public static final int light = 2131296729;
  
  public static final int line1 = 2131296731;
  
  public static final int line3 = 2131296732;
  
  /**
   * From here the ordering shows how ASCII ranks each character. list is 2131296733, listMode
   * 2131296734, listView 2131296735, list_item 2131296737 and listview 2131296738, because 'M'
   * (77) < 'V' (86) < '_' (95) < 'v' (118).
   */
  public static final int list = 2131296733;
  
  public static final int listMode = 2131296734;
  
  public static final int listView = 2131296735;
  
  public static final int list_item = 2131296737;
  
  public static final int listview = 2131296738;
  
  public static final int ll_info_faq = 2131296739;
  
  public static final int ll_light_question = 2131296740;
  
  public static final int ll_main_area = 2131296741;
  
  public static final int loading_view = 2131296747;
  
  public static final int lottie_layer_name = 2131296748;
  
  public static final int lottie_view = 2131296749;
  
  /**
   * The ly_ names start at 2131296751 and end with ly_weight at 2131296833. They keep sorted order
   * across the whole range, though with gaps.
   */
  public static final int ly_actionlist = 2131296751;
  
  public static final int ly_ad_action_textview = 2131296752;
  
  public static final int ly_advanced = 2131296754;
  
  public static final int ly_beginner = 2131296758;
  
  public static final int ly_bmi = 2131296759;
  
  public static final int ly_bottom = 2131296760;
  
  public static final int ly_btn = 2131296761;
  
  public static final int ly_card_ad = 2131296764;
  
  public static final int ly_coach_tip = 2131296767;
  
  public static final int ly_complete = 2131296768;
  
  public static final int ly_container = 2131296769;
  
  public static final int ly_content = 2131296770;
  
  public static final int ly_countdown = 2131296772;
  
  public static final int ly_countdown_and_skip = 2131296773;
  
  public static final int ly_creating = 2131296774;
  
  public static final int ly_exercise_info = 2131296779;
  
  public static final int ly_fab = 2131296780;
  
  public static final int ly_fragment = 2131296781;
  
  public static final int ly_gender = 2131296783;
  
  public static final int ly_img = 2131296787;
  
  public static final int ly_img_container = 2131296788;
  
  public static final int ly_intermediate = 2131296789;
  
  public static final int ly_left = 2131296791;
  
  /**
   * The three ly_line constants run from 2131296792 to 2131296794. ly_line_container comes next at
   * 2131296795 because '_' sorts after the digits.
   */
  public static final int ly_line1 = 2131296792;
  
  public static final int ly_line2 = 2131296793;
  
  public static final int ly_line3 = 2131296794;
  
  public static final int ly_line_container = 2131296795;
  
  public static final int ly_loading = 2131296796;
  
  public static final int ly_mopub_choice = 2131296801;
  
  public static final int ly_native_ad = 2131296802;
  
  public static final int ly_pointer = 2131296805;
  
  public static final int ly_reminder = 2131296812;
  
  public static final int ly_rest_ready = 2131296816;
  
  public static final int ly_right = 2131296818;
  
  public static final int ly_root = 2131296819;
  
  public static final int ly_self_ad = 2131296821;
  
  public static final int ly_success = 2131296822;
  
  public static final int ly_time_exercise = 2131296826;
  
  public static final int ly_tips = 2131296827;
  
  public static final int ly_toolbar = 2131296829;
  
  public static final int ly_video = 2131296832;
  
  public static final int ly_weight = 2131296833;
  
  public static final int masked = 2131296837;
  
  /**
   * The three md_buttonDefault constants sort Negative, Neutral, Positive and take 2131296839 to
   * 2131296841.
   */
  public static final int md_buttonDefaultNegative = 2131296839;
  
  public static final int md_buttonDefaultNeutral = 2131296840;
  
  public static final int md_buttonDefaultPositive = 2131296841;
  
  /**
   * Each colour letter has three constants: the bare name, then Label, then Value. For A these are
   * 2131296842, 2131296843 and 2131296844. The letters are ordered A, B, G, R by sorting, not by
   * the usual RGB order.
   */
  public static final int md_colorA = 2131296842;
  
  public static final int md_colorALabel = 2131296843;
  
  public static final int md_colorAValue = 2131296844;
  
  public static final int md_colorB = 2131296845;
  
  public static final int md_colorBLabel = 2131296846;
  
  public static final int md_colorBValue = 2131296847;
  
  /**
   * md_colorChooserCustomFrame (2131296848) falls between the B and G groups, because 'C' sorts
   * after 'B' and before 'G'. Likewise md_colorIndicator (2131296852) falls between G and R.
   */
  public static final int md_colorChooserCustomFrame = 2131296848;
  
  public static final int md_colorG = 2131296849;
  
  public static final int md_colorGLabel = 2131296850;
  
  public static final int md_colorGValue = 2131296851;
  
  public static final int md_colorIndicator = 2131296852;
  
  public static final int md_colorR = 2131296853;
  
  public static final int md_colorRLabel = 2131296854;
  
  public static final int md_colorRValue = 2131296855;
  
  public static final int md_content = 2131296856;
  
  public static final int md_contentListViewFrame = 2131296857;
  
  public static final int md_contentRecyclerView = 2131296858;
  
  public static final int md_contentScrollView = 2131296859;
  
  public static final int md_control = 2131296860;
  
  public static final int md_customViewFrame = 2131296861;
  
  public static final int md_grid = 2131296862;
  
  public static final int md_hexInput = 2131296863;
  
  public static final int md_icon = 2131296864;
  
  public static final int md_label = 2131296865;
  
  public static final int md_minMax = 2131296866;
  
  public static final int md_promptCheckbox = 2131296867;
  
  public static final int md_root = 2131296868;
  
  public static final int md_title = 2131296869;
  
  public static final int md_titleFrame = 2131296870;
  
  public static final int media_actions = 2131296871;
  
  public static final int message = 2131296874;
  
  public static final int middle = 2131296875;
  
  public static final int mini = 2131296877;
  
  public static final int mtrl_child_content_container = 2131296880;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296881;
  
  public static final int multiply = 2131296882;
  
  public static final int native_ad_layout = 2131296883;
  
  public static final int native_ad_layout_pause = 2131296884;
  
  public static final int native_layout = 2131296885;
  
  /**
   * The twelve nativeads_ constants run without a gap from 2131296886 to 2131296897.
   */
  public static final int nativeads_ad_view = 2131296886;
  
  public static final int nativeads_advertising = 2131296887;
  
  public static final int nativeads_age_restrictions = 2131296888;
  
  public static final int nativeads_call_to_action = 2131296889;
  
  public static final int nativeads_description = 2131296890;
  
  public static final int nativeads_disclaimer = 2131296891;
  
  public static final int nativeads_domain = 2131296892;
  
  public static final int nativeads_icon = 2131296893;
  
  public static final int nativeads_media_view = 2131296894;
  
  public static final int nativeads_rating = 2131296895;
  
  public static final int nativeads_title = 2131296896;
  
  public static final int nativeads_votes = 2131296897;
  
  public static final int navigation_header_container = 2131296898;
  
  public static final int never = 2131296899;
  
  public static final int none = 2131296901;
  
  public static final int normal = 2131296902;
  
  public static final int notification_background = 2131296903;
  
  public static final int notification_main_column = 2131296904;
  
  public static final int notification_main_column_container = 2131296905;
  
  /**
   * npv_number1 to npv_number3 take 2131296906 to 2131296908 in a row.
   */
  public static final int npv_number1 = 2131296906;
  
  public static final int npv_number2 = 2131296907;
  
  public static final int npv_number3 = 2131296908;
  
  public static final int outline = 2131296912;
  
  public static final int packed = 2131296913;
  
  public static final int pager = 2131296914;
  
  public static final int parallax = 2131296915;
  
  public static final int parent = 2131296916;
  
  public static final int parentPanel = 2131296917;
  
  public static final int parent_matrix = 2131296918;
  
  public static final int percent = 2131296919;
  
  public static final int pin = 2131296920;
  
  /**
   * The nine progress names run without a gap from 2131296922 to 2131296930. progressBar comes
   * before progress_action because 'B' (66) sorts before '_' (95), and progressbar comes last
   * because 'b' (98) sorts after '_'.
   */
  public static final int progress = 2131296922;
  
  public static final int progressBar = 2131296923;
  
  public static final int progress_action = 2131296924;
  
  public static final int progress_bar = 2131296925;
  
  public static final int progress_circular = 2131296926;
  
  public static final int progress_horizontal = 2131296927;
  
  public static final int progress_number = 2131296928;
  
  public static final int progress_percent = 2131296929;
  
  public static final int progressbar = 2131296930;
  
  public static final int promote_layout = 2131296931;
  
  public static final int radio = 2131296932;
  
  public static final int rate_layout = 2131296937;
  
  public static final int recycler_view = 2131296949;
  
  public static final int recycler_view_faq = 2131296950;
  
  public static final int refresh_btn = 2131296951;
  
  public static final int reminder_list = 2131296952;
  
  public static final int repeat_layout = 2131296953;
  
  public static final int repeat_title = 2131296954;
  
  public static final int restart = 2131296955;
  
  public static final int result_view = 2131296957;
  
  public static final int reverse = 2131296958;
  
  public static final int right = 2131296959;
  
  public static final int right_icon = 2131296960;
  
  public static final int right_side = 2131296961;
  
  public static final int save_image_matrix = 2131296967;
  
  public static final int save_non_transition_alpha = 2131296968;
  
  public static final int save_scale_type = 2131296969;
  
  public static final int screen = 2131296970;
  
  /**
   * The scroll names show the same rule once more. scroll is 2131296971, scrollIndicatorDown
   * 2131296972, scrollIndicatorUp 2131296973, scrollView 2131296974, scrollable 2131296975 and
   * scrollview 2131296976. Uppercase comes before lowercase, so scrollView precedes scrollable.
   */
  public static final int scroll = 2131296971;
  
  public static final int scrollIndicatorDown = 2131296972;
  
  public static final int scrollIndicatorUp = 2131296973;
  
  public static final int scrollView = 2131296974;
  
  public static final int scrollable = 2131296975;
  
  public static final int scrollview = 2131296976;
  
  /**
   * The ten search_ constants run without a gap from 2131296977 to 2131296986.
   */
  public static final int search_badge = 2131296977;
  
  public static final int search_bar = 2131296978;
  
  public static final int search_button = 2131296979;
  
  public static final int search_close_btn = 2131296980;
  
  public static final int search_edit_frame = 2131296981;
  
  public static final int search_go_btn = 2131296982;
  
  public static final int search_mag_icon = 2131296983;
  
  public static final int search_plate = 2131296984;
  
  public static final int search_src_text = 2131296985;
  
  public static final int search_voice_btn = 2131296986;
  
  public static final int select_day = 2131296988;
  
  public static final int select_dialog_listview = 2131296989;
  
  public static final int select_time = 2131296990;
  
  public static final int selected = 2131296991;
  
  public static final int self_ad = 2131296992;
  
  public static final int send_feedback_view = 2131296993;
  
  public static final int setting_list = 2131296994;
  
  public static final int shortcut = 2131296996;
  
  public static final int showCustom = 2131296997;
  
  public static final int showHome = 2131296998;
  
  public static final int showTitle = 2131296999;
  
  /**
   * smallLabel is 2131297001, the first value in this class that is 2131297000 or above. The rise
   * goes on without a break across that round number.
   */
  public static final int smallLabel = 2131297001;
  
  public static final int snackbar_action = 2131297002;
  
  public static final int snackbar_text = 2131297003;
  
  public static final int software = 2131297006;
  
  public static final int spacer = 2131297008;
  
  public static final int split_action_bar = 2131297009;
  
  public static final int spread = 2131297010;
  
  public static final int spread_inside = 2131297011;
  
  /**
   * The three src_ names sort atop, in, over and take 2131297012 to 2131297014.
   */
  public static final int src_atop = 2131297012;
  
  public static final int src_in = 2131297013;
  
  public static final int src_over = 2131297014;
  
  public static final int standard = 2131297015;
  
  public static final int start = 2131297017;
  
  public static final int status_bar_latest_event_content = 2131297019;
  
  public static final int stretch = 2131297020;
  
  public static final int sub_title = 2131297021;
  
  public static final int submenuarrow = 2131297022;
  
  public static final int submit_area = 2131297023;
  
  public static final int switch_coach_tips = 2131297025;
  
  public static final int switch_sound = 2131297028;
  
  public static final int switch_voice = 2131297029;
  
  public static final int tabMode = 2131297032;
  
  public static final int tab_tv = 2131297033;
  
  public static final int tab_view = 2131297034;
  
  /**
   * The eight tag_ constants run without a gap from 2131297035 to 2131297042.
   */
  public static final int tag_accessibility_actions = 2131297035;
  
  public static final int tag_accessibility_clickable_spans = 2131297036;
  
  public static final int tag_accessibility_heading = 2131297037;
  
  public static final int tag_accessibility_pane_title = 2131297038;
  
  public static final int tag_screen_reader_focusable = 2131297039;
  
  public static final int tag_transition_group = 2131297040;
  
  public static final int tag_unhandled_key_event_manager = 2131297041;
  
  public static final int tag_unhandled_key_listeners = 2131297042;
  
  /**
   * The td_ names run from 2131297043 to 2131297053 without a gap, in sorted order of their
   * suffixes.
   */
  public static final int td_btn_back_pause = 2131297043;
  
  public static final int td_divide_line = 2131297044;
  
  public static final int td_item_click_support = 2131297045;
  
  public static final int td_progress = 2131297046;
  
  public static final int td_progress_bg_layout = 2131297047;
  
  public static final int td_progress_bg_layout_pause = 2131297048;
  
  public static final int td_progress_layout = 2131297049;
  
  public static final int td_progress_pause = 2131297050;
  
  public static final int td_sl_pause = 2131297051;
  
  public static final int td_time_count_pause = 2131297052;
  
  public static final int td_title_right_ll = 2131297053;
  
  public static final int temp_container = 2131297054;
  
  public static final int text = 2131297055;
  
  public static final int text2 = 2131297056;
  
  public static final int textSpacerNoButtons = 2131297057;
  
  public static final int textSpacerNoTitle = 2131297058;
  
  public static final int textView = 2131297060;
  
  public static final int text_coach_tip = 2131297063;
  
  public static final int text_count_down = 2131297064;
  
  public static final int text_input_password_toggle = 2131297067;
  
  public static final int text_layout = 2131297068;
  
  public static final int text_share = 2131297069;
  
  public static final int text_video_pause = 2131297074;
  
  public static final int textinput_counter = 2131297082;
  
  public static final int textinput_error = 2131297083;
  
  public static final int textinput_helper_text = 2131297084;
  
  public static final int time = 2131297086;
  
  public static final int time_setting_layout = 2131297087;
  
  public static final int title = 2131297089;
  
  public static final int titleDividerNoCustom = 2131297090;
  
  public static final int title_template = 2131297094;
  
  public static final int title_tv = 2131297095;
  
  public static final int toolbar = 2131297097;
  
  public static final int top = 2131297101;
  
  public static final int topPanel = 2131297102;
  
  public static final int top_view = 2131297104;
  
  public static final int topbar = 2131297105;
  
  public static final int touch_outside = 2131297106;
  
  /**
   * The five transition_ constants take 2131297107 to 2131297111 in a row.
   */
  public static final int transition_current_scene = 2131297107;
  
  public static final int transition_layout_save = 2131297108;
  
  public static final int transition_position = 2131297109;
  
  public static final int transition_scene_layoutid_cache = 2131297110;
  
  public static final int transition_transform = 2131297111;
  
  /**
   * tvMessage (2131297112) sorts before every tv_ name because 'M' (77) comes before '_' (95). The
   * tv_ block then starts at 2131297113 and ends at tv_year_title, 2131297277.
   */
  public static final int tvMessage = 2131297112;
  
  public static final int tv_action = 2131297113;
  
  public static final int tv_action_image = 2131297114;
  
  public static final int tv_action_introduce = 2131297115;
  
  public static final int tv_action_name = 2131297116;
  
  public static final int tv_action_num = 2131297117;
  
  public static final int tv_action_pause = 2131297118;
  
  public static final int tv_ad_body = 2131297119;
  
  public static final int tv_ad_title = 2131297120;
  
  public static final int tv_add_time = 2131297121;
  
  public static final int tv_advanced_des = 2131297122;
  
  public static final int tv_advanced_title = 2131297123;
  
  public static final int tv_alternation_pause = 2131297124;
  
  public static final int tv_arm = 2131297125;
  
  public static final int tv_beginner_des = 2131297126;
  
  public static final int tv_beginner_title = 2131297127;
  
  public static final int tv_belly = 2131297128;
  
  public static final int tv_bmi = 2131297129;
  
  public static final int tv_bmi_colon = 2131297130;
  
  public static final int tv_bmi_value = 2131297131;
  
  public static final int tv_btn_next = 2131297132;
  
  public static final int tv_btn_start = 2131297133;
  
  public static final int tv_butt = 2131297135;
  
  public static final int tv_cal = 2131297136;
  
  public static final int tv_cal_hint = 2131297137;
  
  public static final int tv_cancel = 2131297139;
  
  public static final int tv_cancel_tip = 2131297140;
  
  public static final int tv_category_name = 2131297141;
  
  public static final int tv_cm_kg = 2131297144;
  
  public static final int tv_complete = 2131297145;
  
  public static final int tv_count = 2131297146;
  
  public static final int tv_countdown = 2131297147;
  
  public static final int tv_day_left = 2131297154;
  
  public static final int tv_des = 2131297155;
  
  public static final int tv_desc = 2131297156;
  
  public static final int tv_detail = 2131297157;
  
  public static final int tv_duration = 2131297158;
  
  public static final int tv_easy_cancel = 2131297161;
  
  public static final int tv_easy_cancel_des = 2131297162;
  
  public static final int tv_exercise = 2131297164;
  
  public static final int tv_exercise_count = 2131297165;
  
  public static final int tv_explain = 2131297166;
  
  public static final int tv_face = 2131297167;
  
  public static final int tv_faq = 2131297168;
  
  public static final int tv_female = 2131297169;
  
  public static final int tv_free = 2131297170;
  
  public static final int tv_free_tip = 2131297171;
  
  public static final int tv_free_trial = 2131297172;
  
  public static final int tv_ft_lbs = 2131297173;
  
  public static final int tv_gender = 2131297175;
  
  public static final int tv_height_text = 2131297181;
  
  /**
   * The bare tv_info is 2131297184, and tv_info_1 to tv_info_4 follow at 2131297185 to 2131297188.
   */
  public static final int tv_index = 2131297183;
  
  public static final int tv_info = 2131297184;
  
  public static final int tv_info_1 = 2131297185;
  
  public static final int tv_info_2 = 2131297186;
  
  public static final int tv_info_3 = 2131297187;
  
  public static final int tv_info_4 = 2131297188;
  
  public static final int tv_intermediate_des = 2131297190;
  
  public static final int tv_intermediate_title = 2131297191;
  
  public static final int tv_introduce_content = 2131297192;
  
  public static final int tv_introduce_pause = 2131297193;
  
  public static final int tv_introduce_title = 2131297194;
  
  public static final int tv_last_day = 2131297196;
  
  public static final int tv_left1 = 2131297197;
  
  public static final int tv_left2 = 2131297198;
  
  public static final int tv_leg = 2131297199;
  
  public static final int tv_level = 2131297200;
  
  public static final int tv_level1 = 2131297201;
  
  public static final int tv_level_name = 2131297202;
  
  public static final int tv_long_des = 2131297203;
  
  public static final int tv_male = 2131297204;
  
  public static final int tv_month_price = 2131297206;
  
  public static final int tv_month_sub_title = 2131297207;
  
  public static final int tv_month_title = 2131297208;
  
  public static final int tv_name = 2131297209;
  
  public static final int tv_next = 2131297210;
  
  public static final int tv_no_charge = 2131297211;
  
  public static final int tv_no_charge_des = 2131297212;
  
  public static final int tv_no_risk = 2131297213;
  
  public static final int tv_no_risk_des = 2131297214;
  
  public static final int tv_num = 2131297215;
  
  public static final int tv_pop_content = 2131297216;
  
  public static final int tv_pop_title = 2131297217;
  
  public static final int tv_program_length = 2131297221;
  
  public static final int tv_progress = 2131297222;
  
  public static final int tv_quit = 2131297223;
  
  public static final int tv_reminder = 2131297224;
  
  public static final int tv_reminder_colon = 2131297225;
  
  public static final int tv_reminder_value = 2131297226;
  
  public static final int tv_reset_day = 2131297227;
  
  public static final int tv_rest_step_name = 2131297228;
  
  public static final int tv_rest_type = 2131297229;
  
  public static final int tv_right1 = 2131297231;
  
  public static final int tv_right2 = 2131297232;
  
  public static final int tv_save = 2131297233;
  
  public static final int tv_section_name = 2131297234;
  
  public static final int tv_skip_section = 2131297235;
  
  public static final int tv_star = 2131297236;
  
  public static final int tv_start = 2131297237;
  
  public static final int tv_sub_1_month_des = 2131297238;
  
  public static final int tv_sub_1_year_des = 2131297239;
  
  public static final int tv_subtitle = 2131297240;
  
  public static final int tv_tag_cal = 2131297248;
  
  public static final int tv_tag_duration = 2131297249;
  
  public static final int tv_tag_workouts = 2131297250;
  
  public static final int tv_text = 2131297251;
  
  public static final int tv_text1 = 2131297252;
  
  public static final int tv_text2 = 2131297253;
  
  public static final int tv_text_day_left = 2131297254;
  
  public static final int tv_time = 2131297255;
  
  /**
   * The bare tv_tip is 2131297256, and tv_tip1 to tv_tip3 follow at 2131297257 to 2131297259.
   * tv_tip_cancel comes after them at 2131297260 because '_' sorts after the digits.
   */
  public static final int tv_tip = 2131297256;
  
  public static final int tv_tip1 = 2131297257;
  
  public static final int tv_tip2 = 2131297258;
  
  public static final int tv_tip3 = 2131297259;
  
  public static final int tv_tip_cancel = 2131297260;
  
  public static final int tv_title = 2131297261;
  
  public static final int tv_value = 2131297263;
  
  public static final int tv_weight = 2131297264;
  
  public static final int tv_weight_colon = 2131297265;
  
  public static final int tv_weight_text = 2131297266;
  
  public static final int tv_weight_value = 2131297268;
  
  public static final int tv_work_day = 2131297269;
  
  public static final int tv_workout_complete = 2131297270;
  
  public static final int tv_workout_per_week_tag = 2131297272;
  
  public static final int tv_workouts = 2131297274;
  
  public static final int tv_workouts_per_week = 2131297275;
  
  public static final int tv_year_price = 2131297276;
  
  public static final int tv_year_title = 2131297277;
  
  public static final int uniform = 2131297278;
  
  public static final int unlabeled = 2131297280;
  
  public static final int up = 2131297282;
  
  public static final int url = 2131297283;
  
  public static final int useLogo = 2131297284;
  
  public static final int value_text = 2131297285;
  
  public static final int version = 2131297286;
  
  public static final int view_bg = 2131297287;
  
  public static final int view_bg_month_btn = 2131297288;
  
  public static final int view_bg_year_btn = 2131297289;
  
  public static final int view_coach_tip = 2131297291;
  
  public static final int view_divider = 2131297294;
  
  public static final int view_free_tip_bg = 2131297295;
  
  /**
   * The six view_line constants pair red with white for each number, running from 2131297298 to
   * 2131297303. Red comes first because 'r' sorts before 'w'.
   */
  public static final int view_line1_red = 2131297298;
  
  public static final int view_line1_white = 2131297299;
  
  public static final int view_line2_red = 2131297300;
  
  public static final int view_line2_white = 2131297301;
  
  public static final int view_line3_red = 2131297302;
  
  public static final int view_line3_white = 2131297303;
  
  public static final int view_month_bg = 2131297305;
  
  public static final int view_offset_helper = 2131297306;
  
  public static final int view_year_bg = 2131297309;
  
  public static final int visible = 2131297310;
  
  public static final int webView = 2131297312;
  
  public static final int web_rl = 2131297313;
  
  /**
   * weight (2131297315) comes before weightUnit (2131297316) as its prefix. weight_chart then
   * follows, since 'U' (85) sorts before '_' (95).
   */
  public static final int weight = 2131297315;
  
  public static final int weightUnit = 2131297316;
  
  public static final int weight_chart = 2131297317;
  
  /**
   * The four weight_unit_ constants take 2131297321 to 2131297324: kg, kg_layout, lb, lb_layout.
   */
  public static final int weight_unit_kg = 2131297321;
  
  public static final int weight_unit_kg_layout = 2131297322;
  
  public static final int weight_unit_lb = 2131297323;
  
  public static final int weight_unit_lb_layout = 2131297324;
  
  public static final int wide = 2131297326;
  
  public static final int withText = 2131297327;
  
  public static final int wrap = 2131297328;
  
  /**
   * wrap_content holds 2131297329, the highest value in the class. The full range from 2131296256
   * spans 2131297329 - 2131296256 = 1073, and every value is well below the int maximum of
   * 2147483647, so none of them overflow.
   */
  public static final int wrap_content = 2131297329;
  
  /**
   * A private constructor with no body stops other classes from creating instances, so the class
   * is used only through its static constants.
   */
  private R$id() {}
}
