/*
 * Holds integer IDs for string resources as static final int fields, for code that looks up a
 * string by its ID. Most fields get their value at declaration. Twelve fields in the lib_rate
 * group are declared without a value and are assigned in the static initializer when the class is
 * initialized. Nothing changes after that, and the class cannot be instantiated.
 */
package com.dalrarix.lib;

/**
 * String resource IDs.
 */
public final class R$string {
    /**
     * A private constructor leaves the class as a holder of static fields only, with no instances.
     */
    private R$string() {}

    /**
     * A value set at declaration is a constant expression, so Java copies it into every class that
     * reads it, and those classes must be recompiled when it changes.
     */
    public static final int abc_action_bar_home_description = 0x7f100003;
    public static final int abc_action_bar_up_description = 0x7f100004;
    public static final int abc_action_menu_overflow_description = 0x7f100005;
    public static final int abc_action_mode_done = 0x7f100006;
    public static final int abc_activity_chooser_view_see_all = 0x7f100007;
    public static final int abc_activitychooserview_choose_application = 0x7f100008;
    public static final int abc_capital_off = 0x7f100009;
    public static final int abc_capital_on = 0x7f10000a;
    public static final int abc_font_family_body_1_material = 0x7f10000b;
    public static final int abc_font_family_body_2_material = 0x7f10000c;
    public static final int abc_font_family_button_material = 0x7f10000d;
    public static final int abc_font_family_caption_material = 0x7f10000e;
    public static final int abc_font_family_display_1_material = 0x7f10000f;
    public static final int abc_font_family_display_2_material = 0x7f100010;
    public static final int abc_font_family_display_3_material = 0x7f100011;
    public static final int abc_font_family_display_4_material = 0x7f100012;
    public static final int abc_font_family_headline_material = 0x7f100013;
    public static final int abc_font_family_menu_material = 0x7f100014;
    public static final int abc_font_family_subhead_material = 0x7f100015;
    public static final int abc_font_family_title_material = 0x7f100016;
    public static final int abc_menu_alt_shortcut_label = 0x7f100017;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100018;
    public static final int abc_menu_delete_shortcut_label = 0x7f100019;
    public static final int abc_menu_enter_shortcut_label = 0x7f10001a;
    public static final int abc_menu_function_shortcut_label = 0x7f10001b;
    public static final int abc_menu_meta_shortcut_label = 0x7f10001c;
    public static final int abc_menu_shift_shortcut_label = 0x7f10001d;
    public static final int abc_menu_space_shortcut_label = 0x7f10001e;
    public static final int abc_menu_sym_shortcut_label = 0x7f10001f;
    public static final int abc_prepend_shortcut_label = 0x7f100020;
    public static final int abc_search_hint = 0x7f100021;
    public static final int abc_searchview_description_clear = 0x7f100022;
    public static final int abc_searchview_description_query = 0x7f100023;
    public static final int abc_searchview_description_search = 0x7f100024;
    public static final int abc_searchview_description_submit = 0x7f100025;
    public static final int abc_searchview_description_voice = 0x7f100026;
    public static final int abc_shareactionprovider_share_with = 0x7f100027;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100028;
    public static final int abc_toolbar_collapse_description = 0x7f100029;
    /**
     * With no initializer this is a blank final, not a constant variable. Readers load its value
     * at run time, and it cannot be a switch case label. The static block must assign it exactly
     * once, or the class does not compile.
     */
    public static final int lib_rate_btn_cancel;
    public static final int lib_rate_btn_close;
    public static final int lib_rate_btn_go_market;
    public static final int lib_rate_btn_rate;
    public static final int lib_rate_btn_submit;
    public static final int lib_rate_dialog_tip;
    public static final int lib_rate_dislike;
    /**
     * This continues the group's ascending sequence: lib_rate_dislike is assigned 0x7f1000f2 in
     * the static block, so option_1 follows at 0x7f1000f3.
     */
    public static final int lib_rate_feedback_option_1 = 0x7f1000f3;
    public static final int lib_rate_feedback_option_2 = 0x7f1000f4;
    public static final int lib_rate_feedback_option_3 = 0x7f1000f5;
    public static final int lib_rate_feedback_option_4 = 0x7f1000f6;
    /**
     * The names skip option 5, but the IDs do not: option_4 is 0x7f1000f6 and option_6 takes the
     * next value, 0x7f1000f7.
     */
    public static final int lib_rate_feedback_option_6 = 0x7f1000f7;
    public static final int lib_rate_feedback_title = 0x7f1000f8;
    public static final int lib_rate_five_stars_confirm_tip;
    /**
     * 0x7f1000fa comes right after 0x7f1000f9, which the static block gives
     * five_stars_confirm_tip, so both kinds of field share one sequence.
     */
    public static final int lib_rate_five_stars_tip = 0x7f1000fa;
    public static final int lib_rate_hate_it;
    public static final int lib_rate_it_is_ok;
    public static final int lib_rate_like_it;
    public static final int lib_rate_love_it;
    public static final int lib_rate_roboto_medium = 0x7f1000ff;
    public static final int lib_rate_roboto_regular = 0x7f100100;
    /**
     * These values jump from 0x7f100100 to 0x7f1001b9, so one field's ID cannot be worked out by
     * adding an offset to another's.
     */
    public static final int search_menu_title = 0x7f1001b9;
    public static final int status_bar_notification_info_overflow = 0x7f1001e1;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only value. The
        // values follow the order of the declarations above.
        lib_rate_btn_cancel = 0x7f1000ec;
        lib_rate_btn_close = 0x7f1000ed;
        lib_rate_btn_go_market = 0x7f1000ee;
        lib_rate_btn_rate = 0x7f1000ef;
        lib_rate_btn_submit = 0x7f1000f0;
        lib_rate_dialog_tip = 0x7f1000f1;
        lib_rate_dislike = 0x7f1000f2;
        lib_rate_five_stars_confirm_tip = 0x7f1000f9;
        // The four reaction labels take consecutive IDs 0x7f1000fb to 0x7f1000fe in the order
        // hate, ok, like, love.
        lib_rate_hate_it = 0x7f1000fb;
        lib_rate_it_is_ok = 0x7f1000fc;
        lib_rate_like_it = 0x7f1000fd;
        lib_rate_love_it = 0x7f1000fe;
    }
}
