/*
 * Holds integer identifiers for string resources as static final constants, so other code can
 * refer to a string by a compile-time constant rather than by its text. The class has no state or
 * behaviour beyond these constants and cannot be instantiated.
 */
package com.zj.lib.tts;

/**
 * Every field is a static final int set to a literal, so the Java compiler inlines each value
 * wherever it is used as a constant expression; changing a value here means recompiling every
 * class that uses it.
 */
public final class R$string {
    /**
     * Constants are ordered by name and their values rise in the same order, but not contiguously:
     * for example abc_font_family_title_material is 2131755030 while the next entry,
     * abc_search_hint, is 2131755041. Code should therefore never derive one id from another by
     * arithmetic.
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
    public static final int abc_search_hint = 2131755041;
    public static final int abc_searchview_description_clear = 2131755042;
    public static final int abc_searchview_description_query = 2131755043;
    public static final int abc_searchview_description_search = 2131755044;
    public static final int abc_searchview_description_submit = 2131755045;
    public static final int abc_searchview_description_voice = 2131755046;
    public static final int abc_shareactionprovider_share_with = 2131755047;
    public static final int abc_shareactionprovider_share_with_application = 2131755048;
    public static final int abc_toolbar_collapse_description = 2131755049;
    public static final int roboto_condensed = 2131755375;
    public static final int roboto_light = 2131755376;
    public static final int roboto_medium = 2131755377;
    public static final int roboto_regular = 2131755378;
    public static final int search_menu_title = 2131755449;
    public static final int status_bar_notification_info_overflow = 2131755489;
    /**
     * The ttslib_ entries are the one fully consecutive run here, sixteen ids from 2131755627 to
     * 2131755642 with no gaps.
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

    /**
     * The private constructor blocks instantiation, so the class serves only as a namespace for
     * the constants above.
     */
    private R$string() {
    }
}
