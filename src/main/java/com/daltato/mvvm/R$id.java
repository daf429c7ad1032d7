/*
 * Integer resource ids for six views, covering the app bar, toolbar, title and loading widgets,
 * held in a class that cannot be instantiated.
 */
package com.daltato.mvvm;

public final class R$id {
  public static final int appbar = 2131361915;

  public static final int lavLoading = 2131362375;

  public static final int loading_view = 2131362468;

  public static final int toolbar = 2131362941;

  public static final int tvLoadingText = 2131363057;

  public static final int tvTitle = 2131363124;
  private R$id() {
  }
}
