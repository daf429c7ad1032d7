/*
 * Holds integer identifiers for animation resources as static constants, which code passes to
 * Android resource lookups instead of naming the animation files directly. Each value follows the
 * Android resource id layout. The top byte 0x7f is the application package. The next byte, 0x01,
 * is the animation type and is shared by every entry here. The low 16 bits are the entry index.
 * The class has no state or behaviour beyond these constants.
 */
package com.base.base;

public final class R$anim {
  public static final int abc_fade_in = 0x7f010002;
  public static final int abc_fade_out = 0x7f010003;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010004;
  public static final int abc_popup_enter = 0x7f010005;
  public static final int abc_popup_exit = 0x7f010006;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010007;
  public static final int abc_slide_in_bottom = 0x7f010008;
  public static final int abc_slide_in_top = 0x7f010009;
  public static final int abc_slide_out_bottom = 0x7f01000a;
  public static final int abc_slide_out_top = 0x7f01000b;
  public static final int abc_tooltip_enter = 0x7f01000c;
  public static final int abc_tooltip_exit = 0x7f01000d;
  /**
   * a3 and a5 hold entries 0x0000 and 0x0001, the lowest of this type, so they sort before
   * abc_fade_in at 0x0002 even though they are listed after it. The listing order has no effect on
   * lookups.
   */
  public static final int a3 = 0x7f010000;
  public static final int a5 = 0x7f010001;
  /**
   * Entry numbers are not contiguous: anim_left_out is 0x0011 and anim_right_in is 0x0013. Code
   * must therefore use the constant names rather than compute one id from its neighbour.
   */
  public static final int anim_left_in = 0x7f010010;
  public static final int anim_left_out = 0x7f010011;
  public static final int anim_right_in = 0x7f010013;
  public static final int anim_right_out = 0x7f010014;
  public static final int baseres_anim_bottom_in = 0x7f010017;
  public static final int baseres_anim_bottom_out = 0x7f010018;
  public static final int baseres_rotate_anim = 0x7f010019;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001a;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001b;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001c;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001d;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001e;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001f;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010020;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010021;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010022;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010023;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010024;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010025;
  public static final int common_anim_bottom_in = 0x7f010026;
  public static final int common_anim_bottom_out = 0x7f010027;
  public static final int design_bottom_sheet_slide_in = 0x7f010028;
  public static final int design_bottom_sheet_slide_out = 0x7f010029;
  public static final int design_snackbar_in = 0x7f01002a;
  public static final int design_snackbar_out = 0x7f01002b;
  public static final int down_out = 0x7f01002c;
  public static final int fade_in = 0x7f01002d;
  public static final int fade_out = 0x7f01002e;
  public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;
  /**
   * The entries jump from 0x002f to 0x0032 here, another gap, so adjacent names do not imply
   * adjacent ids.
   */
  public static final int modal_in = 0x7f010032;
  public static final int modal_out = 0x7f010033;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010034;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010035;
  public static final int mtrl_card_lowers_interpolator = 0x7f010036;
  public static final int photo_album_dismiss = 0x7f010037;
  public static final int photo_album_show = 0x7f010038;
  public static final int photo_anticipate_interpolator = 0x7f010039;
  public static final int photo_overshoot_interpolator = 0x7f01003a;
  public static final int pickerview_dialog_scale_in = 0x7f01003b;
  public static final int pickerview_dialog_scale_out = 0x7f01003c;
  public static final int pickerview_slide_in_bottom = 0x7f01003d;
  public static final int pickerview_slide_out_bottom = 0x7f01003e;
  /**
   * rotate_anim jumps from 0x003e to 0x004f, the largest gap in this list.
   */
  public static final int rotate_anim = 0x7f01004f;
  public static final int scale_in = 0x7f010050;
  public static final int scale_out = 0x7f010051;
  public static final int up_in = 0x7f01005a;
  public static final int utils_anim_left_out = 0x7f01005b;
  public static final int utils_anim_right_in = 0x7f01005c;
  public static final int widget_anim_bottom_in = 0x7f01005d;
  public static final int widget_anim_bottom_out = 0x7f01005e;

  /**
   * The private constructor keeps the class from being instantiated, so the constants are only
   * read statically. They are compile-time constants, so Java inlines their values into the
   * classes that use them. Changing a value here therefore only takes effect after those callers
   * are recompiled.
   */
  private R$anim() {
  }
}
