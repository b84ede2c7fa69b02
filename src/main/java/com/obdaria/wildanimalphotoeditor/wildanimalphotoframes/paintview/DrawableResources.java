/*
 * A flat table of named int constants with no methods and no instance state, read by callers
 * through static field access. Each field is a static final int set from a literal, so Java treats
 * it as a constant variable and copies its value into every class that reads it. A changed number
 * here therefore reaches only callers that are recompiled. The values rise strictly in declaration
 * order, so no two fields share a value. They come in runs separated by gaps, which matters to any
 * code that steps from one constant to another by arithmetic.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java still supplies a
 * public no-argument one, but an instance holds nothing beyond these static fields.
 */
public final class DrawableResources {
    /**
     * From aa_dialog_bg at 2131230726 to abc_vector_test at 2131230809, the values are
     * consecutive: 84 fields over 84 numbers. Within this run, the difference between two fields
     * equals their distance in the list. For example, abc_btn_check_material minus aa_dialog_bg is
     * 2131230730 - 2131230726 = 4.
     */
    public static final int aa_dialog_bg = 2131230726;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    /**
     * The consecutive run stops here, because 2131230810 is skipped. After
     * alerter_ic_notifications, the next value jumps by four to 2131230815, so adding an offset to
     * an earlier constant does not reliably land on these fields.
     */
    public static final int alerter_ic_notifications = 2131230811;
    public static final int bg_button_normal = 2131230815;
    public static final int bg_button_pressed = 2131230816;
    /**
     * btn_back_dn_black follows bg_button_pressed after a gap of six, 2131230816 to 2131230822,
     * and button then takes the next number.
     */
    public static final int btn_back_dn_black = 2131230822;
    public static final int button = 2131230823;
    /**
     * The crop_ fields form their own unbroken run of 13, from 2131230846 through 2131230858, in
     * the order listed.
     */
    public static final int crop_ic_angle = 2131230846;
    public static final int crop_ic_crop = 2131230847;
    public static final int crop_ic_cross = 2131230848;
    public static final int crop_ic_done = 2131230849;
    public static final int crop_ic_next = 2131230850;
    public static final int crop_ic_reset = 2131230851;
    public static final int crop_ic_rotate = 2131230852;
    public static final int crop_ic_scale = 2131230853;
    public static final int crop_shadow_bottomside = 2131230854;
    public static final int crop_shadow_upside = 2131230855;
    public static final int crop_vector_ic_crop = 2131230856;
    public static final int crop_vector_loader = 2131230857;
    public static final int crop_vector_loader_animated = 2131230858;
    /**
     * fengshan sits alone at 2131230866. No field here uses 2131230859 to 2131230865 or
     * 2131230867.
     */
    public static final int fengshan = 2131230866;
    /**
     * The gc_ fields are another unbroken run of 13, from 2131230868 to 2131230880, so gc_blue +
     * 12 equals gc_yellow.
     */
    public static final int gc_blue = 2131230868;
    public static final int gc_blue_l = 2131230869;
    public static final int gc_dimigo = 2131230870;
    public static final int gc_dt = 2131230871;
    public static final int gc_green = 2131230872;
    public static final int gc_indigo = 2131230873;
    public static final int gc_purple = 2131230874;
    public static final int gc_red_pink = 2131230875;
    public static final int gc_sea = 2131230876;
    public static final int gc_strong_bliss = 2131230877;
    public static final int gc_suba = 2131230878;
    public static final int gc_sunset = 2131230879;
    public static final int gc_yellow = 2131230880;
    /**
     * A wide gap comes before this group. The ic_clipart_ fields start at 2131230919, which is 39
     * above gc_yellow, and run consecutively to 2131230922.
     */
    public static final int ic_clipart_close = 2131230919;
    public static final int ic_clipart_flip = 2131230920;
    public static final int ic_clipart_rotate = 2131230921;
    public static final int ic_clipart_scale = 2131230922;
    /**
     * leaf and leaf_kuang are adjacent at 2131230961 and 2131230962, again 39 above the previous
     * field.
     */
    public static final int leaf = 2131230961;
    public static final int leaf_kuang = 2131230962;
    /**
     * The notification and notify fields are consecutive from 2131230966 to 2131230977: twelve
     * values, with notify_panel_notification_icon_bg last.
     */
    public static final int notification_action_background = 2131230966;
    public static final int notification_bg = 2131230967;
    public static final int notification_bg_low = 2131230968;
    public static final int notification_bg_low_normal = 2131230969;
    public static final int notification_bg_low_pressed = 2131230970;
    public static final int notification_bg_normal = 2131230971;
    public static final int notification_bg_normal_pressed = 2131230972;
    public static final int notification_icon_background = 2131230973;
    public static final int notification_template_icon_bg = 2131230974;
    public static final int notification_template_icon_low_bg = 2131230975;
    public static final int notification_tile_bg = 2131230976;
    public static final int notify_panel_notification_icon_bg = 2131230977;
    /**
     * The remaining fields are scattered. pb_background at 2131230980 and shadow at 2131230983
     * each leave gaps around them. square, texture01 and the two tooltip_frame_ fields take
     * consecutive numbers up to 2131230988, the largest value in the class.
     */
    public static final int pb_background = 2131230980;
    public static final int shadow = 2131230983;
    public static final int square = 2131230985;
    public static final int texture01 = 2131230986;
    /**
     * All these fields are constant expressions with distinct values, so any of them can serve as
     * a case label in a switch over an int without a duplicate-label error.
     */
    public static final int tooltip_frame_dark = 2131230987;
    public static final int tooltip_frame_light = 2131230988;
}
