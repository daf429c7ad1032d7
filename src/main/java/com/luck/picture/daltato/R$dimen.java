/*
 * Lists thirty-six named int constants for static reads, ascending and distinct; thirty-five share
 * the exo_ prefix and the last one stands apart. Because each is a compile-time constant, callers
 * hold a copied value, so renumbering one means recompiling every class that reads it.
 */
package com.luck.picture.daltato;

public final class R$dimen {
    /**
     * The exo_ entries from here through exo_styled_progress_touch_target_height fill a gapless
     * run, 2131165371 to 2131165405, one value per field in list order.
     */
    public static final int exo_error_message_height = 2131165371;
    public static final int exo_error_message_margin_bottom = 2131165372;
    public static final int exo_error_message_text_padding_horizontal = 2131165373;
    public static final int exo_error_message_text_padding_vertical = 2131165374;
    public static final int exo_error_message_text_size = 2131165375;
    public static final int exo_icon_horizontal_margin = 2131165376;
    public static final int exo_icon_padding = 2131165377;
    public static final int exo_icon_padding_bottom = 2131165378;
    /**
     * exo_icon_size, exo_small_icon_height and exo_settings_icon_size are three distinct
     * constants, so each must be picked by its exact name.
     */
    public static final int exo_icon_size = 2131165379;
    public static final int exo_icon_text_size = 2131165380;
    public static final int exo_media_button_height = 2131165381;
    public static final int exo_media_button_width = 2131165382;
    public static final int exo_setting_width = 2131165383;
    public static final int exo_settings_height = 2131165384;
    public static final int exo_settings_icon_size = 2131165385;
    public static final int exo_settings_main_text_size = 2131165386;
    public static final int exo_settings_offset = 2131165387;
    public static final int exo_settings_sub_text_size = 2131165388;
    public static final int exo_settings_text_height = 2131165389;
    public static final int exo_small_icon_height = 2131165390;
    public static final int exo_small_icon_horizontal_margin = 2131165391;
    public static final int exo_small_icon_padding_horizontal = 2131165392;
    public static final int exo_small_icon_padding_vertical = 2131165393;
    public static final int exo_small_icon_width = 2131165394;
    public static final int exo_styled_bottom_bar_height = 2131165395;
    public static final int exo_styled_bottom_bar_margin_top = 2131165396;
    public static final int exo_styled_bottom_bar_time_padding = 2131165397;
    public static final int exo_styled_controls_padding = 2131165398;
    public static final int exo_styled_minimal_controls_margin_bottom = 2131165399;
    public static final int exo_styled_progress_bar_height = 2131165400;
    public static final int exo_styled_progress_dragged_thumb_size = 2131165401;
    public static final int exo_styled_progress_enabled_thumb_size = 2131165402;
    public static final int exo_styled_progress_layout_height = 2131165403;
    public static final int exo_styled_progress_margin_bottom = 2131165404;
    public static final int exo_styled_progress_touch_target_height = 2131165405;
    /**
     * margin_top stands outside the exo_ run at 2131165593, well past its last value 2131165405.
     */
    public static final int margin_top = 2131165593;

    /**
     * Blocks instantiation; the fields are only read statically.
     */
    private R$dimen() {
    }
}
