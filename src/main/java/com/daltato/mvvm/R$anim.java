/*
 * Integer resource ids for three animations, held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$anim {
  public static final int common_anim_bottom_in = 2130772006;

  public static final int common_anim_bottom_out = 2130772007;

  public static final int rotate_anim = 2130772047;

  private R$anim() {
  }
}
