/*
 * Integer resource id for one style, held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$style {
  public static final int AnimBottomDialog = 2131951623;
  private R$style() {
  }
}
