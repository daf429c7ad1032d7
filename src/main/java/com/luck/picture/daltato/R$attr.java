/*
 * Names sixty-three int constants that other classes read statically, listed in name order with
 * every value distinct. Each field is a compile-time constant, so Java copies its value into every
 * class that reads it, and a changed value reaches those classes only once they are recompiled;
 * the same property lets the fields serve as switch case labels.
 */
package com.luck.picture.daltato;

public final class R$attr {
    /**
     * The two ad_marker entries sit on adjacent values, 2130968615 and 2130968616.
     */
    public static final int ad_marker_color = 2130968615;
    public static final int ad_marker_width = 2130968616;
    public static final int animation_enabled = 2130968638;
    public static final int auto_show = 2130968658;
    public static final int backgroundTint = 2130968668;
    public static final int bar_gravity = 2130968677;
    public static final int bar_height = 2130968678;
    public static final int buffered_color = 2130968731;
    public static final int controller_layout_id = 2130968904;
    public static final int default_artwork = 2130968954;
    public static final int hide_during_ads = 2130969129;
    public static final int hide_on_touch = 2130969130;
    public static final int keep_content_on_player_reset = 2130969275;
    /**
     * From here down to picture_right_textColor the nineteen values run without gaps, 2130969648
     * through 2130969666.
     */
    public static final int picture_ac_preview_bottom_bg = 2130969648;
    public static final int picture_ac_preview_complete_textColor = 2130969649;
    public static final int picture_ac_preview_title_bg = 2130969650;
    public static final int picture_ac_preview_title_textColor = 2130969651;
    public static final int picture_arrow_down_icon = 2130969652;
    public static final int picture_arrow_up_icon = 2130969653;
    public static final int picture_bottom_bg = 2130969654;
    public static final int picture_checked_style = 2130969655;
    public static final int picture_complete_textColor = 2130969656;
    public static final int picture_crop_status_color = 2130969657;
    public static final int picture_crop_title_color = 2130969658;
    public static final int picture_crop_toolbar_bg = 2130969659;
    public static final int picture_folder_checked_dot = 2130969660;
    public static final int picture_leftBack_icon = 2130969661;
    public static final int picture_num_style = 2130969662;
    public static final int picture_preview_leftBack_icon = 2130969663;
    public static final int picture_preview_statusFontColor = 2130969664;
    public static final int picture_preview_textColor = 2130969665;
    public static final int picture_right_textColor = 2130969666;
    /**
     * The names sort with capital F before the underscore, so this field precedes
     * picture_status_color, yet its value 2130969668 is one higher than that field's 2130969667;
     * list order and value order part here, so code must not rely on them matching.
     */
    public static final int picture_statusFontColor = 2130969668;
    public static final int picture_status_color = 2130969667;
    public static final int picture_style_checkNumMode = 2130969669;
    public static final int picture_style_numComplete = 2130969670;
    public static final int picture_title_textColor = 2130969671;
    public static final int played_ad_marker_color = 2130969677;
    public static final int played_color = 2130969678;
    public static final int player_layout_id = 2130969679;
    public static final int repeat_toggle_modes = 2130969726;
    public static final int resize_mode = 2130969727;
    /**
     * The five scrubber entries take consecutive values 2130969742 to 2130969746.
     */
    public static final int scrubber_color = 2130969742;
    public static final int scrubber_disabled_size = 2130969743;
    public static final int scrubber_dragged_size = 2130969744;
    public static final int scrubber_drawable = 2130969745;
    public static final int scrubber_enabled_size = 2130969746;
    /**
     * The nine show_ entries run 2130969793 to 2130969801; shutter_background_color below jumps to
     * 2130969803, leaving 2130969802 unused in this class.
     */
    public static final int show_buffering = 2130969793;
    public static final int show_fastforward_button = 2130969794;
    public static final int show_next_button = 2130969795;
    public static final int show_previous_button = 2130969796;
    public static final int show_rewind_button = 2130969797;
    public static final int show_shuffle_button = 2130969798;
    public static final int show_subtitle_button = 2130969799;
    public static final int show_timeout = 2130969800;
    public static final int show_vr_button = 2130969801;
    public static final int shutter_background_color = 2130969803;
    public static final int surface_type = 2130969939;
    public static final int time_bar_min_update_interval = 2130970070;
    public static final int touch_target_height = 2130970099;
    public static final int unplayed_color = 2130970137;
    public static final int use_artwork = 2130970141;
    public static final int use_controller = 2130970142;

    /**
     * Private and empty, which stops instantiation; subclassing is already barred by final.
     */
    private R$attr() {
    }
}
