/*
 * Maps each string resource name to an int resource ID that Android lookups such as
 * Context.getString or TextView.setText can use to fetch the text. Every field is a public static
 * final int with a literal value, so Java treats it as a constant and copies the number into each
 * class that reads it at compile time; a caller built against an older copy keeps the old number
 * until it is rebuilt. Each ID packs a package byte, a type byte and a two-byte entry index. For
 * EXIT, 2131755009 is 0x7F100001, which is package 0x7F, type 0x10 and entry 0x0001. All IDs here
 * share the 0x7F10 prefix and rise in field order.
 */
package com.zj.ui.resultpage;

/**
 * Field names are the resource names exactly as they stand. This includes mixed case such as EXIT
 * and rp_CANCEL, and Java keeps those names distinct by case.
 */
public final class R$string {
    /**
     * EXIT and exit (2131755178) are two separate constants with different IDs, so they point at
     * two different string resources. Using the wrong case fetches the other one.
     */
    public static final int EXIT = 2131755009;

    /**
     * The IDs are not contiguous. EXIT is entry 0x0001 but this one is 0x0003, so a field's
     * position in the class does not give its entry index.
     */
    public static final int abc_action_bar_home_description = 2131755011;

    public static final int abc_action_bar_up_description = 2131755012;

    public static final int abc_action_menu_overflow_description = 2131755013;

    public static final int abc_action_mode_done = 2131755014;

    public static final int abc_activity_chooser_view_see_all = 2131755015;

    public static final int abc_activitychooserview_choose_application = 2131755016;

    public static final int abc_capital_off = 2131755017;

    public static final int abc_capital_on = 2131755018;

    public static final int abc_font_family_body_1_material = 2131755019;

    public static final int abc_font_family_body_2_material = 2131755020;

    public static final int abc_font_family_button_material = 2131755021;

    public static final int abc_font_family_caption_material = 2131755022;

    public static final int abc_font_family_display_1_material = 2131755023;

    public static final int abc_font_family_display_2_material = 2131755024;

    public static final int abc_font_family_display_3_material = 2131755025;

    public static final int abc_font_family_display_4_material = 2131755026;

    public static final int abc_font_family_headline_material = 2131755027;

    public static final int abc_font_family_menu_material = 2131755028;

    public static final int abc_font_family_subhead_material = 2131755029;

    public static final int abc_font_family_title_material = 2131755030;

    public static final int abc_menu_alt_shortcut_label = 2131755031;

    public static final int abc_menu_ctrl_shortcut_label = 2131755032;

    public static final int abc_menu_delete_shortcut_label = 2131755033;

    public static final int abc_menu_enter_shortcut_label = 2131755034;

    public static final int abc_menu_function_shortcut_label = 2131755035;

    public static final int abc_menu_meta_shortcut_label = 2131755036;

    public static final int abc_menu_shift_shortcut_label = 2131755037;

    public static final int abc_menu_space_shortcut_label = 2131755038;

    public static final int abc_menu_sym_shortcut_label = 2131755039;

    public static final int abc_prepend_shortcut_label = 2131755040;

    public static final int abc_search_hint = 2131755041;

    public static final int abc_searchview_description_clear = 2131755042;

    public static final int abc_searchview_description_query = 2131755043;

    public static final int abc_searchview_description_search = 2131755044;

    public static final int abc_searchview_description_submit = 2131755045;

    public static final int abc_searchview_description_voice = 2131755046;

    public static final int abc_shareactionprovider_share_with = 2131755047;

    public static final int abc_shareactionprovider_share_with_application = 2131755048;

    public static final int abc_toolbar_collapse_description = 2131755049;

    /**
     * The values jump here from 2131755049 (entry 0x0029) to 2131755057 (entry 0x0031). No field
     * in this class holds the seven entry numbers in between.
     */
    public static final int ad_consent_dialog_title = 2131755057;

    public static final int ad_consent_tip = 2131755058;

    public static final int ad_continue = 2131755059;

    public static final int ad_privacy_policy = 2131755060;

    public static final int ad_showing_ads = 2131755061;

    public static final int app_name = 2131755070;

    /**
     * The fifteen common_google_play_services_ IDs run from 2131755106 to 2131755120 without a
     * gap, covering entries 0x0062 through 0x0070.
     */
    public static final int common_google_play_services_enable_button = 2131755106;

    public static final int common_google_play_services_enable_text = 2131755107;

    public static final int common_google_play_services_enable_title = 2131755108;

    public static final int common_google_play_services_install_button = 2131755109;

    public static final int common_google_play_services_install_text = 2131755110;

    public static final int common_google_play_services_install_title = 2131755111;

    public static final int common_google_play_services_notification_channel_name = 2131755112;

    public static final int common_google_play_services_notification_ticker = 2131755113;

    public static final int common_google_play_services_unknown_issue = 2131755114;

    public static final int common_google_play_services_unsupported_text = 2131755115;

    public static final int common_google_play_services_update_button = 2131755116;

    public static final int common_google_play_services_update_text = 2131755117;

    public static final int common_google_play_services_update_title = 2131755118;

    public static final int common_google_play_services_updating_text = 2131755119;

