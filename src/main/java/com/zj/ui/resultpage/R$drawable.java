package com.zj.ui.resultpage;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and callers read fields statically, as R$drawable.rp_complete_cup.
 */
public final class R$drawable {
	/**
	 * Empty and private so no instance can be made outside the class; no member needs one, since
	 * every field is static.
	 */
	private R$drawable() {
		
	}
	
	/**
	 * Each field is a constant variable set from a literal, so javac copies its value into every
	 * class that reads it. Changing a number here leaves callers that were already compiled using
	 * the old number until they are recompiled. The abc_ fields run from 0x7f080006 to 0x7f080059,
	 * rising by one per field in declaration order, which makes 84 entries.
	 */
	public static final int  abc_ab_share_pack_mtrl_alpha 	= 0x7f080006; 
	public static final int 	abc_action_bar_item_background_material = 0x7f080007;
	public static final int 	abc_btn_borderless_material = 0x7f080008;
	public static final int 	abc_btn_check_material = 0x7f080009;
	public static final int 	abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
	public static final int 	abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
	public static final int 	abc_btn_colored_material = 0x7f08000c;
	public static final int 	abc_btn_default_mtrl_shape = 0x7f08000d;
	public static final int 	abc_btn_radio_material = 0x7f08000e;
	public static final int 	abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
	public static final int 	abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
	public static final int 	abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
	public static final int 	abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
	public static final int 	abc_cab_background_internal_bg = 0x7f080013;
	public static final int 	abc_cab_background_top_material = 0x7f080014;
	public static final int 	abc_cab_background_top_mtrl_alpha = 0x7f080015;
	public static final int 	abc_control_background_material = 0x7f080016;
	public static final int 	abc_dialog_material_background = 0x7f080017;
	public static final int 	abc_edit_text_material = 0x7f080018;
	public static final int 	abc_ic_ab_back_material = 0x7f080019;
	public static final int 	abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
	public static final int 	abc_ic_clear_material = 0x7f08001b;
	public static final int 	abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
	public static final int 	abc_ic_go_search_api_material = 0x7f08001d;
	public static final int 	abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
	public static final int 	abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
	public static final int 	abc_ic_menu_overflow_material = 0x7f080020;
	public static final int 	abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
	public static final int 	abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
	public static final int 	abc_ic_menu_share_mtrl_alpha = 0x7f080023;
	public static final int 	abc_ic_search_api_material = 0x7f080024;
	public static final int 	abc_ic_star_black_16dp = 0x7f080025;
	public static final int 	abc_ic_star_black_36dp = 0x7f080026;
	public static final int 	abc_ic_star_black_48dp = 0x7f080027;
	public static final int 	abc_ic_star_half_black_16dp = 0x7f080028;
	public static final int 	abc_ic_star_half_black_36dp = 0x7f080029;
	public static final int 	abc_ic_star_half_black_48dp = 0x7f08002a;
	public static final int 	abc_ic_voice_search_api_material = 0x7f08002b;
	public static final int 	abc_item_background_holo_dark = 0x7f08002c;
	public static final int 	abc_item_background_holo_light = 0x7f08002d;
	public static final int 	abc_list_divider_material = 0x7f08002e;
	public static final int 	abc_list_divider_mtrl_alpha = 0x7f08002f;
	public static final int 	abc_list_focused_holo = 0x7f080030;
	public static final int 	abc_list_longpressed_holo = 0x7f080031;
	public static final int 	abc_list_pressed_holo_dark = 0x7f080032;
	public static final int 	abc_list_pressed_holo_light = 0x7f080033;
	public static final int 	abc_list_selector_background_transition_holo_dark = 0x7f080034;
	public static final int 	abc_list_selector_background_transition_holo_light = 0x7f080035;
	public static final int 	abc_list_selector_disabled_holo_dark = 0x7f080036;
	public static final int 	abc_list_selector_disabled_holo_light = 0x7f080037;
	public static final int 	abc_list_selector_holo_dark = 0x7f080038;
	public static final int 	abc_list_selector_holo_light = 0x7f080039;
	public static final int 	abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
	public static final int 	abc_popup_background_mtrl_mult = 0x7f08003b;
	public static final int 	abc_ratingbar_indicator_material = 0x7f08003c;
	public static final int 	abc_ratingbar_material = 0x7f08003d;
	public static final int 	abc_ratingbar_small_material = 0x7f08003e;
	public static final int 	abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
	public static final int 	abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
	public static final int 	abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
	public static final int 	abc_scrubber_primary_mtrl_alpha = 0x7f080042;
	public static final int 	abc_scrubber_track_mtrl_alpha = 0x7f080043;
	public static final int 	abc_seekbar_thumb_material = 0x7f080044;
	public static final int 	abc_seekbar_tick_mark_material = 0x7f080045;
	public static final int 	abc_seekbar_track_material = 0x7f080046;
	public static final int 	abc_spinner_mtrl_am_alpha = 0x7f080047;
	public static final int 	abc_spinner_textfield_background_material = 0x7f080048;
	public static final int 	abc_switch_thumb_material = 0x7f080049;
	public static final int 	abc_switch_track_mtrl_alpha = 0x7f08004a;
	public static final int 	abc_tab_indicator_material = 0x7f08004b;
	public static final int 	abc_tab_indicator_mtrl_alpha = 0x7f08004c;
	public static final int 	abc_text_cursor_material = 0x7f08004d;
	public static final int 	abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
	public static final int 	abc_text_select_handle_left_mtrl_light = 0x7f08004f;
	public static final int 	abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
	public static final int 	abc_text_select_handle_middle_mtrl_light = 0x7f080051;
	public static final int 	abc_text_select_handle_right_mtrl_dark = 0x7f080052;
	public static final int 	abc_text_select_handle_right_mtrl_light = 0x7f080053;
	public static final int 	abc_textfield_activated_mtrl_alpha = 0x7f080054;
	public static final int 	abc_textfield_default_mtrl_alpha = 0x7f080055;
	public static final int 	abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
	public static final int 	abc_textfield_search_default_mtrl_alpha = 0x7f080057;
	public static final int 	abc_textfield_search_material = 0x7f080058;
	/**
	 * Ends the abc_ run at 0x7f080059, while the ad_ group below starts at 0x7f08005e, so values
	 * are not contiguous and no id should be computed from another by adding an offset.
	 */
	public static final int 	abc_vector_test = 0x7f080059;

