/*
 * Holds a fixed table of int identifiers, one per named string resource, for use with Android
 * resource lookups. Every member is a public static final int with a literal value, so nothing
 * changes at run time, nothing needs calling first, and no method carries logic. The fields are
 * listed in ASCII name order, with uppercase letters ahead of lowercase, and their values rise
 * strictly down the list.
 */
package com.cylalor.thirtydaylib;

/**
 * Making the class final and its only constructor private leaves static field access as the only
 * way to use it. Because each field is a constant variable, the Java compiler copies its value
 * into every class that reads it. Any class compiled against an older value keeps using that old
 * number until it is recompiled.
 */
public final class R$string {
    /**
     * EXIT and exit (2131755178) are two separate fields, since Java names are case-sensitive.
     * Their values differ by 169, so swapping one name for the other picks a different resource.
     * EXIT comes first only because uppercase sorts ahead of lowercase.
     */
    public static final int EXIT = 2131755009;
    /**
     * The abc_ names run from 2131755011 to 2131755049 with no gap: 39 fields, 39 values. EXIT's
     * 2131755009 sits just before them, and 2131755010 belongs to no field. Adjacent names
     * therefore cannot be assumed to differ by exactly one.
     */
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    /**
     * The twelve abc_font_family_ entries take 2131755019 through 2131755030 in name order. body_1
     * comes before body_2 and display_1 through display_4 run in sequence, because the
     * single-digit suffixes sort the same as text and as numbers.
     */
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
    /**
     * The nine abc_menu_*_shortcut_label fields hold 2131755031 to 2131755039.
     * abc_prepend_shortcut_label follows at 2131755040 because "p" sorts after "m", even though
     * the name differs in shape.
     */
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
     * about_free_trial, abs and access_all hold 2131755050 to 2131755052. The next field,
     * ad_altamob_app_key, is 2131755054, so 2131755053 has no name in this table.
     */
    public static final int about_free_trial = 2131755050;
    public static final int abs = 2131755051;
    public static final int access_all = 2131755052;
    /**
     * The eight ad_ fields fill 2131755054 to 2131755061 without a break. advanced at 2131755062
     * continues the run, since "adv" sorts after every "ad_" name: '_' is 95 and 'v' is 118 in
     * ASCII.
     */
    public static final int ad_altamob_app_key = 2131755054;
    public static final int ad_baidu_app_license = 2131755055;
    public static final int ad_baidu_authorities = 2131755056;
    public static final int ad_consent_dialog_title = 2131755057;
    public static final int ad_consent_tip = 2131755058;
    public static final int ad_continue = 2131755059;
    public static final int ad_privacy_policy = 2131755060;
    public static final int ad_showing_ads = 2131755061;
    public static final int advanced = 2131755062;
    public static final int advanced_des = 2131755063;
    /**
     * all_training at 2131755065 follows advanced_des at 2131755063, a step of two. Any code that
     * finds one identifier by offset from another would land on the unnamed 2131755064.
     */
    public static final int all_training = 2131755065;
    public static final int all_workouts = 2131755066;
    public static final int animation = 2131755067;
    public static final int annual = 2131755068;
    public static final int app_name = 2131755070;
    public static final int appbar_scrolling_view_behavior = 2131755071;
    public static final int arm = 2131755072;
    public static final int ass = 2131755073;
    public static final int back_to_top = 2131755074;
    public static final int beginner = 2131755076;
    public static final int beginner_des = 2131755077;
    public static final int belly = 2131755078;
    public static final int belly_fat_burner_hiit = 2131755079;
    public static final int belly_fat_content = 2131755080;
    public static final int best_of = 2131755081;
    public static final int bottom_sheet_behavior = 2131755082;
    public static final int cancel_anytime = 2131755089;
    public static final int cardio = 2131755090;
    public static final int cardio_des = 2131755091;
    public static final int change_start_today = 2131755092;
    public static final int character_counter_content_description = 2131755093;
    public static final int character_counter_pattern = 2131755094;
    public static final int chest = 2131755095;
    public static final int choose_area = 2131755096;
    public static final int choose_fitness_level = 2131755097;
    public static final int choose_fitness_level_des = 2131755098;
    public static final int choose_trouble_zone = 2131755100;
    public static final int choose_trouble_zone_des = 2131755101;
    public static final int come_back_in_30_min = 2131755105;
    /**
     * The eighteen common_ fields run unbroken from 2131755106 to 2131755123. The
     * common_google_play_services_ prefix covers the first fifteen, and common_open_on_phone and
     * the two common_signin_ entries close the block.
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
    public static final int connect_to_google_fit_failed = 2131755129;
    public static final int connect_to_google_fit_successfully = 2131755130;
    public static final int continue_text = 2131755132;
    public static final int cool_down = 2131755133;
    public static final int cool_down_ready = 2131755134;
    public static final int core_hiit = 2131755135;
    public static final int core_hiit_instruction = 2131755136;
    public static final int creating_plan = 2131755140;
    public static final int creating_plan_success = 2131755141;
    /**
     * dayx, dayx1 and dayx2 hold 2131755149, 2131755150 and 2131755151. A shorter name sorts ahead
     * of any longer name that starts with it, so the unsuffixed one comes first.
     */
    public static final int dayx = 2131755149;
    public static final int dayx1 = 2131755150;
    public static final int dayx2 = 2131755151;
    public static final int des_neck = 2131755155;
    public static final int des_run_post = 2131755156;
    public static final int des_run_pre = 2131755157;
    public static final int disconnect_to_google_fit_failed = 2131755160;
    public static final int disconnect_to_google_fit_successfully = 2131755161;
    public static final int double_chin = 2131755163;
    public static final int double_chin_des = 2131755164;
    public static final int download = 2131755165;
    public static final int download_success = 2131755167;
    public static final int download_successfully = 2131755168;
    public static final int downloading = 2131755170;
    public static final int easy_to_cancel_android = 2131755172;
    public static final int edit_profile_units = 2131755174;
    public static final int editors_choice = 2131755175;
    public static final int exercise_completed = 2131755176;
    public static final int exercise_list = 2131755177;
    public static final int exit = 2131755178;
    public static final int fab_transformation_scrim_behavior = 2131755179;
    public static final int fab_transformation_sheet_behavior = 2131755180;
    public static final int faq = 2131755183;
    /**
     * faq_1_no_diet (2131755185) sits between faq_1 (2131755184) and faq_2_android (2131755186),
     * because sorting compares the text character by character. The numeric parts of the names do
     * not decide the order.
     */
    public static final int faq_1 = 2131755184;
    public static final int faq_1_no_diet = 2131755185;
    public static final int faq_2_android = 2131755186;
    public static final int faq_3 = 2131755187;
    public static final int faq_common_questions = 2131755188;
    public static final int faq_send_feedback = 2131755189;
    public static final int female = 2131755191;
    public static final int files_path_core_ad = 2131755192;
    public static final int fitness_level = 2131755194;
    public static final int for_runner = 2131755195;
    public static final int for_special_area = 2131755196;
    public static final int free = 2131755197;
    public static final int free_7_days_trial = 2131755198;
    public static final int free_7_days_trial_1 = 2131755199;
    public static final int free_trial_des = 2131755200;
    public static final int get_app = 2131755203;
    public static final int give_up = 2131755204;
    public static final int go_premium = 2131755205;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755218;
    public static final int hiit = 2131755219;
    public static final int home = 2131755221;
    public static final int how_tall = 2131755222;
    public static final int iap_detail = 2131755223;
    public static final int install = 2131755225;
    public static final int intermediate = 2131755227;
    public static final int intermediate_des = 2131755228;
    public static final int intro_stretch_before_sleep = 2131755229;
    public static final int introduction = 2131755230;
    public static final int introduction_content = 2131755231;
    public static final int kg_cm = 2131755235;
    public static final int later = 2131755240;
    public static final int lbs_ft = 2131755242;
    public static final int leg = 2131755243;
    /**
     * lifetime at 2131755265 follows leg at 2131755243, a jump of 22. That is the widest gap
     * between neighbouring fields in this class.
     */
    public static final int lifetime = 2131755265;
    public static final int loading = 2131755267;
    public static final int loading_failed = 2131755268;
    public static final int lose_weight_keep_fit = 2131755270;
    public static final int lower_body = 2131755271;
    public static final int lucky_des = 2131755272;
    public static final int lucky_title = 2131755273;
    public static final int male = 2131755274;
    public static final int man_boobs = 2131755275;
    public static final int man_boobs_introduction = 2131755276;
    /**
     * The eight md_ fields fill 2131755277 to 2131755284 in a row. meal continues the count at
     * 2131755285, since "mea" sorts after "md_": 'e' is 101 and 'd' is 100 in ASCII.
     */
    public static final int md_back_label = 2131755277;
    public static final int md_cancel_label = 2131755278;
    public static final int md_choose_label = 2131755279;
    public static final int md_custom_label = 2131755280;
    public static final int md_done_label = 2131755281;
    public static final int md_error_label = 2131755282;
    public static final int md_presets_label = 2131755283;
    public static final int md_storage_perm_error = 2131755284;
    public static final int meal = 2131755285;
    public static final int min = 2131755286;
    public static final int mine = 2131755287;
    public static final int mins = 2131755288;
    public static final int monthly_subscription = 2131755290;
    public static final int morning = 2131755292;
    public static final int morning_introduction = 2131755293;
    public static final int mtrl_chip_close_icon_content_description = 2131755294;
    public static final int multi_language_default_text = 2131755295;
    public static final int my_profile = 2131755296;
    public static final int my_training = 2131755297;
    public static final int new_folder = 2131755299;
    public static final int no_chagre_des = 2131755300;
    public static final int no_charges = 2131755301;
    public static final int no_google_play_tip = 2131755302;
    public static final int no_risk = 2131755303;
    public static final int one_exercise = 2131755309;
    public static final int one_month = 2131755310;
    public static final int one_time_per_week = 2131755311;
    public static final int password_toggle_content_description = 2131755312;
    /**
     * The four path_password_ fields take 2131755313 to 2131755316 in a row. path_password_eye
     * comes before its two longer variants because it is their shared prefix.
     */
    public static final int path_password_eye = 2131755313;
    public static final int path_password_eye_mask_strike_through = 2131755314;
    public static final int path_password_eye_mask_visible = 2131755315;
    public static final int path_password_strike_through = 2131755316;
    public static final int personal_data = 2131755318;
    public static final int personalized_plan = 2131755319;
    public static final int personalized_plan_des = 2131755320;
    public static final int plan = 2131755321;
    public static final int premium = 2131755322;
    public static final int preparing_data = 2131755323;
    public static final int pro = 2131755325;
    /**
     * pro_instruction_1 to _3 (2131755326 to 2131755328) are separate constants from the
     * tip_pro_instruction_ fields further down. Their names share a suffix, but their values are
     * unrelated.
     */
    public static final int pro_instruction_1 = 2131755326;
    public static final int pro_instruction_2 = 2131755327;
    public static final int pro_instruction_3 = 2131755328;
    public static final int program_length = 2131755329;
    public static final int purchased_failed = 2131755331;
    public static final int purchased_failed_title = 2131755332;
    public static final int purchased_success = 2131755333;
    /**
     * The ten quit fields span 2131755334 to 2131755343. quit_text_7_en sorts after quit_text_6 by
     * its digit, so its longer suffix has no effect on its place in the list.
     */
    public static final int quit = 2131755334;
    public static final int quit_description = 2131755335;
    public static final int quit_text_1 = 2131755336;
    public static final int quit_text_2 = 2131755337;
    public static final int quit_text_3 = 2131755338;
    public static final int quit_text_4 = 2131755339;
    public static final int quit_text_5 = 2131755340;
    public static final int quit_text_6 = 2131755341;
    public static final int quit_text_7_en = 2131755342;
    public static final int quit_title = 2131755343;
    public static final int rate_main_message = 2131755347;
    public static final int recent = 2131755351;
    public static final int recommended_for_you = 2131755352;
    public static final int reminder_workout_day_tip = 2131755356;
    public static final int remove_ad = 2131755358;
    /**
     * The four roboto_ fields hold 2131755375 to 2131755378. They follow remove_ad at 2131755358
     * after a jump of 17.
     */
    public static final int roboto_condensed = 2131755375;
    public static final int roboto_light = 2131755376;
    public static final int roboto_medium = 2131755377;
    public static final int roboto_regular = 2131755378;
    public static final int routines = 2131755379;
    /**
     * rp_CANCEL heads the rp_ block because 'C' (67) sorts below 'b' (98). From there the 56 rp_
     * fields run unbroken from 2131755380 to 2131755435.
     */
    public static final int rp_CANCEL = 2131755380;
    public static final int rp_bmi = 2131755381;
    public static final int rp_bmi_healthy_weight = 2131755382;
    public static final int rp_bmi_moderately_obese = 2131755383;
    public static final int rp_bmi_overweight = 2131755384;
    public static final int rp_bmi_severely_obese = 2131755385;
    public static final int rp_bmi_severely_underweight = 2131755386;
    public static final int rp_bmi_underweight = 2131755387;
    public static final int rp_bmi_unit = 2131755388;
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
     * s1 through s7 pick up directly after rp_year_of_birth, at 2131755436 to 2131755442. save_x
     * then jumps to 2131755446, since digits sort ahead of letters.
     */
    public static final int s1 = 2131755436;
    public static final int s2 = 2131755437;
    public static final int s3 = 2131755438;
    public static final int s4 = 2131755439;
    public static final int s5 = 2131755440;
    public static final int s6 = 2131755441;
    public static final int s7 = 2131755442;
    public static final int save_x = 2131755446;
    public static final int sd_card_permission = 2131755448;
    public static final int search_menu_title = 2131755449;
    public static final int select_gender = 2131755450;
    public static final int select_gender_des = 2131755451;
    public static final int select_plan = 2131755452;
    public static final int select_workout_day_tip = 2131755455;
    public static final int selfad_title = 2131755456;
    public static final int set_your_workout_day = 2131755463;
    public static final int sign_out = 2131755473;
    public static final int sign_out_tip = 2131755474;
    public static final int skip = 2131755476;
    public static final int skip_cooldown = 2131755477;
    public static final int skip_warmup = 2131755478;
    public static final int sleep = 2131755479;
    public static final int sleep_workout = 2131755480;
    public static final int slim_face = 2131755481;
    public static final int slim_face_des = 2131755482;
    public static final int snooze = 2131755483;
    public static final int snooze_reminder = 2131755484;
    public static final int special_offer = 2131755486;
    public static final int special_tip = 2131755487;
    public static final int status_bar_notification_info_overflow = 2131755489;
    public static final int stomach = 2131755490;
    public static final int stretch_back_title = 2131755491;
    public static final int stretch_neck_title = 2131755492;
    public static final int stretch_run_post_title = 2131755493;
    public static final int stretch_run_pre_title = 2131755494;
    public static final int sub_month = 2131755495;
    public static final int sub_year = 2131755496;
    public static final int success = 2131755497;
    public static final int sync_success = 2131755502;
    public static final int tap_again_to_exit = 2131755503;
    public static final int target_weight = 2131755505;
    /**
     * td_CANCEL and td_OK come before td_action_settings because uppercase sorts first. Together
     * with the names after them they fill 2131755506 to 2131755532: 27 contiguous values.
     */
    public static final int td_CANCEL = 2131755506;
    public static final int td_OK = 2131755507;
    public static final int td_action_settings = 2131755508;
    public static final int td_coach_tips = 2131755509;
    public static final int td_complete = 2131755510;
    public static final int td_congratulations = 2131755511;
    public static final int td_day_left = 2131755512;
    public static final int td_days_left = 2131755513;
    public static final int td_default_text = 2131755514;
    public static final int td_do_the_exercise = 2131755515;
    public static final int td_each_side = 2131755516;
    public static final int td_enter_weight = 2131755517;
    public static final int td_exercise = 2131755518;
    public static final int td_feedback_email_title = 2131755519;
    public static final int td_feedback_mail_text = 2131755520;
    public static final int td_finished = 2131755521;
    public static final int td_get_permission_text = 2131755522;
    public static final int td_have_a_rest = 2131755523;
    public static final int td_movement_accuracy = 2131755524;
    public static final int td_mute = 2131755525;
    public static final int td_next = 2131755526;
    public static final int td_no = 2131755527;
    public static final int td_no_more_action = 2131755528;
    public static final int td_permission_explained_text_keep_data_needs_media = 2131755529;
    public static final int td_permission_explained_text_tts_needs_media = 2131755530;
    public static final int td_permission_explained_title = 2131755531;
    public static final int td_progress = 2131755532;
    /**
     * td_ready at 2131755540 follows td_progress at 2131755532, leaving seven numbers unnamed in
     * the middle of the td_ group. From td_ready to td_yes the 32 names take 2131755540 to
     * 2131755571 without a gap.
     */
    public static final int td_ready = 2131755540;
    public static final int td_ready_to_go = 2131755541;
    public static final int td_repeat_title_text = 2131755542;
    public static final int td_reps = 2131755543;
    public static final int td_reset_current_level = 2131755544;
    public static final int td_rest = 2131755545;
    public static final int td_rest_day = 2131755546;
    public static final int td_restart = 2131755547;
    public static final int td_seconds = 2131755548;
    public static final int td_set = 2131755549;
    public static final int td_set_reminder = 2131755550;
    public static final int td_share_text = 2131755551;
    public static final int td_share_title = 2131755552;
    public static final int td_sound = 2131755553;
    public static final int td_sound_option = 2131755554;
    public static final int td_start = 2131755555;
    public static final int td_start_new_level = 2131755556;
    public static final int td_test_result_tip = 2131755557;
    public static final int td_the_next = 2131755558;
    public static final int td_tip = 2131755559;
    public static final int td_tip_complete = 2131755560;
    public static final int td_tip_exit_work = 2131755561;
    public static final int td_tip_recomplete = 2131755562;
    public static final int td_tip_rest_day = 2131755563;
    public static final int td_tip_restart = 2131755564;
    public static final int td_toast_complete_pre_days = 2131755565;
    public static final int td_tts_have_a_rest = 2131755566;
    public static final int td_tts_voice = 2131755567;
    public static final int td_v_half_time = 2131755568;
    public static final int td_video = 2131755569;
    public static final int td_voice_guide = 2131755570;
    public static final int td_yes = 2131755571;
    public static final int then_year = 2131755573;
    public static final int thirtyday_subtitle_body = 2131755576;
    public static final int time_count = 2131755579;
    public static final int time_per_week = 2131755580;
    public static final int times_count = 2131755581;
    public static final int tip_add_rest_time = 2131755582;
    public static final int tip_change_in_setting = 2131755583;
    /**
     * The four tip_pro_btn_sub_ fields take 2131755584 to 2131755587. Each _des variant sits right
     * after its shorter partner, because a name sorts ahead of any longer name that starts with
     * it.
     */
    public static final int tip_pro_btn_sub_1_month = 2131755584;
    public static final int tip_pro_btn_sub_1_month_des = 2131755585;
    public static final int tip_pro_btn_sub_1_year = 2131755586;
    public static final int tip_pro_btn_sub_1_year_des = 2131755587;
    public static final int tip_pro_cancel = 2131755588;
    /**
     * tip_pro_instruction (2131755589) and tip_pro_instruction2 (2131755590) precede
     * tip_pro_instruction_1 because '2' (50) sorts below '_' (95).
     */
    public static final int tip_pro_instruction = 2131755589;
    public static final int tip_pro_instruction2 = 2131755590;
    /**
     * The suffixes follow text order, not number order: _1, _10, _11 and _15 take 2131755591 to
     * 2131755594, and _2 comes later at 2131755595. Code that expects _15 to have the largest
     * value among these fields would be wrong.
     */
    public static final int tip_pro_instruction_1 = 2131755591;
    public static final int tip_pro_instruction_10 = 2131755592;
    public static final int tip_pro_instruction_11 = 2131755593;
    public static final int tip_pro_instruction_15 = 2131755594;
    public static final int tip_pro_instruction_2 = 2131755595;
    public static final int tip_pro_instruction_3 = 2131755596;
    public static final int tip_pro_instruction_4 = 2131755597;
    public static final int tip_pro_instruction_9 = 2131755598;
    /**
     * tip_pro_plan_2 is 2131755600, one past the 2131755599 that tip_pro_instruction_9 would need
     * to be continued by. The plan fields then run in a row up to tip_pro_plan_leg at 2131755607.
     */
    public static final int tip_pro_plan_2 = 2131755600;
    public static final int tip_pro_plan_3 = 2131755601;
    public static final int tip_pro_plan_4 = 2131755602;
    public static final int tip_pro_plan_abs = 2131755603;
    public static final int tip_pro_plan_arm = 2131755604;
    public static final int tip_pro_plan_butt = 2131755605;
    public static final int tip_pro_plan_full_body = 2131755606;
    public static final int tip_pro_plan_leg = 2131755607;
    public static final int toast_network_error = 2131755610;
    public static final int training_day = 2131755613;
    public static final int training_days = 2131755614;
    public static final int training_plan_time = 2131755616;
    public static final int trouble_zone = 2131755617;
    public static final int trouble_zone_abs = 2131755618;
    public static final int trouble_zone_arm = 2131755619;
    public static final int trouble_zone_chest = 2131755620;
    public static final int trouble_zone_lower_body = 2131755621;
    /**
     * ttslib_OK opens its group for the same uppercase-first reason. The sixteen ttslib_ fields
     * take 2131755627 to 2131755642 in a row.
     */
    public static final int ttslib_OK = 2131755627;
    public static final int ttslib_cancel = 2131755628;
    public static final int ttslib_download = 2131755629;
    public static final int ttslib_download_audio_file = 2131755630;
    public static final int ttslib_download_tts = 2131755631;
    public static final int ttslib_initialize_tts = 2131755632;
    public static final int ttslib_loading = 2131755633;
    public static final int ttslib_no = 2131755634;
    public static final int ttslib_no_tts_engine = 2131755635;
    public static final int ttslib_select_tts = 2131755636;
    public static final int ttslib_setting = 2131755637;
    public static final int ttslib_test_result_tip = 2131755638;
    public static final int ttslib_tip = 2131755639;
    public static final int ttslib_tts_engine_list_title = 2131755640;
    public static final int ttslib_tts_not_hear_tip = 2131755641;
    public static final int ttslib_yes = 2131755642;
    public static final int unlock = 2131755644;
    public static final int user_choice = 2131755646;
    public static final int v_cut_introduction = 2131755647;
    public static final int v_lines = 2131755648;
    public static final int warm_up = 2131755649;
    public static final int warm_up_ready = 2131755650;
    public static final int warmup_completed = 2131755651;
    public static final int watch = 2131755652;
    public static final int watch_video = 2131755653;
    public static final int watch_video_detail = 2131755654;
    public static final int watch_video_to_unlock = 2131755655;
    public static final int weeks = 2131755657;
    public static final int weekx = 2131755658;
    public static final int welcome = 2131755664;
    public static final int welcome_des = 2131755665;
    public static final int well_done = 2131755666;
    public static final int what_your_birthday = 2131755667;
    public static final int what_your_fitness_level = 2131755668;
    public static final int what_your_gender = 2131755669;
    public static final int what_your_trouble_zone = 2131755670;
    public static final int what_your_weight = 2131755671;
    public static final int wider_shoulder_beginner_introduction = 2131755672;
    public static final int wider_shoulder_intermediate_advanced_introduction = 2131755673;
    public static final int wider_shoulders = 2131755674;
    public static final int workout_level_advanced = 2131755676;
    public static final int workout_level_intermediate = 2131755677;
    public static final int workouts = 2131755678;
    public static final int workouts_for_sexier_body = 2131755679;
    public static final int workouts_per_week = 2131755680;
    public static final int x_exercises = 2131755682;
    public static final int yearly_subscription = 2131755683;
    /**
     * your_profile_des holds 2131755685, the largest value here, as the last name in sort order.
     * yearly_subscription at 2131755683 leaves 2131755684 unnamed just before it.
     */
    public static final int your_profile_des = 2131755685;

    /**
     * With the constructor private, code outside the class cannot create an instance. No other
     * constructor exists, so no instance is ever built, and every field is used only through the
     * class name.
     */
    private R$string() {
    }
}