    public static final int common_google_play_services_wear_update_text = 2131755120;

    public static final int common_open_on_phone = 2131755121;

    public static final int common_signin_button_text = 2131755122;

    public static final int common_signin_button_text_long = 2131755123;

    public static final int download = 2131755165;

    public static final int exit = 2131755178;

    public static final int files_path_core_ad = 2131755192;

    public static final int get_app = 2131755203;

    public static final int install = 2131755225;

    public static final int multi_language_default_text = 2131755295;

    public static final int recommended_for_you = 2131755352;

    /**
     * The roboto_ names are string resources, not font resources. Looking them up through
     * getString returns text, not a Typeface.
     */
    public static final int roboto_condensed = 2131755375;

    public static final int roboto_light = 2131755376;

    public static final int roboto_medium = 2131755377;

    public static final int roboto_regular = 2131755378;

    /**
     * The rp_ constants fill 2131755380 through 2131755435 with no gap, which is 56 IDs for the 56
     * rp_ fields.
     */
    public static final int rp_CANCEL = 2131755380;

    /**
     * The rp_bmi_ names are in alphabetical order, so their numeric order does not rank BMI
     * categories. Code that needs an ordered list of categories must build it itself rather than
     * step through the IDs.
     */
    public static final int rp_bmi = 2131755381;

    public static final int rp_bmi_healthy_weight = 2131755382;

    public static final int rp_bmi_moderately_obese = 2131755383;

    public static final int rp_bmi_overweight = 2131755384;

    public static final int rp_bmi_severely_obese = 2131755385;

    public static final int rp_bmi_severely_underweight = 2131755386;

    public static final int rp_bmi_underweight = 2131755387;

    public static final int rp_bmi_unit = 2131755388;

    /**
     * rp_bmi_unit and rp_bmi_unit_only are adjacent but distinct IDs, 2131755388 and 2131755389.
     * Swapping them fetches a different resource.
     */
    public static final int rp_bmi_unit_only = 2131755389;

    public static final int rp_bmi_very_severely_obese = 2131755390;

    public static final int rp_bmi_very_severely_underweight = 2131755391;

    public static final int rp_cal_hint = 2131755392;

    public static final int rp_calorie = 2131755393;

    public static final int rp_calories_burned = 2131755394;

    public static final int rp_cm = 2131755395;

    public static final int rp_complete = 2131755396;

    public static final int rp_congratulations = 2131755397;

    public static final int rp_date_of_birth = 2131755398;

    public static final int rp_duration = 2131755399;

    public static final int rp_easy = 2131755400;

    public static final int rp_edit = 2131755401;

    public static final int rp_end_restart_1 = 2131755402;

    public static final int rp_exercise = 2131755403;

    public static final int rp_exercises = 2131755404;

    public static final int rp_exhausted = 2131755405;

    public static final int rp_feedback = 2131755406;

    public static final int rp_female = 2131755407;

    public static final int rp_ft = 2131755408;

    public static final int rp_gender = 2131755409;

    public static final int rp_height_invalid = 2131755410;

    public static final int rp_hide = 2131755411;

    public static final int rp_i_feel = 2131755412;

    public static final int rp_in = 2131755413;

    public static final int rp_input_calories_hint = 2131755414;

    public static final int rp_input_height_hint = 2131755415;

    public static final int rp_kcal = 2131755416;

    public static final int rp_kg = 2131755417;

    public static final int rp_lb = 2131755418;

    public static final int rp_male = 2131755419;

    public static final int rp_next = 2131755420;

    public static final int rp_notelist_height = 2131755421;

    public static final int rp_notelist_weight = 2131755422;

    public static final int rp_pause_low = 2131755423;

    public static final int rp_previous = 2131755424;

    public static final int rp_remind_time_setting = 2131755425;

    public static final int rp_repetitions = 2131755426;

    public static final int rp_result = 2131755427;

    public static final int rp_save = 2131755428;

    public static final int rp_set_reminder = 2131755429;

    public static final int rp_share = 2131755430;

    public static final int rp_show = 2131755431;

    public static final int rp_syn_with_google_fit = 2131755432;

    public static final int rp_tip_action_done = 2131755433;

    public static final int rp_weight_invalid = 2131755434;

    public static final int rp_year_of_birth = 2131755435;

    /**
     * s1 to s7 hold seven consecutive IDs, 2131755436 to 2131755442, directly after
     * rp_year_of_birth.
     */
    public static final int s1 = 2131755436;

    public static final int s2 = 2131755437;

    public static final int s3 = 2131755438;

    public static final int s4 = 2131755439;

    public static final int s5 = 2131755440;

    public static final int s6 = 2131755441;

    public static final int s7 = 2131755442;

    public static final int search_menu_title = 2131755449;

    public static final int status_bar_notification_info_overflow = 2131755489;

    /**
     * tap_again_to_exit holds the highest ID in the class, 2131755503, which is 0x7F1001EF or
     * entry 0x01EF.
     */
    public static final int tap_again_to_exit = 2131755503;

    /**
     * The private constructor prevents instances, so the fields are only reached statically as
     * R$string.name.
     */
    private R$string() {
    }
}