	/**
	 * ad_mark is declared first but holds 0x7f080065, above the six fields that follow it
	 * (0x7f08005e to 0x7f080063); sorting by declaration would not sort by value.
	 */
	public static final int   ad_mark                                   = 0x7f080065;
	public static final int   ad_bg_full_loading_dialog                 = 0x7f08005e;
	public static final int   ad_browser_progressbar                    = 0x7f08005f;
	public static final int   ad_consent_dialog_background              = 0x7f080060;
	public static final int   ad_consent_dialog_background_dark         = 0x7f080061;
	public static final int   ad_consent_dialog_btn_background          = 0x7f080062;
	public static final int   ad_consent_dialog_btn_background_dark     = 0x7f080063;
	/**
	 * Here 0x7f080068 comes before 0x7f080066 and 0x7f080067, and ad_exit_card_dialog_bg takes
	 * 0x7f080064 last; the 11 ad_ fields fill 0x7f08005e through 0x7f080068 with each value used
	 * once.
	 */
	public static final int   ad_native_card_btn_background             = 0x7f080068;
	public static final int   ad_native_banner_background               = 0x7f080066;
	public static final int   ad_native_bunner_btn_background           = 0x7f080067;
	public static final int   ad_exit_card_dialog_bg                    = 0x7f080064;
	/**
	 * These five jump to the 0x7f0800d6 to 0x7f0800dd range, again out of declaration order:
	 * btn_download_nativead at 0x7f0800d9 precedes the bgdialog_ values 0x7f0800d6 and 0x7f0800d7.
	 */
	public static final int   btn_download_nativead                     = 0x7f0800d9;
	public static final int   bgdialog_dark_normal                      = 0x7f0800d6;
	public static final int   bgdialog_light_normal                     = 0x7f0800d7;
	public static final int   button_dark                               = 0x7f0800dc;
	public static final int   button_light                              = 0x7f0800dd;


