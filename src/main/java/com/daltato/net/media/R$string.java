/*
 * Integer resource id for one string, held in a class that cannot be instantiated.
 */
package com.daltato.net.media;

public final class R$string {
  public static final int header_source_app_differentiate = 2131886257;
  private R$string() {
  }
}
