/*
 * Integer resource ids for six layouts covering loading views, a divider, a toolbar and a page
 * layout, held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$layout {
  public static final int mvvm_lottie_loading_view = 2131558722;

  public static final int mvvm_lottie_loading_view_gd = 2131558723;

  public static final int mvvm_view_divider_1 = 2131558724;

  public static final int mvvm_view_layout = 2131558725;

  public static final int mvvm_view_toolbar = 2131558726;

  public static final int widget_loading_layout_saas = 2131558859;
  private R$layout() {
  }
}