	/**
	 * From here to notify_panel_notification_icon_bg, values rise in declaration order; the
	 * common_ fields fill 0x7f0800e0 through 0x7f0800f2 without a gap.
	 */
	public static final int	common_full_open_on_phone = 0x7f0800e0;
	public static final int	common_google_signin_btn_icon_dark = 0x7f0800e1;
	public static final int	common_google_signin_btn_icon_dark_focused = 0x7f0800e2;
	public static final int	common_google_signin_btn_icon_dark_normal = 0x7f0800e3;
	public static final int	common_google_signin_btn_icon_dark_normal_background = 0x7f0800e4;
	public static final int	common_google_signin_btn_icon_disabled = 0x7f0800e5;
	public static final int	common_google_signin_btn_icon_light = 0x7f0800e6;
	public static final int	common_google_signin_btn_icon_light_focused = 0x7f0800e7;
	public static final int	common_google_signin_btn_icon_light_normal = 0x7f0800e8;
	public static final int	common_google_signin_btn_icon_light_normal_background = 0x7f0800e9;
	/**
	 * The text_ variants repeat the icon_ sequence above (dark, focused, normal,
	 * normal_background, disabled, then the light set), nine values each: 0x7f0800e1 to 0x7f0800e9
	 * and 0x7f0800ea to 0x7f0800f2.
	 */
	public static final int	common_google_signin_btn_text_dark = 0x7f0800ea;
	public static final int	common_google_signin_btn_text_dark_focused = 0x7f0800eb;
	public static final int	common_google_signin_btn_text_dark_normal = 0x7f0800ec;
	public static final int	common_google_signin_btn_text_dark_normal_background = 0x7f0800ed;
	public static final int	common_google_signin_btn_text_disabled = 0x7f0800ee;
	public static final int	common_google_signin_btn_text_light = 0x7f0800ef;
	public static final int	common_google_signin_btn_text_light_focused = 0x7f0800f0;
	public static final int	common_google_signin_btn_text_light_normal = 0x7f0800f1;
	public static final int	common_google_signin_btn_text_light_normal_background = 0x7f0800f2;
	public static final int	funny_ad_close = 0x7f08010a;
	public static final int	googleg_disabled_color_18 = 0x7f08010b;
	public static final int	googleg_standard_color_18 = 0x7f08010c;
	public static final int	ic_result_light_small = 0x7f080199;
	public static final int	icon_googleplay = 0x7f0801e0;
	public static final int	icon_halfstar = 0x7f0801e1;
	public static final int	icon_star = 0x7f0801e4;
	/**
	 * The notification_ fields step by one from 0x7f08020b to 0x7f080211, then resume at
	 * 0x7f080213; no field in this class holds 0x7f080212.
	 */
	public static final int	notification_action_background = 0x7f08020b;
	public static final int	notification_bg = 0x7f08020c;
	public static final int	notification_bg_low = 0x7f08020d;
	public static final int	notification_bg_low_normal = 0x7f08020e;
	public static final int	notification_bg_low_pressed = 0x7f08020f;
	public static final int	notification_bg_normal = 0x7f080210;
	public static final int	notification_bg_normal_pressed = 0x7f080211;
	public static final int	notification_icon_background = 0x7f080213;
	public static final int	notification_template_icon_bg = 0x7f080214;
	public static final int	notification_template_icon_low_bg = 0x7f080215;
	public static final int	notification_tile_bg = 0x7f080216;
	public static final int	notify_panel_notification_icon_bg = 0x7f080217;

	/**
	 * The 22 fields q4 through qp hold consecutive values 0x7f080259 to 0x7f08026e. The names run
	 * through digits and then letters, and each step adds one to the value, for example q9 is
	 * 0x7f08025e and qa is 0x7f08025f.
	 */
	public static final int q4   = 0x7f080259;
	public static final int q5   = 0x7f08025a;
	public static final int q6   = 0x7f08025b;
	public static final int q7   = 0x7f08025c;
	public static final int q8   = 0x7f08025d;
	public static final int q9   = 0x7f08025e;
	public static final int qa   = 0x7f08025f;
	public static final int qb   = 0x7f080260;
	public static final int qc   = 0x7f080261;
	public static final int qd   = 0x7f080262;
	public static final int qe   = 0x7f080263;
	public static final int qf   = 0x7f080264;
	public static final int qg   = 0x7f080265;
	public static final int qh   = 0x7f080266;
	public static final int qi   = 0x7f080267;
	public static final int qj   = 0x7f080268;
	public static final int qk   = 0x7f080269;
	public static final int ql   = 0x7f08026a;
	public static final int qm   = 0x7f08026b;
	public static final int qn   = 0x7f08026c;
	public static final int qo   = 0x7f08026d;
	/**
	 * qp closes the run at 0x7f08026e, and result_shade takes the next value, 0x7f08026f, so this
	 * run together with result_shade and the rp_ fields forms one unbroken block up to 0x7f08028b.
	 */
	public static final int qp    = 0x7f08026e;

	
	public static final int result_shade = 0x7f08026f;
	
