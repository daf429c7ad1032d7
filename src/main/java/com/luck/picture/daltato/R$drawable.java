/*
 * Lists eighty-four named int constants for static reads; values are distinct and ascend in list
 * order, which is alphabetical by name. Three exo_ families sit in unbroken runs while the
 * remaining entries are spread with gaps between them. Two names here, gif_tag and
 * picture_warning, also appear in R$string with other values, so a reference must be qualified by
 * the right class. As compile-time constants, the values are copied into reading classes, which
 * need recompiling after any change.
 */
package com.luck.picture.daltato;

public final class R$drawable {
    /**
     * arrow_down and arrow_up take adjacent values 2131230820 and 2131230821.
     */
    public static final int arrow_down = 2131230820;
    public static final int arrow_up = 2131230821;
    /**
     * The btn_left trio runs 2131230842 to 2131230844 and the btn_right trio 2131230849 to
     * 2131230851, each selector name sorting just ahead of its false and true pair.
     */
    public static final int btn_left_bottom_selector = 2131230842;
    public static final int btn_left_false = 2131230843;
    public static final int btn_left_true = 2131230844;
    public static final int btn_right_bottom_selector = 2131230849;
    public static final int btn_right_false = 2131230850;
    public static final int btn_right_true = 2131230851;
    public static final int buybuybuy = 2131230852;
    public static final int checkbox_selector = 2131230853;
    public static final int common_ic_camera = 2131230854;
    public static final int common_ic_close_photo = 2131230855;
    public static final int common_ic_image = 2131230856;
    public static final int common_ic_video = 2131230860;
    /**
     * def and def_qq sit on adjacent values, as do sel and sel_qq further down.
     */
    public static final int def = 2131230868;
    public static final int def_qq = 2131230869;
    public static final int dialog_custom_bg = 2131230875;
    public static final int dialog_shadow = 2131230876;
    /**
     * The fourteen exo_controls_ entries run without gaps from 2131230877 to 2131230890.
     */
    public static final int exo_controls_fastforward = 2131230877;
    public static final int exo_controls_fullscreen_enter = 2131230878;
    public static final int exo_controls_fullscreen_exit = 2131230879;
    public static final int exo_controls_next = 2131230880;
    public static final int exo_controls_pause = 2131230881;
    public static final int exo_controls_play = 2131230882;
    public static final int exo_controls_previous = 2131230883;
    public static final int exo_controls_repeat_all = 2131230884;
    public static final int exo_controls_repeat_off = 2131230885;
    public static final int exo_controls_repeat_one = 2131230886;
    public static final int exo_controls_rewind = 2131230887;
    public static final int exo_controls_shuffle_off = 2131230888;
    public static final int exo_controls_shuffle_on = 2131230889;
    public static final int exo_controls_vr = 2131230890;
    /**
     * The eight exo_notification_ entries run 2131230925 to 2131230932; values 2131230891 to
     * 2131230924 between the two runs belong to no field here.
     */
    public static final int exo_notification_fastforward = 2131230925;
    public static final int exo_notification_next = 2131230926;
    public static final int exo_notification_pause = 2131230927;
    public static final int exo_notification_play = 2131230928;
    public static final int exo_notification_previous = 2131230929;
    public static final int exo_notification_rewind = 2131230930;
    public static final int exo_notification_small_icon = 2131230931;
    public static final int exo_notification_stop = 2131230932;
    /**
     * The twenty-two exo_styled_controls_ entries fill 2131230934 through 2131230955 with no gap,
     * the on and off or show and hide variants sitting side by side.
     */
    public static final int exo_styled_controls_audiotrack = 2131230934;
    public static final int exo_styled_controls_check = 2131230935;
    public static final int exo_styled_controls_fastforward = 2131230936;
    public static final int exo_styled_controls_fullscreen_enter = 2131230937;
    public static final int exo_styled_controls_fullscreen_exit = 2131230938;
    public static final int exo_styled_controls_next = 2131230939;
    public static final int exo_styled_controls_overflow_hide = 2131230940;
    public static final int exo_styled_controls_overflow_show = 2131230941;
    public static final int exo_styled_controls_pause = 2131230942;
    public static final int exo_styled_controls_play = 2131230943;
    public static final int exo_styled_controls_previous = 2131230944;
    public static final int exo_styled_controls_repeat_all = 2131230945;
    public static final int exo_styled_controls_repeat_off = 2131230946;
    public static final int exo_styled_controls_repeat_one = 2131230947;
    public static final int exo_styled_controls_rewind = 2131230948;
    public static final int exo_styled_controls_settings = 2131230949;
    public static final int exo_styled_controls_shuffle_off = 2131230950;
    public static final int exo_styled_controls_shuffle_on = 2131230951;
    public static final int exo_styled_controls_speed = 2131230952;
    public static final int exo_styled_controls_subtitle_off = 2131230953;
    public static final int exo_styled_controls_subtitle_on = 2131230954;
    public static final int exo_styled_controls_vr = 2131230955;
    /**
     * Not the same constant as R$string.gif_tag, which holds 2131886251; the two share only the
     * name.
     */
    public static final int gif_tag = 2131230984;
    public static final int ic_camera = 2131230989;
    public static final int ic_check = 2131230990;
    public static final int ic_checked = 2131230993;
    public static final int ic_delete_photo = 2131230999;
    public static final int ic_picture_lib_return = 2131231025;
    public static final int ic_placeholder = 2131231026;
    public static final int ic_video_play = 2131231051;
    public static final int image_placeholder = 2131231057;
    public static final int item_select_bg = 2131231066;
    public static final int kprogresshud_spinner = 2131231076;
    public static final int more_1x = 2131231115;
    public static final int num_oval = 2131231145;
    public static final int orange_oval = 2131231146;
    /**
     * picture_back through picture_warning take four consecutive values, 2131231152 to 2131231155.
     */
    public static final int picture_back = 2131231152;
    public static final int picture_loading = 2131231153;
    public static final int picture_shape_black70_stroke1_radius8 = 2131231154;
    /**
     * Distinct from R$string.picture_warning, whose value is 2131886457.
     */
    public static final int picture_warning = 2131231155;
    public static final int ps_image_placeholder = 2131231201;
    public static final int sel = 2131231222;
    public static final int sel_qq = 2131231223;
    public static final int video_icon = 2131231366;

    /**
     * Private so the holder can't be instantiated.
     */
    private R$drawable() {
    }
}
