/*
 * Lists ninety-five named int constants for static reads; every value is distinct and they rise in
 * list order, which is case-sensitive by name. The exo_ block is dense but not gapless, and
 * several names differ by a single letter or word, so each must be referenced by its exact
 * spelling.
 */
package com.luck.picture.daltato;

public final class R$id {
    public static final int always = 2131361881;
    public static final int bottom = 2131361945;
    public static final int camera = 2131361972;
    public static final int center = 2131361979;
    /**
     * The exo_ block spans 2131362129 to 2131362177; values 2131362136, 2131362148, 2131362149,
     * 2131362168, 2131362171, 2131362174 and 2131362176 fall inside it with no field.
     */
    public static final int exo_ad_overlay = 2131362129;
    public static final int exo_artwork = 2131362130;
    public static final int exo_audio_track = 2131362131;
    public static final int exo_basic_controls = 2131362132;
    public static final int exo_bottom_bar = 2131362133;
    public static final int exo_buffering = 2131362134;
    public static final int exo_center_controls = 2131362135;
    public static final int exo_content_frame = 2131362137;
    public static final int exo_controller = 2131362138;
    /**
     * exo_controller and exo_controller_placeholder are separate constants on adjacent values, as
     * are exo_progress and exo_progress_placeholder.
     */
    public static final int exo_controller_placeholder = 2131362139;
    public static final int exo_controls_background = 2131362140;
    public static final int exo_duration = 2131362141;
    public static final int exo_error_message = 2131362142;
    public static final int exo_extra_controls = 2131362143;
    public static final int exo_extra_controls_scroll_view = 2131362144;
    /**
     * exo_ffwd and exo_ffwd_with_amount differ, as do exo_rew and exo_rew_with_amount and
     * exo_play, exo_pause and exo_play_pause; each is its own value.
     */
    public static final int exo_ffwd = 2131362145;
    public static final int exo_ffwd_with_amount = 2131362146;
    public static final int exo_fullscreen = 2131362147;
    public static final int exo_minimal_controls = 2131362150;
    public static final int exo_minimal_fullscreen = 2131362151;
    public static final int exo_next = 2131362152;
    public static final int exo_overflow_hide = 2131362153;
    public static final int exo_overflow_show = 2131362154;
    public static final int exo_overlay = 2131362155;
    public static final int exo_pause = 2131362156;
    public static final int exo_play = 2131362157;
    public static final int exo_play_pause = 2131362158;
    public static final int exo_playback_speed = 2131362159;
    public static final int exo_position = 2131362160;
    public static final int exo_prev = 2131362161;
    public static final int exo_progress = 2131362162;
    public static final int exo_progress_placeholder = 2131362163;
    public static final int exo_repeat_toggle = 2131362164;
    public static final int exo_rew = 2131362165;
    public static final int exo_rew_with_amount = 2131362166;
    public static final int exo_settings = 2131362167;
    public static final int exo_shuffle = 2131362169;
    public static final int exo_shutter = 2131362170;
    /**
     * exo_subtitle (2131362172) and exo_subtitles (2131362173) differ only by the trailing s.
     */
    public static final int exo_subtitle = 2131362172;
    public static final int exo_subtitles = 2131362173;
    public static final int exo_time = 2131362175;
    public static final int exo_vr = 2131362177;
    public static final int fill = 2131362182;
    public static final int first_image = 2131362187;
    public static final int fit = 2131362188;
    public static final int fixed_height = 2131362202;
    public static final int fixed_width = 2131362203;
    public static final int fl_content = 2131362209;
    public static final int fragmentContainer = 2131362217;
    public static final int image_num = 2131362254;
    /**
     * Capital B sorts before the underscore, which is why ivBack and ivClose precede iv_play and
     * iv_play_video.
     */
    public static final int ivBack = 2131362317;
    public static final int ivClose = 2131362322;
    public static final int iv_play = 2131362361;
    public static final int iv_play_video = 2131362364;
    /**
     * left_back and picture_left_back are unrelated constants, 2131362383 and 2131362638.
     */
    public static final int left_back = 2131362383;
    public static final int ll_root = 2131362457;
    public static final int loading = 2131362465;
    public static final int magic_indicator3 = 2131362496;
    public static final int never = 2131362583;
    public static final int none = 2131362588;
    public static final int photoView = 2131362637;
    /**
     * The six picture_ entries from picture_left_back to picture_tv_video run without gaps,
     * 2131362638 to 2131362643.
     */
    public static final int picture_left_back = 2131362638;
    public static final int picture_right = 2131362639;
    public static final int picture_title = 2131362640;
    public static final int picture_tv_cancel = 2131362641;
    public static final int picture_tv_photo = 2131362642;
    public static final int picture_tv_video = 2131362643;
    public static final int playerView = 2131362645;
    public static final int preview_image = 2131362652;
    public static final int preview_pager = 2131362653;
    /**
     * first_image and rl_first_image are different constants, 2131362187 and 2131362722.
     */
    public static final int rl_first_image = 2131362722;
    public static final int rl_picture_title = 2131362723;
    public static final int rl_title = 2131362726;
    public static final int show_img_loading = 2131362798;
    public static final int show_img_return = 2131362799;
    public static final int spherical_gl_surface_view = 2131362821;
    public static final int surface_view = 2131362856;
    public static final int texture_view = 2131362926;
    /**
     * tvAlbum through tvVideoCamera come before tv_folder_name and tv_sign because capitals sort
     * ahead of the underscore.
     */
    public static final int tvAlbum = 2131362976;
    public static final int tvCancel = 2131362989;
    public static final int tvImageCamera = 2131363051;
    public static final int tvSave = 2131363101;
    public static final int tvTitle = 2131363124;
    public static final int tvVideoCamera = 2131363137;
    public static final int tv_folder_name = 2131363157;
    public static final int tv_sign = 2131363182;
    public static final int video_decoder_gl_surface_view = 2131363221;
    public static final int video_view = 2131363223;
    /**
     * viewPager is 2131363233 and preview_pager 2131362653; the names are close but the constants
     * are unrelated.
     */
    public static final int viewPager = 2131363233;
    public static final int when_playing = 2131363249;
    public static final int zoom = 2131363271;

    /**
     * Private; the class is used only through its static fields.
     */
    private R$id() {
    }
}