	/**
	 * The 28 rp_ fields cover 0x7f080270 through 0x7f08028b, each value used once. Their values
	 * follow the alphabetical order of the names, not the order in which they are written.
	 */
	public static final int rp_bg_blue_btn = 0x7f080270;
	public static final int rp_bg_result_item = 0x7f080271;
	public static final int rp_bg_set_goal_btn = 0x7f080272;
	public static final int rp_bg_unit = 0x7f080273;
	public static final int rp_bg_unit_selected = 0x7f080275;
	public static final int rp_bg_unit_un_selected = 0x7f080276;
	/**
	 * rp_bg_unit_on is 0x7f080274, one above rp_bg_unit (0x7f080273) and one below
	 * rp_bg_unit_selected (0x7f080275). That matches the name order even though this field is
	 * written after both.
	 */
	public static final int rp_bg_unit_on = 0x7f080274;
	public static final int rp_btn_next_bg = 0x7f080277;
	public static final int rp_complete_bg = 0x7f080278;
	public static final int rp_complete_cup = 0x7f080279;
	public static final int rp_dialog_material_background_light = 0x7f08027a;
	public static final int rp_feel_level_checkbox = 0x7f08027b;
	/**
	 * unchecked (0x7f08027d) is written before checked (0x7f08027c); the lower value going to
	 * checked is consistent with checked sorting first.
	 */
	public static final int rp_feel_level_unchecked = 0x7f08027d;
	public static final int rp_feel_level_checked = 0x7f08027c;
	/**
	 * By value, 0x7f08027e to 0x7f080286 run add, arrow_down, arrow_up, bmi, congratulations,
	 * edit, reminder, share, weight, which is alphabetical; the declarations below list them in a
	 * different order.
	 */
	public static final int rp_ic_arrow_down_orange = 0x7f08027f;
	public static final int rp_ic_add_orange = 0x7f08027e;
	public static final int rp_ic_bmi_orange = 0x7f080281;
	public static final int rp_ic_reminder_orange = 0x7f080284;
	public static final int rp_ic_share_black = 0x7f080285;
	public static final int rp_ic_weight_orange = 0x7f080286;
	public static final int rp_ic_congratulations = 0x7f080282;
	public static final int rp_ic_arrow_up_orange = 0x7f080280;
	public static final int rp_ic_edit_orange = 0x7f080283;
	/**
	 * rp_pic_exercise_complete (0x7f08028a) is declared ahead of three lower rp_icon_ values,
	 * 0x7f080289, 0x7f080288 and 0x7f080287, with gender_off holding the lowest.
	 */
	public static final int rp_pic_exercise_complete = 0x7f08028a;
	public static final int rp_icon_google_fit = 0x7f080289;
	public static final int rp_icon_gender_on = 0x7f080288;
	public static final int rp_icon_gender_off = 0x7f080287;
	public static final int rp_time_picker_divider = 0x7f08028b;
	
	/**
	 * The tooltip_ fields jump to 0x7f0802c9 and 0x7f0802ca after the block that ends at
	 * 0x7f08028b.
	 */
	public static final int tooltip_frame_dark = 0x7f0802c9;
	public static final int tooltip_frame_light = 0x7f0802ca;
	/**
	 * At 0x7f0802ce this is the highest value in the class. Like every field here it is only a
	 * number: a Resources lookup with an id that no resource holds throws
	 * Resources.NotFoundException.
	 */
	public static final int vector_ic_btn_refresh = 0x7f0802ce;
	
	
}
