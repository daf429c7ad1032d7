/*
 * Integer resource ids for seven drawables used for loading, backgrounds and sharing, held in a
 * class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$drawable {
  public static final int ic_loading = 2131231011;

  public static final int ic_loading_1 = 2131231012;

  public static final int mvvm_shape_bg_corner_3 = 2131231126;

  public static final int mvvm_shape_bg_gray = 2131231127;

  public static final int mvvm_shape_bg_loading = 2131231128;

  public static final int mvvm_svg_share = 2131231129;

  public static final int mvvm_svg_share_s = 2131231130;
  private R$drawable() {
  }
}
