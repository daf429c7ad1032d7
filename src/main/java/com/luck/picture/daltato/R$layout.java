/*
 * Lists twenty named int constants for static reads, distinct and ascending in list order;
 * thirteen picture_ entries form one gapless run.
 */
package com.luck.picture.daltato;

public final class R$layout {
    public static final int activity_show_image_layout = 2131558452;
    public static final int common_photo_select = 2131558467;
    public static final int dialog_downloadimg = 2131558486;
    public static final int item_image_preview = 2131558566;
    /**
     * picture_activity_external_preview through picture_title_bar run 2131558746 to 2131558758
     * with no gap.
     */
    public static final int picture_activity_external_preview = 2131558746;
    public static final int picture_activity_simple_media_preview = 2131558747;
    public static final int picture_activity_video_play = 2131558748;
    public static final int picture_album_folder_item = 2131558749;
    public static final int picture_alert_dialog = 2131558750;
    public static final int picture_camera_pop_layout = 2131558751;
    /**
     * Shares its name with R$string.picture_empty (2131886437) but is a separate constant.
     */
    public static final int picture_empty = 2131558752;
    public static final int picture_fragment_image_preview = 2131558753;
    public static final int picture_fragment_media_display = 2131558754;
    public static final int picture_fragment_video_preview = 2131558755;
    public static final int picture_image_preview = 2131558756;
    public static final int picture_item_camera = 2131558757;
    public static final int picture_title_bar = 2131558758;
    /**
     * The ps_ entries sit after the picture_ run; ps_styled_player_control_view and
     * ps_styled_player_view are adjacent.
     */
    public static final int ps_exo_player_view = 2131558768;
    public static final int ps_styled_player_control_view = 2131558780;
    public static final int ps_styled_player_view = 2131558781;

    private R$layout() {
    }
}
