/*
 * Integer resource id for one string, held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$string {
  public static final int back_icon = 2131886160;
  private R$string() {
  }
}
