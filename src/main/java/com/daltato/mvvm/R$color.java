/*
 * Integer resource ids for four colors, held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$color {
  public static final int black85 = 2131099703;
  public static final int colorPrimary = 2131099761;
  public static final int colorPrimary_8 = 2131099766;
  public static final int white = 2131100570;
  private R$color() {
  }
}
