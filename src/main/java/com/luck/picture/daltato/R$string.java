/*
 * Lists seventy-two named int constants for static reads, distinct and ascending in list order.
 * Apart from gif_tag, they fall into three gapless runs separated by unused values. gif_tag,
 * picture_empty and picture_warning reuse names found in R$drawable or R$layout with different
 * values, so references must name the right class. Being compile-time constants, the values are
 * inlined into reading classes, which must be recompiled to see a change.
 */
package com.luck.picture.daltato;

public final class R$string {
    /**
     * The twenty-six exo_controls_ entries run 2131886189 to 2131886214 without a gap.
     */
    public static final int exo_controls_cc_disabled_description = 2131886189;
    public static final int exo_controls_cc_enabled_description = 2131886190;
    public static final int exo_controls_custom_playback_speed = 2131886191;
    public static final int exo_controls_fastforward_description = 2131886192;
    public static final int exo_controls_fullscreen_enter_description = 2131886193;
    public static final int exo_controls_fullscreen_exit_description = 2131886194;
    public static final int exo_controls_hide = 2131886195;
    public static final int exo_controls_next_description = 2131886196;
    public static final int exo_controls_overflow_hide_description = 2131886197;
    public static final int exo_controls_overflow_show_description = 2131886198;
    public static final int exo_controls_pause_description = 2131886199;
    public static final int exo_controls_play_description = 2131886200;
    /**
     * exo_controls_playback_speed and exo_controls_custom_playback_speed are separate strings;
     * R$array holds exo_controls_playback_speeds, a different constant in another class.
     */
    public static final int exo_controls_playback_speed = 2131886201;
    public static final int exo_controls_previous_description = 2131886202;
    public static final int exo_controls_repeat_all_description = 2131886203;
    public static final int exo_controls_repeat_off_description = 2131886204;
    public static final int exo_controls_repeat_one_description = 2131886205;
    public static final int exo_controls_rewind_description = 2131886206;
    public static final int exo_controls_seek_bar_description = 2131886207;
    public static final int exo_controls_settings_description = 2131886208;
    /**
     * exo_controls_show and exo_controls_hide are separate constants; likewise each on and off or
     * enabled and disabled description.
     */
    public static final int exo_controls_show = 2131886209;
    public static final int exo_controls_shuffle_off_description = 2131886210;
    public static final int exo_controls_shuffle_on_description = 2131886211;
    public static final int exo_controls_stop_description = 2131886212;
    public static final int exo_controls_time_placeholder = 2131886213;
    public static final int exo_controls_vr_description = 2131886214;
    /**
     * exo_item_list opens the second run, which continues through exo_track_unknown from
     * 2131886224 to 2131886241; 2131886215 to 2131886223 belong to no field here.
     */
    public static final int exo_item_list = 2131886224;
    public static final int exo_track_bitrate = 2131886225;
    public static final int exo_track_mono = 2131886226;
    public static final int exo_track_resolution = 2131886227;
    public static final int exo_track_role_alternate = 2131886228;
    public static final int exo_track_role_closed_captions = 2131886229;
    public static final int exo_track_role_commentary = 2131886230;
    public static final int exo_track_role_supplementary = 2131886231;
    public static final int exo_track_selection_auto = 2131886232;
    public static final int exo_track_selection_none = 2131886233;
    public static final int exo_track_selection_title_audio = 2131886234;
    public static final int exo_track_selection_title_text = 2131886235;
    public static final int exo_track_selection_title_video = 2131886236;
    public static final int exo_track_stereo = 2131886237;
    public static final int exo_track_surround = 2131886238;
    public static final int exo_track_surround_5_point_1 = 2131886239;
    public static final int exo_track_surround_7_point_1 = 2131886240;
    public static final int exo_track_unknown = 2131886241;
    /**
     * Not R$drawable.gif_tag (2131230984); the names match but the values don't.
     */
    public static final int gif_tag = 2131886251;
    /**
     * The twenty-seven picture_ entries run from 2131886431 to 2131886457 with no gap.
     */
    public static final int picture_camera = 2131886431;
    public static final int picture_camera_roll = 2131886432;
    public static final int picture_cancel = 2131886433;
    public static final int picture_completed = 2131886434;
    public static final int picture_done = 2131886435;
    public static final int picture_done_front_num = 2131886436;
    /**
     * picture_empty here differs from R$layout.picture_empty (2131558752), and picture_empty_title
     * below is yet another constant.
     */
    public static final int picture_empty = 2131886437;
    public static final int picture_empty_title = 2131886438;
    public static final int picture_jurisdiction = 2131886439;
    public static final int picture_long_chart = 2131886440;
    /**
     * picture_message_max_num and picture_message_video_max_num are distinct, as are
     * picture_min_img_num and picture_min_video_num.
     */
    public static final int picture_message_max_num = 2131886441;
    public static final int picture_message_video_max_num = 2131886442;
    public static final int picture_min_img_num = 2131886443;
    public static final int picture_min_video_num = 2131886444;
    public static final int picture_photograph = 2131886445;
    public static final int picture_please = 2131886446;
    public static final int picture_please_select = 2131886447;
    public static final int picture_preview = 2131886448;
    public static final int picture_prompt = 2131886449;
    public static final int picture_prompt_content = 2131886450;
    public static final int picture_record_video = 2131886451;
    public static final int picture_rule = 2131886452;
    public static final int picture_save_error = 2131886453;
    public static final int picture_save_success = 2131886454;
    public static final int picture_take_picture = 2131886455;
    public static final int picture_video_toast = 2131886456;
    /**
     * Separate from R$drawable.picture_warning (2131231155) despite the shared name.
     */
    public static final int picture_warning = 2131886457;

    /**
     * Private, so the class is never instantiated.
     */
    private R$string() {
    }
}
