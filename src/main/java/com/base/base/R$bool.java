/*
 * Holds identifiers for boolean resources under type byte 0x05. They are numbered consecutively
 * from 0x7f050000 to 0x7f050011 in listing order, 18 entries in all.
 */
package com.base.base;

public final class R$bool {
  /**
   * Each constant is only the id of a boolean, not the boolean itself. The true or false value is
   * read from resources at run time, so it can differ between device configurations.
   */
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int m3_sys_typescale_body_large_text_all_caps = 0x7f050002;
  public static final int m3_sys_typescale_body_medium_text_all_caps = 0x7f050003;
  public static final int m3_sys_typescale_body_small_text_all_caps = 0x7f050004;
  public static final int m3_sys_typescale_display_large_text_all_caps = 0x7f050005;
  public static final int m3_sys_typescale_display_medium_text_all_caps = 0x7f050006;
  public static final int m3_sys_typescale_display_small_text_all_caps = 0x7f050007;
  public static final int m3_sys_typescale_headline_large_text_all_caps = 0x7f050008;
  public static final int m3_sys_typescale_headline_medium_text_all_caps = 0x7f050009;
  public static final int m3_sys_typescale_headline_small_text_all_caps = 0x7f05000a;
  public static final int m3_sys_typescale_label_large_text_all_caps = 0x7f05000b;
  public static final int m3_sys_typescale_label_medium_text_all_caps = 0x7f05000c;
  public static final int m3_sys_typescale_label_small_text_all_caps = 0x7f05000d;
  public static final int m3_sys_typescale_title_large_text_all_caps = 0x7f05000e;
  public static final int m3_sys_typescale_title_medium_text_all_caps = 0x7f05000f;
  public static final int m3_sys_typescale_title_small_text_all_caps = 0x7f050010;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050011;

  /**
   * The private constructor prevents instances, so the constants are only reached statically.
   */
  private R$bool() {
  }
}
